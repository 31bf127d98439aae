// Stand-in for BaseRecyclerViewAdapterHelper (not served, nor RecyclerView): a ListView adapter.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.*;
import android.widget.BaseAdapter;
import java.util.*;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends BaseAdapter {
    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        setNewData(data);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override public int getCount() { return mData.size(); }

    @Override public T getItem(int position) { return mData.get(position); }

    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mContext = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
            // Always a plain BaseViewHolder; the library creates K itself, so a subclass as K
            // fails here but not there.
            convertView.setTag(new BaseViewHolder(convertView));
        }
        K holder = (K) convertView.getTag();
        holder.mPosition = position;
        convert(holder, getItem(position));
        return convertView;
    }
}
