/*
 * Shared helpers: rounding the top corners of bitmaps, converting dp to pixels and showing short
 * toasts.
 */
package com.ixritor.loan.util;

import android.content.Context;
import android.graphics.*;
import android.widget.Toast;

public class MUtils {
    public static final int CORNER_TOP_LEFT = 1, CORNER_TOP_RIGHT = 2;
    private static final MUtils INSTANCE = new MUtils();

    public static MUtils getInstance() {
        return INSTANCE;
    }

    // A new bitmap: SwipeAdapter recycles the source.
    public Bitmap toRoundCorner(Bitmap bitmap, int radius, int corners) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // corners is a bit mask: 3 rounds both top corners, 1 only top-left, 2 only top-right;
        // bottom corners stay square.
        float l = (corners & CORNER_TOP_LEFT) != 0 ? radius : 0, r = (corners & CORNER_TOP_RIGHT) != 0 ? radius : 0;
        Path path = new Path();
        // The eight radii are x,y pairs clockwise from top-left.
        path.addRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new float[]{l, l, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Only pixels inside the path are painted; the rest of the new ARGB_8888 bitmap stays
        // transparent.
        new Canvas(output).drawPath(path, paint);
        return output;
    }

    public int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
