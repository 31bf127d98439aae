package com.ixritor.loan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.*;
import com.ixritor.loan.base.AppManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the list's five rows and gives the texts of rows 0, 3 and 4. */
    static String rows(MainActivity main, int listId) throws Exception {
        ListView list = main.findViewById(listId);
        await(() -> list.getCount() == 5);
        return texts(list.getAdapter().getView(0, null, list)) + " | " + texts(list.getAdapter().getView(3, null, list))
                + " | " + texts(list.getAdapter().getView(4, null, list));
    }

    @Test
    public void startShowsConsentOnAPortraitRegisteredScreenUnderATransparentBar() {
        MainActivity main = start();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertEquals(0, main.getWindow().getStatusBarColor());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertNotNull(pop.getContentView().findViewById(R.id.tv_protocol_agree));
        AppManager.getAppManager().finishActivity();
        assertTrue(main.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topCardShowsTheFirstProductOnATopRoundedBackground() throws Exception {
        serveLists(2);
        ViewGroup cards = start().findViewById(R.id.swipe_cards);
        await(() -> cards.getChildCount() == 2);

        View top = cards.getChildAt(1);
        assertEquals("P0 1~9 利率2% 3~6 a0 b0 c0", texts(top));
        Bitmap card = ((BitmapDrawable) ((ImageView) top.findViewById(R.id.iv_card)).getDrawable()).getBitmap();
        assertEquals(0, card.getPixel(0, 0) >>> 24);
        assertEquals(0, card.getPixel(card.getWidth() - 1, 0) >>> 24);
        assertEquals(0xFF, card.getPixel(0, card.getHeight() - 1) >>> 24);
    }

    @Test
    public void collectedRowsAreBoundWithTheHotBadgeOnRowsZeroToThree() throws Exception {
        serveLists(5);

        assertEquals("P0 热门 1~9 利率2% 3~6 a0 b0 c0 | P3 热门 1~9 利率2% 3~6 a3 b3 c3 | P4 1~9 利率2% 3~6 a4 b4 c4",
                rows(start(), R.id.lv_collect));
    }

    @Test
    public void browseRowsAreBoundWithTheirTagsInvisible() throws Exception {
        serveLists(5);

        assertEquals("B0 热门 1~9 利率2% 3~6 | B3 热门 1~9 利率2% 3~6 | B4 1~9 利率2% 3~6", rows(start(), R.id.lv_browse));
    }

    @Test
    public void aServerErrorLeavesTheScreenUpAndShowsAToast() throws Exception {
        MainActivity main = start();
        await(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(main.isFinishing());
    }
}
