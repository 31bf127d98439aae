/*
 * Shows a centered confirmation popup with a logout button and a cancel button. Cancel dismisses
 * the popup. Logout only calls the listener registered through setLogoutListener and leaves
 * closing the popup to that listener. The listener must be set before the user can tap logout,
 * because the field starts out null.
 */
package com.ixritor.loan.weight;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixritor.loan.R;

import razerdp.basepopup.BasePopupWindow;

public class LogoutPop extends BasePopupWindow implements View.OnClickListener{

    private LogoutListener mLogoutListener;

    public LogoutPop(Context context) {
        super(context);

        TextView tvLogout = findViewById(R.id.tv_logout);
        TextView tvCancel = findViewById(R.id.tv_logout_cancel);

        setViewClickListener(this, tvLogout, tvCancel);

        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.logout_pop);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Any other id falls through with no action.
        switch (v.getId()){
            case R.id.tv_logout:
                mLogoutListener.logout();
                break;
            case R.id.tv_logout_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Callback for the logout button; the popup does not dismiss itself before calling it.
     */
    public interface LogoutListener{
        void logout();
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        mLogoutListener = logoutListener;
    }
}
