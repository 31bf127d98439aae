package com.ixritor.loan.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar filled up to setProgress, 0 to 100.
 */
public class ProgressBarView extends ProgressBar {
    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
