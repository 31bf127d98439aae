/*
 * Binds each BrowseListBean to one list row through BaseQuickAdapter, whose convert callback runs
 * for every row shown: it starts an asynchronous Glide logo load, then chains text and visibility
 * setters on the view holder for the name, amount range, rate and term range.
 */
package com.ixritor.loan.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixritor.loan.R;
import com.ixritor.loan.bean.BrowseListBean;

import java.util.List;

public class BrowseAdapter extends BaseQuickAdapter<BrowseListBean, BaseViewHolder> {
    /**
     * layoutResId is the row layout inflated for every item in data.
     */
    public BrowseAdapter(int layoutResId, @Nullable List<BrowseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseListBean item) {
        // The logo URL is the fixed image prefix with the item's logo value appended with no
        // separator.
        Glide.with(mContext).load("http://loanapp.example/image/images"+item.getLogo()).into((ImageView) helper.getView(R.id.iv_logo));
        // Tag views are always hidden for browse items. setGone shows the hot badge for layout
        // positions 0 to 3 and hides it from position 4 on.
        helper.setText(R.id.tv_name,item.getName())
                .setVisible(R.id.tv_tag1,false)
                .setVisible(R.id.tv_tag2,false)
                .setVisible(R.id.tv_tag3,false)
                .setText(R.id.tv_quota,item.getLower_limit_amount()+"~"+item.getUpper_limit_amount())
                .setText(R.id.tv_rate,"利率"+item.getRate())
                .setText(R.id.tv_term,item.getLower_limit_stage()+"~"+item.getUpper_limit_stage())
                .setGone(R.id.tv_home_hot,helper.getLayoutPosition()<4);
    }
}
