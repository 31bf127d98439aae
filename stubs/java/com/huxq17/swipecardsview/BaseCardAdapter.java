// Stand-in for SwipeCardsView's BaseCardAdapter (not served): what SwipeCardsView asks of its cards.
package com.huxq17.swipecardsview;

public abstract class BaseCardAdapter {
    public abstract int getCount();
    public abstract int getCardLayoutId();
    public abstract void onBindData(int position, android.view.View cardview);
    public abstract int getVisibleCardCount();
}
