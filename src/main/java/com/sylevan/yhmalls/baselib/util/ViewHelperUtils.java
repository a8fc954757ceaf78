package com.sylevan.yhmalls.baselib.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewHelperUtils {

    /**
     * Sets the background but keeps the view's padding, which a drawable with its own padding
     * would otherwise replace.
     */
    public static void setBackgroundKeepingPadding(View view, Drawable drawable) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
