// Stand-in for SwipeCardsView (not served): stacks the cards from an index, that one on top and clickable.
package com.huxq17.swipecardsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.FrameLayout;

/**
 * Stacks cards and passes clicks on, with no swiping, which the library's view offers and reports
 * to its listener.
 */
public class SwipeCardsView extends FrameLayout {
    private BaseCardAdapter mAdapter;
    private CardsSlideListener mListener;

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseCardAdapter adapter) {
        mAdapter = adapter;
        notifyDatasetChanged(0);
    }

    public void setCardsSlideListener(CardsSlideListener listener) {
        mListener = listener;
    }

    public void notifyDatasetChanged(int index) {
        removeAllViews();
        View card = null;
        for (int i = Math.min(index + mAdapter.getVisibleCardCount(), mAdapter.getCount()) - 1; i >= index; i--) {
            card = LayoutInflater.from(getContext()).inflate(mAdapter.getCardLayoutId(), this, false);
            mAdapter.onBindData(i, card);
            addView(card);
        }
        if (card != null) {
            card.setOnClickListener(v -> mListener.onItemClick(v, index));
        }
    }

    public interface CardsSlideListener {
        void onItemClick(View card, int index);
    }
}
