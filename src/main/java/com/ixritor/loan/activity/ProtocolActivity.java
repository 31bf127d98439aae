package com.ixritor.loan.activity;

import com.ixritor.loan.R;
import com.ixritor.loan.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
