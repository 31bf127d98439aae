// Stand-in for BasePopup (not served): a PopupWindow, shown once the window is attached, without animations.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.view.animation.*;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mGravity;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() { return null; }

    protected Animation onCreateDismissAnimation() { return null; }

    public View createPopupById(int layoutId) { return LayoutInflater.from(mContext).inflate(layoutId, null); }

    public <T extends View> T findViewById(int id) { return mContentView.findViewById(id); }

    public Context getContext() { return mContext; }

    public boolean isShowing() { return mPopupWindow.isShowing(); }

    public void setPopupGravity(int gravity) { mGravity = gravity; }

    public void setBackPressEnable(boolean enable) { mPopupWindow.setFocusable(enable); }

    public void setAllowDismissWhenTouchOutside(boolean allow) { mPopupWindow.setOutsideTouchable(allow); }

    public void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public Animation getDefaultScaleAnimation(boolean in) {
        int from = in ? 0 : 1;
        return new ScaleAnimation(from, 1 - from, from, 1 - from, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    public void showPopupWindow() {
        showPopupWindow(((Activity) mContext).getWindow().getDecorView());
    }

    public void showPopupWindow(View anchorView) {
        // Shows with no animation, since the result of onCreateShowAnimation is never used here,
        // unlike BasePopup, which plays it.
        anchorView.post(() -> mPopupWindow.showAtLocation(anchorView, mGravity, 0, 0));
    }

    /**
     * Dismisses at once and ignores onCreateDismissAnimation, which BasePopup plays before
     * closing.
     */
    public void dismiss() { mPopupWindow.dismiss(); }
}
