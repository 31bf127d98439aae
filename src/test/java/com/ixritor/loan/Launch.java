/*
 * Run by hand as a Robolectric test, it serves each file under stubs/server at its path relative
 * to that folder, so stubs/server/product/list answers /product/list, then prints the top card,
 * every row of both lists and the latest pop-up's text.
 */
package com.ixritor.loan;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import java.nio.file.*;
import okhttp3.mockwebserver.MockResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The start: serves stubs/server/ at loan.base_url, starts MainActivity, prints what it and its pop-up show. */
@RunWith(RobolectricTestRunner.class)
public class Launch extends ServerTest {
    @Test
    public void start() throws Exception {
        Path root = Paths.get("stubs/server");
        for (Path file : (Iterable<Path>) Files.walk(root).filter(Files::isRegularFile)::iterator) {
            // Links in the bodies name the default base URL; this points them at the mock server
            // instead.
            String body = Files.readString(file).replace("http://loanapp.example/", server.url("/").toString());
            responses.put("/" + root.relativize(file), new MockResponse().setBody(body));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup cards = main.findViewById(R.id.swipe_cards);
        ListView collect = main.findViewById(R.id.lv_collect), browse = main.findViewById(R.id.lv_browse);
        // The product is positive only once the cards and both lists are all non-empty.
        await(() -> cards.getChildCount() * collect.getCount() * browse.getCount() > 0);
        // The last child is the top card.
        System.out.println("card: " + texts(cards.getChildAt(cards.getChildCount() - 1)));
        for (ListView list : new ListView[]{collect, browse}) {
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("row " + i + ": " + texts(list.getAdapter().getView(i, null, list)));
            }
        }
        System.out.println("pop-up: " + texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()));
    }
}
