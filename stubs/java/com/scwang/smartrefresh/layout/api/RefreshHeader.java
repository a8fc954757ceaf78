// Stand-in for SmartRefreshLayout 1.x: the header contract that the layout drives.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The layout here never calls onInitialized, onMoving, onReleased, onHorizontalDrag or
 * getSpinnerStyle, as the library does.
 */
public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(RefreshLayout refreshLayout, int height, int extendHeight);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight);

    int onFinish(RefreshLayout refreshLayout, boolean success);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
