/*
 * Binds ProductListBean.ListBean products to list rows through BaseQuickAdapter, using the same
 * row fields as the browse list but filling the three tag views from the item's tag list instead
 * of hiding them. Each convert call loads the logo with Glide from the fixed image prefix plus the
 * logo value, then sets the text fields and the hot badge in one chained call.
 */
package com.ixritor.loan.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixritor.loan.R;
import com.ixritor.loan.bean.ProductListBean;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<ProductListBean.ListBean, BaseViewHolder> {
    public CollectAdapter(int layoutResId, @Nullable List<ProductListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean.ListBean item) {
        Glide.with(mContext).load("http://loanapp.example/image/images"+item.getLogo()).into((ImageView) helper.getView(R.id.iv_logo));
        // Rows need at least three tags: indexes 0, 1 and 2 are read unchecked, so a shorter or
        // null list throws partway through binding the row, after the name is already set.
        List<ProductListBean.ListBean.TagsBean> tagsBeanList = item.getTags();
        // The hot badge shows for the first four layout positions (0 to 3) and is gone for every
        // later row.
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_tag1, tagsBeanList.get(0).getCName())
                .setText(R.id.tv_tag2, tagsBeanList.get(1).getCName())
                .setText(R.id.tv_tag3, tagsBeanList.get(2).getCName())
                .setText(R.id.tv_quota,item.getLowerLimitAmount()+"~"+item.getUpperLimitAmount())
                .setText(R.id.tv_rate,"利率"+item.getRate())
                .setText(R.id.tv_term,item.getLowerLimitStage()+"~"+item.getUpperLimitStage())
                .setGone(R.id.tv_home_hot,helper.getLayoutPosition()<4);
    }
}
