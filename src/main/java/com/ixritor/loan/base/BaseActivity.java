/*
 * Base for the app's activities: onCreate locks portrait orientation, registers the activity with
 * AppManager, inflates the subclass layout, styles the status bar with ImmersionBar, binds
 * ButterKnife views and then calls initView and initData, in that order. onDestroy undoes the
 * registration, binding and status bar setup and cancels network work through RetrofitService.
 * Helpers cover hiding the soft keyboard, starting activities with optional finishing, and a toast
 * for failed network requests.
 */
package com.ixritor.loan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixritor.loan.MainActivity;
import com.ixritor.loan.R;
import com.ixritor.loan.activity.LoginActivity;
import com.ixritor.loan.net.RetrofitService;
import com.ixritor.loan.util.MUtils;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {
    private Context mContext;
    private Unbinder mBind;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutInflater().inflate(getLayoutId(), null));
        mContext = this;
        mImmersionBar = ImmersionBar.with(this);
        // MainActivity and LoginActivity draw under a transparent status bar with light icons;
        // every other activity gets a white bar with dark icons and its content fitted below the
        // bar.
        if (this instanceof MainActivity || this instanceof LoginActivity) {
            statusBarNo();
        }else {
            statusBarFit();
        }
        // Binding must follow setContentView so the annotated views exist in the inflated layout,
        // and must precede initView, which can then use them.
        mBind = ButterKnife.bind(this);
        initView();
        initData();

    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void hideKeyBoard() {
        // peekDecorView returns null when the window has no decor view yet, in which case the
        // method does nothing.
        View view = ((Activity)mContext).getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void startActivity(Class<?> clz, boolean finish, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // With a bundle, finish closes one activity via finishActivity; the two-argument overload
        // below instead calls finishAllActivity.
        if (finish) {
            AppManager.getAppManager().finishActivity();
        }

    }

    public void startActivity(Class<?> clz, boolean finish) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        startActivity(intent);
        if (finish) {
            AppManager.getAppManager().finishAllActivity();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        if (mBind !=null){
            mBind.unbind();
        }
        mImmersionBar.destroy();
        // cancelNet is called on the shared RetrofitService instance whenever any activity
        // extending this base is destroyed.
        RetrofitService.getInstance().cancelNet();

    }

    protected void onError(Throwable e) {
        MUtils.getInstance().showToast(this, "网络请求失败");
    }

    public void statusBarNo() {
        mImmersionBar
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .keyboardEnable(true)   //解决软键盘与底部输入框冲突问题,true内容区域整体上移，不遮挡输入框
                .statusBarDarkFont(false)
                .init();
    }
    public void statusBarFit() {
        mImmersionBar
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorWhite)
                .keyboardEnable(true)   //解决软键盘与底部输入框冲突问题,true内容区域整体上移，不遮挡输入框
                .init();
    }

}
