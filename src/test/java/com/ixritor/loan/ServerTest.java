package com.ixritor.loan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.ixritor.loan.base.AppManager;
import java.net.InetAddress;
import java.util.*;
import java.util.function.BooleanSupplier;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import org.junit.*;

/** A MockWebServer at loan.base_url that answers each path from responses, and 404 for the rest. */
public abstract class ServerTest {
    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, MockResponse> responses = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return responses.getOrDefault(request.getPath(), new MockResponse().setResponseCode(404));
            }
        });
        HttpUrl url = HttpUrl.get(System.getProperty("loan.base_url"));
        server.start(InetAddress.getByName(url.host()), url.port());
    }

    @After
    public void stopServer() throws Exception {
        AppManager.getAppManager().finishAllActivity();
        server.shutdown();
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
