package com.sylevan.yhmalls.baselib.widget.swipelayout.app;

import com.sylevan.yhmalls.baselib.widget.swipelayout.SwipeBackLayout;

public interface SwipeBackActivityBase {

    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    public abstract SwipeBackLayout getSwipeBackLayout();

    /**
     * Turns the swipe-back gesture on or off for this activity.
     */
    public abstract void setSwipeBackEnable(boolean enable);

    /**
     * Scroll out contentView and finish the activity
     */
    public abstract void scrollToFinishActivity();

}
