/*
 * Supplies product cards to the swipe-card library, which calls getCount, getCardLayoutId and
 * getVisibleCardCount to size and inflate the stack, then onBindData for each position to fill an
 * item_card view. mList holds the products and can be swapped with setList, while the images array
 * gives each card a local background picture. Binding decodes that picture, rounds its top corners
 * and loads the product logo with Glide alongside the text fields.
 */
package com.ixritor.loan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixritor.loan.R;
import com.ixritor.loan.bean.ProductListBean;
import com.ixritor.loan.util.MUtils;
import com.huxq17.swipecardsview.BaseCardAdapter;

import java.util.List;

public class SwipeAdapter extends BaseCardAdapter {
    /**
     * Eight background drawables chosen by card position; positions past the end reuse the first
     * one.
     */
    private int[] images = {R.mipmap.image1, R.mipmap.image2,  R.mipmap.image3
            , R.mipmap.image4, R.mipmap.image5, R.mipmap.image6,
            R.mipmap.image7, R.mipmap.image8};
    private Context mContext;
    private List<ProductListBean.ListBean> mList;

    public SwipeAdapter(List<ProductListBean.ListBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }
    public void setList(List<ProductListBean.ListBean> mList) {
        this.mList = mList;
    }
    @Override
    public int getCount() {
        return mList.size();
    }
    @Override
    public void onBindData(int position, View card) {
        // A null or empty list leaves the card unbound rather than indexing into it.
        if (mList == null || mList.size() == 0) {
            return;
        }
        ImageView logoView = card.findViewById(R.id.iv_logo);
        ImageView cardView = card.findViewById(R.id.iv_card);
        TextView nameView = card.findViewById(R.id.tv_name);
        TextView quotaView = card.findViewById(R.id.tv_quota);
        TextView rateView = card.findViewById(R.id.tv_rate);
        TextView termView = card.findViewById(R.id.tv_term);
        TextView tagView1 = card.findViewById(R.id.tv_tag1);
        TextView tagView2 = card.findViewById(R.id.tv_tag2);
        TextView tagView3 = card.findViewById(R.id.tv_tag3);
       // Positions 0 to 7 map to image1 to image8; any higher position, such as 9, falls back to
       // index 0, which is image1.
       Bitmap bitmap= BitmapFactory.decodeResource(mContext.getResources(), images[position> 7?0:position]);
        // Only the top-left and top-right corners are rounded, with an 8dp radius converted to
        // pixels for the current screen density.
        cardView.setImageBitmap(MUtils.getInstance().toRoundCorner(bitmap
                , MUtils.getInstance().dip2px(mContext,8),
                MUtils.CORNER_TOP_LEFT | MUtils.CORNER_TOP_RIGHT));

        // The decoded source is recycled here, so bitmap must not be touched after this line.
        bitmap.recycle();
        Glide.with(mContext).load("http://loanapp.example/image/images" + mList.get(position).getLogo()).into(logoView);
        nameView.setText(mList.get(position).getName());
        quotaView.setText(mList.get(position).getLowerLimitAmount()+"~"+mList.get(position).getUpperLimitAmount());
        rateView.setText("利率"+mList.get(position).getRate());
        termView.setText(mList.get(position).getLowerLimitStage()+"~"+mList.get(position).getUpperLimitStage());
        // Three tags are required per product; indexes 0 to 2 are read unchecked.
        List<ProductListBean.ListBean.TagsBean> tagsBeanList = mList.get(position).getTags();
        tagView1.setText(tagsBeanList.get(0).getCName());
        tagView2.setText(tagsBeanList.get(1).getCName());
        tagView3.setText(tagsBeanList.get(2).getCName());

    }

    @Override
    public int getCardLayoutId() {
        return R.layout.item_card;
    }

    @Override
    public int getVisibleCardCount() {
        return 3;
    }

}
