/*
 * Wraps an activity's content and drives it with a ViewDragHelper restricted to the left edge.
 * Touches go to the helper while the gesture is enabled; the helper captures the content, clamps
 * it between 0 and the width, and on release settles it out or back. computeScroll advances each
 * settle frame. The activity finishes once the content's left reaches the full width, either by
 * dragging or through scrollToFinishActivity.
 */
package com.sylevan.yhmalls.baselib.widget.swipelayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Layout that wraps an activity's whole content (attachToActivity) and lets a drag from the left
 * edge slide it to the right: released past a third of the width, or flung right, it slides out
 * and the activity finishes; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Compared with scrollPercent on release: at width 1080, a release at left 335 (0.31) slides
     * out, one at 300 (0.28) slides back.
     */
    private static final float FINISH_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    /**
     * Last left/width of the content, updated on every move and read on release.
     */
    private float scrollPercent;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only left-edge touches report isEdgeTouched or onEdgeDragStarted.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /**
     * Moves the activity's content into this layout and puts this layout into the decor view. The
     * content takes the theme's window background, so the window itself may be transparent.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // Becomes 0 when the theme sets no window background.
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The content takes the theme background only if it has none of its own, so it stays
        // opaque after the window background is made transparent.
        if (background != 0 && decorChild.getBackground() == null) decorChild.setBackgroundResource(background);
        // The child must leave the decor before addView here, since a view that already has a
        // parent cannot be added elsewhere.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * Slides the content out to the right; the activity finishes when it is gone.
     */
    public void scrollToFinishActivity() {
        // Nothing to slide, or not laid out yet: finish at once.
        if (contentView == null || getWidth() == 0) {
            finishActivity();
            return;
        }
        dragHelper.smoothSlideViewTo(contentView, getWidth(), 0);
        // Starts the frames; computeScroll continues the slide, and reaching full width triggers
        // finishActivity in onViewPositionChanged.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void finishActivity() {
        // The isFinishing check makes repeated calls finish the activity only once.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            // No exit animation, since the content has already slid away.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture) return super.onInterceptTouchEvent(ev);
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the settling view one step and asks for another frame until settling
        // ends.
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Captures only the content, and only when this pointer went down on the left edge.
            return enableGesture && child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper start a horizontal drag even over clickable
            // children.
            return child == contentView ? child.getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left in [0, width]: at width 1080, -20 becomes 0 and 1200 becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // Captures the content as soon as an edge drag is detected, without waiting for
            // tryCaptureView.
            if (enableGesture && contentView != null) dragHelper.captureChildView(contentView, pointerId);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // A zero width gives 0 instead of dividing by zero; left 540 at width 1080 gives 0.5.
            scrollPercent = changedView.getWidth() == 0 ? 0f : (float) left / changedView.getWidth();
            if (scrollPercent >= 1f) finishActivity();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling finishes even after a short drag; otherwise only the threshold
            // decides.
            int left = (xvel > 0 || scrollPercent > FINISH_THRESHOLD) ? releasedChild.getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            // The invalidate leads to computeScroll, which runs the settle.
            invalidate();
        }
    }
}
