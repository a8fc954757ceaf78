package com.sylevan.yhmalls.baselib.widget;

import android.content.Context;

import com.sylevan.yhmalls.baselib.util.layout_manager.NoScrollLinearLayoutManager;

/**
 * The name under which some screens use NoScrollLinearLayoutManager, for lists laid out inside a
 * scrolling page. A Java class so that Kotlin callers can read LinearLayoutManager's constants
 * through this name.
 */
public class MyLinerLayoutManager extends NoScrollLinearLayoutManager {

    public MyLinerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
