/*
 * A linear layout manager that reports an exact vertical scroll offset by remembering the height
 * of each laid-out child by adapter position.
 */
package com.sylevan.yhmalls.baselib.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class OffSetLinearLayoutManager extends LinearLayoutManager {
    /**
     * The map from adapter position to height gains or overwrites entries after every layout and
     * never loses any.
     */
    private Map<Integer, Integer> map = new HashMap<>();

    public OffSetLinearLayoutManager(Context context) {
        super(context);
    }

    public OffSetLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                map.put(getPosition(child), child.getHeight());
            }
        }
    }

    public int computeVerticalScrollOffsetExact() {
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            int firstVisibleItemPosition = findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                return 0;
            }
            View firstVisibleView = findViewByPosition(firstVisibleItemPosition);
            // The offset is the part of the first visible item above the top plus the recorded
            // heights of all earlier positions, with unrecorded positions counting as 0. For
            // example, position 3 at y = -40 with heights 100, 120 and 80 gives 40 + 300 = 340.
            int scrollExact = -1 * (int) (firstVisibleView.getY());
            for (int i = 0; i < firstVisibleItemPosition; i++) {
                scrollExact += map.get(i) == null ? 0 :map.get(i);
            }
            return scrollExact;
        } catch (Exception e) {
            return 0;
        }
    }
}
