// Stand-in for BaseRecyclerViewAdapterHelper (not served): a ListView row.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

public class BaseViewHolder {
    private final View mItemView;
    int mPosition;

    public BaseViewHolder(View itemView) { mItemView = itemView; }

    public <T extends View> T getView(int viewId) { return mItemView.findViewById(viewId); }

    /**
     * Unlike RecyclerView's ViewHolder, which reports its position from the latest layout pass,
     * this stub returns mPosition, which stays 0 until package code sets it.
     */
    public int getLayoutPosition() { return mPosition; }

    public BaseViewHolder setText(int viewId, CharSequence text) { ((TextView) getView(viewId)).setText(text); return this; }

    public BaseViewHolder setVisible(int viewId, boolean visible) { return setVisibility(viewId, visible ? View.VISIBLE : View.INVISIBLE); }

    public BaseViewHolder setGone(int viewId, boolean visible) { return setVisibility(viewId, visible ? View.VISIBLE : View.GONE); }

    private BaseViewHolder setVisibility(int viewId, int visibility) { getView(viewId).setVisibility(visibility); return this; }
}
