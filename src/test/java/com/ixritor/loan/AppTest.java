/*
 * Robolectric tests that drive the screens against ServerTest's mock server: the consent pop-up
 * and its agreement links, the cards and lists, a failed request, the card download and install,
 * logout, screen switching, the keyboard and teardown. The helpers reach the latest pop-up and the
 * started intents through Robolectric shadows, and await runs the main looper until asynchronous
 * results arrive. Tests that never call serveLists get 404 for every list, which the error-toast
 * test relies on.
 */
package com.ixritor.loan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;
import com.ixritor.loan.activity.*;
import com.ixritor.loan.base.AppManager;
import java.io.File;
import java.nio.file.Files;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest extends ServerTest {
    /**
     * setup moves the activity through create, start, resume and visible, so its views and first
     * requests are in place on return.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The latest pop-up shown, even after it is dismissed, which lets tests check isShowing
     * afterwards.
     */
    static PopupWindow pop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Reaches inside the latest pop-up only; an earlier pop-up is out of reach.
     */
    static void click(int id) {
        pop().getContentView().findViewById(id).performClick();
    }

    /**
     * Consumes the most recently started intent, so repeated calls walk back from the newest; null
     * once none are left.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Rows 0, 3 and 4 of five. */
    static String rows(MainActivity main, int listId) throws Exception {
        // Waits for all five rows, then builds each row's view afresh by passing no convertView
        // and joins the three texts with " | ".
        ListView list = main.findViewById(listId);
        await(() -> list.getCount() == 5);
        return texts(list.getAdapter().getView(0, null, list)) + " | " + texts(list.getAdapter().getView(3, null, list))
                + " | " + texts(list.getAdapter().getView(4, null, list));
    }

    @Test
    public void startShowsConsentWhoseLinksOpenTheAgreementsWithTheServedTextAgreeDismissesDisagreeCloses() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // 1 is portrait orientation, and 0 is a transparent status bar.
        assertEquals(1, main.getRequestedOrientation());
        assertEquals(0, main.getWindow().getStatusBarColor());
        TextView content = pop().getContentView().findViewById(R.id.tv_protocol_content);
        String text = content.getText().toString();
        assertTrue(text.startsWith("欢迎使用贷款超市，贷款超市将"));

        // Clicks the span under the first character of each title, the user agreement first.
        for (String title : new String[]{"《用户注册协议》", "《隐私保护政策》"}) {
            ((Spanned) content.getText()).getSpans(text.indexOf(title), text.indexOf(title) + 1, ClickableSpan.class)[0].onClick(content);
        }
        // Because next pops the newest, the privacy intent from the second click comes back first.
        Intent policy = next(), user = next();
        assertEquals(ProtocolActivity.class.getName(), user.getComponent().getClassName());
        // Title and id joined in one string: the user agreement carries id 41.
        assertEquals("《用户注册协议》41", user.getStringExtra("protocol_title") + user.getStringExtra("protocol"));
        // Registered before start, so the request for id 40, the privacy policy's, finds it.
        responses.put("/protocol/40", new MockResponse().setBody("隐私条款"));
        Activity protocol = start(ProtocolActivity.class, policy);
        ViewGroup screen = protocol.findViewById(android.R.id.content);
        // texts gives the title, a space, then the fetched body.
        await(() -> "《隐私保护政策》 隐私条款".equals(texts(screen)));
        // -1 is opaque white as an ARGB int; this screen also wants dark status bar icons and its
        // layout fitting the system windows.
        assertEquals(-1, protocol.getWindow().getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, protocol.getWindow().getDecorView().getSystemUiVisibility());
        assertTrue(screen.getChildAt(0).getFitsSystemWindows());

        // Agree only dismisses the pop-up; disagree finishes every registered activity, main
        // included.
        click(R.id.tv_protocol_agree);
        assertFalse(pop().isShowing() || main.isFinishing());
        click(R.id.tv_protocol_disagree);
        assertTrue(main.isFinishing());
    }

    /**
     * NATIVE graphics make Robolectric really draw into bitmaps, which the pixel checks at the end
     * need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardsAndListsShowTheServedProductsWithTheHotBadgeOnRowsZeroToThree() throws Exception {
        serveLists(5);
        MainActivity main = start(MainActivity.class, null);
        assertEquals("P0 热门 1~9 利率2% 3~6 a0 b0 c0 | P3 热门 1~9 利率2% 3~6 a3 b3 c3 | P4 1~9 利率2% 3~6 a4 b4 c4", rows(main, R.id.lv_collect));
        assertEquals("B0 热门 1~9 利率2% 3~6 | B3 热门 1~9 利率2% 3~6 | B4 1~9 利率2% 3~6", rows(main, R.id.lv_browse));

        ViewGroup cards = main.findViewById(R.id.swipe_cards);
        // Three of the five products are stacked as cards; the top card, added last, is child 2.
        await(() -> cards.getChildCount() == 3);
        View top = cards.getChildAt(2);
        assertEquals("P0 1~9 利率2% 3~6 a0 b0 c0", texts(top));
        Bitmap card = ((BitmapDrawable) ((ImageView) top.findViewById(R.id.iv_card)).getDrawable()).getBitmap();
        // >>> 24 keeps the alpha byte: the rounding cut away the top-right corner but not the
        // bottom-left one.
        assertEquals(0, card.getPixel(card.getWidth() - 1, 0) >>> 24);
        assertEquals(0xFF, card.getPixel(0, card.getHeight() - 1) >>> 24);
    }

    @Test
    public void aServerErrorLeavesTheScreenUpAndShowsAToast() throws Exception {
        // No serveLists here, so the list requests get 404 and the failed-request toast must
        // appear while the screen stays up.
        MainActivity main = start(MainActivity.class, null);
        awaitToast("网络请求失败");
        assertFalse(main.isFinishing());
    }

    void clickCard() throws Exception {
        // One product whose url points at /apk on the mock server, answered with the three bytes
        // APK.
        serveLists(1);
        responses.put("/apk", new MockResponse().setBody("APK"));
        ViewGroup cards = start(MainActivity.class, null).findViewById(R.id.swipe_cards);
        await(() -> cards.getChildCount() == 1);
        cards.getChildAt(0).performClick();
    }

    @Test
    public void cardClickDownloadsTheApkAndInstallsItThroughTheFileProvider() throws Exception {
        // Granted here; the next test leaves it out and expects the refusal toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        clickCard();
        // Waits until the latest pop-up, the download one opened by the click, is no longer
        // showing.
        await(() -> !pop().isShowing());

        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "P0.apk");
        Intent install = next();
        // The URI is the FileProvider authority followed by the file's absolute path, which starts
        // with a slash.
        assertEquals(Intent.ACTION_VIEW + " content://com.ixritor.loan.fileprovider" + apk + " application/vnd.android.package-archive",
                install.getAction() + " " + install.getData() + " " + install.getType());
        assertEquals("APK", new String(Files.readAllBytes(apk.toPath())));
        // 3 of 3 bytes read gives progress 3 * 100 / 3 = 100.
        assertEquals(100, ((ProgressBar) pop().getContentView().findViewById(R.id.progressView)).getProgress());
    }

    @Test
    public void aRefusedPermissionShowsTheToastAndInstallsNothing() throws Exception {
        clickCard();
        awaitToast("拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
        // One intent was started, it is not an install, and nothing else follows it.
        assertNotEquals(Intent.ACTION_VIEW, next().getAction());
        assertNull(next());
    }

    @Test
    public void logoutGoesToLoginAndFinishesEveryScreenCancelDismissesLoginReturns() throws Exception {
        LoginActivity below = start(LoginActivity.class, null);
        MainActivity main = start(MainActivity.class, null);
        View exit = main.findViewById(R.id.tv_exit);
        exit.performClick();
        // Waits until the latest pop-up is the logout one rather than the consent pop-up shown at
        // start.
        await(() -> pop().getContentView().findViewById(R.id.tv_logout_cancel) != null);
        click(R.id.tv_logout_cancel);
        assertFalse(pop().isShowing() || main.isFinishing());

        exit.performClick();
        await(() -> pop().isShowing());
        click(R.id.tv_logout);
        // Logout finishes both screens, not just the top one.
        assertTrue(main.isFinishing() && below.isFinishing());

        // Starts the login screen from the intent that logout sent.
        LoginActivity login = start(LoginActivity.class, next());
        assertEquals(0, login.getWindow().getStatusBarColor());
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void startWithBundleFinishesOnlyTheCurrentScreenAndHandsTheExtrasOn() {
        // Two registered screens, so finishing only the top one can be told apart from finishing
        // all.
        LoginActivity below = start(LoginActivity.class, null), current = start(LoginActivity.class, null);
        current.startActivity(ProtocolActivity.class, true, new Intent().putExtra("protocol", "40").getExtras());

        assertTrue(current.isFinishing());
        assertFalse(below.isFinishing());
        assertEquals("40", next().getStringExtra("protocol"));
    }

    @Test
    public void hideKeyBoardHidesTheSoftInput() {
        LoginActivity login = start(LoginActivity.class, null);
        InputMethodManager imm = (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the soft keyboard for the login button first, so hiding it has an effect to check.
        imm.showSoftInput(login.findViewById(R.id.btn_login), 0);
        login.hideKeyBoard();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void onDestroyLeavesAppManagerAndCancelsCallsInFlight() throws Exception {
        LoginActivity below = start(LoginActivity.class, null);
        // NO_RESPONSE keeps the call open, and takeRequest blocks until the request reaches the
        // server, so destroy happens with the call in flight.
        responses.put("/protocol/40", new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        org.robolectric.android.controller.ActivityController<?> top = Robolectric.buildActivity(ProtocolActivity.class, new Intent().putExtra("protocol", "40")).setup();
        server.takeRequest();
        top.destroy();

        // The call, cut off by destroy, still ends in the failed-request toast.
        awaitToast("网络请求失败");
        // Had the destroyed screen stayed on AppManager's stack, this would pop it instead of
        // below.
        AppManager.getAppManager().finishActivity();
        assertTrue(below.isFinishing());
    }
}
