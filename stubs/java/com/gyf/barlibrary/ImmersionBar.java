// Stand-in for ImmersionBar (not served): status bar settings applied on init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.*;

public class ImmersionBar {
    private final Activity mActivity;
    private int mColor;
    private boolean mDarkFont, mFits, mKeyboard;

    private ImmersionBar(Activity activity) { mActivity = activity; }

    public static ImmersionBar with(Activity activity) { return new ImmersionBar(activity); }

    public ImmersionBar transparentStatusBar() { mColor = 0; return this; }

    public ImmersionBar statusBarColor(int colorRes) { mColor = mActivity.getResources().getColor(colorRes); return this; }

    public ImmersionBar statusBarDarkFont(boolean darkFont) { mDarkFont = darkFont; return this; }

    public ImmersionBar fitsSystemWindows(boolean fits) { mFits = fits; return this; }

    public ImmersionBar keyboardEnable(boolean enable) { mKeyboard = enable; return this; }

    public void init() {
        Window window = mActivity.getWindow();
        window.setStatusBarColor(mColor);
        window.getDecorView().setSystemUiVisibility((mDarkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0)
                | (mFits ? 0 : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(mFits);
        if (mKeyboard) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Empty here; the library's destroy releases what it keeps for the activity.
     */
    public void destroy() { }
}
