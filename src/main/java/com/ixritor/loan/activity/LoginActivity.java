/*
 * The login button opens MainActivity through BaseActivity's startActivity with the flag true,
 * with no check before it; initData loads nothing.
 */
package com.ixritor.loan.activity;

import com.ixritor.loan.MainActivity;
import com.ixritor.loan.R;
import com.ixritor.loan.base.BaseActivity;

public class LoginActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_login).setOnClickListener(v -> startActivity(MainActivity.class, true));
    }

    @Override
    protected void initData() {
    }
}
