/*
 * Shows the loan products as a stack of cards plus two lists, collected and browsed, and opens a
 * consent pop-up for the agreements as soon as the views are wired. initData fetches the three
 * lists through ApiService off the main thread and hands each result to its adapter on the main
 * thread; every failure goes to onError. A card click opens a download pop-up for that product,
 * and the exit button opens a logout pop-up.
 */
package com.ixritor.loan;

import android.widget.ListView;

import com.huxq17.swipecardsview.SwipeCardsView;
import com.ixritor.loan.activity.LoginActivity;
import com.ixritor.loan.adapter.*;
import com.ixritor.loan.base.*;
import com.ixritor.loan.bean.ProductListBean;
import com.ixritor.loan.net.*;
import com.ixritor.loan.weight.*;

import java.util.*;

public class MainActivity extends BaseActivity {
    /**
     * Replaced by each product list fetched in initData; the card listener reads this field rather
     * than the adapter's list, so the two must be kept in step.
     */
    private List<ProductListBean.ListBean> mProducts = new ArrayList<>();
    private final SwipeAdapter mSwipeAdapter = new SwipeAdapter(mProducts, this);
    private final CollectAdapter mCollectAdapter = new CollectAdapter(R.layout.item_product, null);
    private final BrowseAdapter mBrowseAdapter = new BrowseAdapter(R.layout.item_product, null);
    private SwipeCardsView mCardsView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mCardsView = findViewById(R.id.swipe_cards);
        mCardsView.setAdapter(mSwipeAdapter);
        mCardsView.setCardsSlideListener((card, index) ->
                new DownloadPop(this, mProducts.get(index).getUrl(), mProducts.get(index).getName()).showPopupWindow());
        ((ListView) findViewById(R.id.lv_collect)).setAdapter(mCollectAdapter);
        ((ListView) findViewById(R.id.lv_browse)).setAdapter(mBrowseAdapter);
        findViewById(R.id.tv_exit).setOnClickListener(v -> {
            LogoutPop logoutPop = new LogoutPop(this);
            logoutPop.setLogoutListener(() -> startActivity(LoginActivity.class, true));
            logoutPop.showPopupWindow();
        });
        ProtocolPop protocolPop = new ProtocolPop(this);
        protocolPop.setAgreeClickListener(protocolPop::dismiss);
        protocolPop.setDisagreeClickListener(() -> AppManager.getAppManager().finishAllActivity());
        protocolPop.showPopupWindow();
    }

    @Override
    protected void initData() {
        ApiService api = RetrofitService.getInstance().getApiService();
        api.getProductList().compose(RxScheduler.Obs_io_main()).subscribe(bean -> {
            mProducts = bean.getList();
            mSwipeAdapter.setList(mProducts);
            // Rebuilds the card stack from index 0 for the new list.
            mCardsView.notifyDatasetChanged(0);
        }, this::onError);
        api.getCollectList().compose(RxScheduler.Obs_io_main()).subscribe(bean -> mCollectAdapter.setNewData(bean.getList()), this::onError);
        api.getBrowseList().compose(RxScheduler.Obs_io_main()).subscribe(mBrowseAdapter::setNewData, this::onError);
    }
}
