package com.ixritor.loan.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixritor.loan.R;

/**
 * A bar filled from the left up to the progress, 0 to 100.
 */
public class ProgressBarView extends View {
    private final Paint mPaint = new Paint();
    private int mProgress;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.colorBlue));
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE0E0E0);
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
