package com.ixritor.loan.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Bundle;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import com.ixritor.loan.*;
import com.ixritor.loan.activity.*;
import com.ixritor.loan.net.RetrofitService;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends ServerTest {
    static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void startWithBundleFinishesOnlyTheCurrentScreenAndHandsTheExtrasOn() {
        LoginActivity below = login(), current = login();
        Bundle bundle = new Bundle();
        bundle.putString("protocol", "40");

        current.startActivity(ProtocolActivity.class, true, bundle);

        assertTrue(current.isFinishing());
        assertFalse(below.isFinishing());
        Intent next = shadowOf(current).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("40", next.getStringExtra("protocol"));
    }

    @Test
    public void hideKeyBoardHidesTheSoftInput() {
        LoginActivity activity = login();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.findViewById(R.id.btn_login), 0);

        activity.hideKeyBoard();

        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void onDestroyLeavesAppManagerAndCancelsCallsInFlight() throws Exception {
        LoginActivity below = login();
        org.robolectric.android.controller.ActivityController<LoginActivity> top = Robolectric.buildActivity(LoginActivity.class).setup();
        responses.put("/protocol/40", new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        TestObserver<?> call = RetrofitService.getInstance().getApiService().getProtocol("40").subscribeOn(Schedulers.io()).test();
        server.takeRequest();

        top.destroy();

        assertTrue(call.awaitTerminalEvent(5, TimeUnit.SECONDS));
        call.assertError(IOException.class);
        AppManager.getAppManager().finishActivity();
        assertTrue(below.isFinishing());
    }
}
