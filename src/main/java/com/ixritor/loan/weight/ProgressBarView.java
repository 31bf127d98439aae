/*
 * Uses the platform horizontal style as its default, so it inflates as a bar, not a spinner.
 */
package com.ixritor.loan.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarView extends ProgressBar {
    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
