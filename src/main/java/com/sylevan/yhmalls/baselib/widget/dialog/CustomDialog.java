package com.sylevan.yhmalls.baselib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog showing the given layout in the given style. With isBottom it spans the width of the
 * screen at its bottom; otherwise it is centred. setCancelOnBackClick(false) makes the back key
 * leave it open.
 */
public class CustomDialog extends Dialog {
    private boolean cancelOnBackClick = true;

    public CustomDialog(Context context, int layoutResId, int themeResId) {
        this(context, layoutResId, themeResId, false);
    }

    public CustomDialog(Context context, int layoutResId, int themeResId, boolean isBottom) {
        super(context, themeResId);
        setContentView(layoutResId);
        Window window = getWindow();
        if (window != null && isBottom) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setCancelOnBackClick(boolean cancelOnBackClick) {
        this.cancelOnBackClick = cancelOnBackClick;
    }

    @Override
    public void onBackPressed() {
        if (cancelOnBackClick) super.onBackPressed();
    }
}
