/*
 * Starts a fresh MockWebServer before each test and shuts it down after; tests fill the responses
 * map before they trigger requests, serveLists fills it with list bodies, await runs the main
 * looper until a result lands, and texts reads back what the screen shows.
 */
package com.ixritor.loan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import java.util.*;
import java.util.function.BooleanSupplier;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import org.junit.*;

/** A MockWebServer at loan.base_url answering each path from responses, else 404. */
public abstract class ServerTest {
    final MockWebServer server = new MockWebServer();
    final Map<String, MockResponse> responses = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matches the whole request path, query included, so a key must equal it exactly.
                return responses.getOrDefault(request.getPath(), new MockResponse().setResponseCode(404));
            }
        });
        // Only the port is used: the server must listen where RetrofitService's base URL points,
        // so loan.base_url must be set for tests.
        server.start(HttpUrl.get(System.getProperty("loan.base_url")).port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    void serveLists(int n) {
        StringJoiner products = new StringJoiner(","), browsed = new StringJoiner(",");
        for (int i = 0; i < n; i++) {
            // For i = 2 the template becomes P2 with tags a2, b2 and c2; amounts and stages are
            // JSON numbers that Gson reads into the String fields.
            products.add("{'name':'P#','url':'URL','lowerLimitAmount':1,'upperLimitAmount':9,'rate':'2%','lowerLimitStage':3,'upperLimitStage':6,'tags':[{'cName':'a#'},{'cName':'b#'},{'cName':'c#'}]}".replace("#", "" + i));
            browsed.add("{'name':'B#','lower_limit_amount':1,'upper_limit_amount':9,'rate':'2%','lower_limit_stage':3,'upper_limit_stage':6}".replace("#", "" + i));
        }
        // Single quotes become double quotes to make valid JSON, and URL becomes the server's /apk
        // address; collect/list gets the same body.
        String list = ("{'list':[" + products + "]}").replace('\'', '"').replace("URL", server.url("/apk").toString());
        responses.put("/product/list", new MockResponse().setBody(list));
        responses.put("/collect/list", new MockResponse().setBody(list));
        responses.put("/browse/list", new MockResponse().setBody(("[" + browsed + "]").replace('\'', '"')));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, about five seconds, running queued main-looper
        // tasks each time so observeOn callbacks can land.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold.
        assertTrue(done.getAsBoolean());
    }

    /** What view shows, in layout order; null for nothing. */
    static String texts(View view) {
        // Hidden or gone views, and everything under them, add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringJoiner texts = new StringJoiner(" ");
        // The loop ends at once for a view that is neither text nor group, such as an image, which
        // then yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                texts.add(text);
            }
        }
        // An empty group gives null so parents add no stray spaces; a row with text views P0 and
        // 1~9 around an image gives "P0 1~9".
        return texts.length() > 0 ? texts.toString() : null;
    }
}
