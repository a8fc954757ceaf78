/*
 * A PreferenceActivity that hands its swipe-back behaviour to a SwipeBackActivityHelper, which
 * onCreate creates and which onPostCreate then finishes setting up; the interface methods forward
 * to the helper's SwipeBackLayout, so they require onCreate to have run.
 */
package com.sylevan.yhmalls.baselib.widget.swipelayout.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import com.sylevan.yhmalls.baselib.widget.swipelayout.SwipeBackLayout;

public class SwipeBackPreferenceActivity extends PreferenceActivity
        implements SwipeBackActivityBase {
    private SwipeBackActivityHelper mHelper;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }


    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }


    /**
     * mHelper stays null until onCreate assigns it, so lookups made before then skip the helper
     * fallback; afterwards a view missing from the normal hierarchy is looked up through the
     * helper.
     */
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }


    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }


    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
