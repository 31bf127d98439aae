// Stand-in for SwipeCardsView (not served): the cards' adapter.
package com.huxq17.swipecardsview;

public abstract class BaseCardAdapter {
    public abstract int getCount();
    public abstract int getCardLayoutId();
    public abstract void onBindData(int position, android.view.View card);
    public abstract int getVisibleCardCount();
}
