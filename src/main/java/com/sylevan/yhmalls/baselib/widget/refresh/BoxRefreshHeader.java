/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a GifImageView and runs the
 * AnimationDrawable taken from that view. The refresh layout calls onStateChanged, onStartAnimator
 * and onFinish as a refresh goes on, and these show or hide the image and start or stop the
 * animation through startAnim and stopAnim. Each construction initializes Fresco with the given
 * context and then inflates the header layout.
 */
package com.sylevan.yhmalls.baselib.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.sylevan.yhmalls.baselib.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import pl.droidsonroids.gif.GifImageView;

public class BoxRefreshHeader extends LinearLayout implements RefreshHeader {

    GifImageView gifImageView;
    private final AnimationDrawable animaition;


    public BoxRefreshHeader(Context context) {
        this(context, null);
    }

    public BoxRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BoxRefreshHeader(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //给frienso设置Context
        Fresco.initialize(context);
        // With this header as the root, View.inflate attaches the layout's views to the header and
        // returns the header itself, so findViewById searches the new children.
        View view = View.inflate(context, R.layout.header_box_refresh, this);
        gifImageView = view.findViewById(R.id.anima_sdv);

        // The cast yields null when the view has no drawable, and startAnim and stopAnim check for
        // that; any other drawable type throws ClassCastException here.
        animaition = (AnimationDrawable) gifImageView.getDrawable();


    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as it is pulled, rather than stay fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {


    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        startAnim();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        stopAnim();
        // The return value is the delay in milliseconds the layout waits before closing the
        // header; 0 closes it at once, with the animation already stopped.
        return 0;
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None hides the image and stops the animation. ReleaseToRefresh and Refreshing both show
        // it and start it, so it runs from the moment the drag passes the trigger point. Other
        // states leave it as it was.
        switch (newState) {
            case None:
                if (gifImageView != null) {
                    stopAnim();
                    gifImageView.setVisibility(View.INVISIBLE);
                }
                break;
            case PullDownToRefresh:

                break;
            case Refreshing:
                if (gifImageView != null) {
                    gifImageView.setVisibility(View.VISIBLE);
                    startAnim();
                }
                break;
            case ReleaseToRefresh:
                if (gifImageView != null) {
                    gifImageView.setVisibility(View.VISIBLE);
                    startAnim();
                }
                break;
            case ReleaseToTwoLevel:

                break;
        }
    }


    /**
     * Does nothing when the view or the drawable is missing. A repeated start while the animation
     * is already running has no effect, so calling this from both state changes and
     * onStartAnimator is harmless.
     */
    private void startAnim() {
        if (gifImageView != null && animaition != null) {
            animaition.start();
        }
    }

    private void stopAnim() {
        if (gifImageView != null && animaition != null) {
            animaition.stop();
        }
    }


    /**
     * Converts dp to pixels with the display density, e.g. 10 dp at density 2.0 gives 20. The int
     * cast truncates any fraction.
     */
    private int dp2px(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }
}
