/*
 * Shows one agreement: the title comes from the intent extra protocol_title, and the text is
 * fetched from protocol/{id}, with id from the extra protocol, read whole as a string and set on
 * the main thread. A failed request goes to onError instead.
 */
package com.ixritor.loan.activity;

import android.widget.TextView;

import com.ixritor.loan.R;
import com.ixritor.loan.base.BaseActivity;
import com.ixritor.loan.net.*;

public class ProtocolActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("protocol_title"));
    }

    @Override
    protected void initData() {
        RetrofitService.getInstance().getApiService().getProtocol(getIntent().getStringExtra("protocol"))
                .compose(RxScheduler.Obs_io_main())
                .subscribe(body -> ((TextView) findViewById(R.id.tv_content)).setText(body.string()),
                        this::onError);
    }
}
