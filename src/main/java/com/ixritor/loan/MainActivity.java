package com.ixritor.loan;

import android.widget.ListView;

import com.huxq17.swipecardsview.SwipeCardsView;
import com.ixritor.loan.adapter.BrowseAdapter;
import com.ixritor.loan.adapter.CollectAdapter;
import com.ixritor.loan.adapter.SwipeAdapter;
import com.ixritor.loan.base.BaseActivity;
import com.ixritor.loan.bean.ProductListBean;
import com.ixritor.loan.net.ApiService;
import com.ixritor.loan.net.RetrofitService;
import com.ixritor.loan.net.RxScheduler;
import com.ixritor.loan.util.MUtils;
import com.ixritor.loan.weight.ProtocolPop;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private SwipeCardsView mCardsView;
    private SwipeAdapter mSwipeAdapter;
    private CollectAdapter mCollectAdapter;
    private BrowseAdapter mBrowseAdapter;
    private List<ProductListBean.ListBean> mProducts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mCardsView = findViewById(R.id.swipe_cards);
        mSwipeAdapter = new SwipeAdapter(mProducts, this);
        mCardsView.setAdapter(mSwipeAdapter);
        mCollectAdapter = new CollectAdapter(R.layout.item_product, null);
        ((ListView) findViewById(R.id.lv_collect)).setAdapter(mCollectAdapter);
        mBrowseAdapter = new BrowseAdapter(R.layout.item_product, null);
        ((ListView) findViewById(R.id.lv_browse)).setAdapter(mBrowseAdapter);
        new ProtocolPop(this).showPopupWindow();
    }

    @Override
    protected void initData() {
        ApiService api = RetrofitService.getInstance().getApiService();
        api.getProductList().compose(RxScheduler.Obs_io_main()).subscribe(bean -> {
            mProducts = bean.getList();
            mSwipeAdapter.setList(mProducts);
            mCardsView.notifyDatasetChanged(0);
        }, this::onError);
        api.getCollectList().compose(RxScheduler.Obs_io_main()).subscribe(bean -> mCollectAdapter.setNewData(bean.getList()), this::onError);
        api.getBrowseList().compose(RxScheduler.Obs_io_main()).subscribe(mBrowseAdapter::setNewData, this::onError);
    }

    private void onError(Throwable e) {
        MUtils.getInstance().showToast(this, "网络请求失败");
    }
}
