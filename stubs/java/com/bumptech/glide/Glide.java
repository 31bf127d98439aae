// Stand-in for Glide (needs androidx, not served): loads a URL's image into a view off the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.*;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.URL;

public class Glide {
    private String mUrl;

    public static Glide with(Context context) { return new Glide(); }

    public Glide load(String url) { mUrl = url; return this; }

    public void into(ImageView view) {
        new Thread(() -> {
            try (InputStream in = new URL(mUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    view.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
            }
        }).start();
    }
}
