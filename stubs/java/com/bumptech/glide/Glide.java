// Stand-in for Glide (needs androidx.fragment, not served): fetches and decodes the URL off the main thread and
// sets it on the view; a failure leaves the view as it was.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.*;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.*;

public class Glide {
    private static final Executor EXECUTOR = Executors.newFixedThreadPool(2);
    private String mUrl;

    public static Glide with(Context context) { return new Glide(); }

    public Glide load(String url) { mUrl = url; return this; }

    public void into(ImageView view) {
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(mUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    view.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
            }
        });
    }
}
