/*
 * Wraps a caller-supplied view in a dialog styled with box_dialog_normal that, once created, sits
 * at the bottom of the screen at full width. The constructors only store the view, the cancel flag
 * and an optional height, and all window setup waits until onCreate runs on first show.
 */
package com.sylevan.yhmalls.baselib.util.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sylevan.yhmalls.baselib.R;

public class BoxShareDialog extends Dialog {

    /**
     * Drives both back-key cancelling and cancelling by a touch outside the dialog.
     */
    private boolean iscancelable;
    private Context context;
    private View view;
    /**
     * Pixel height for the window; the default 0 means wrap the content.
     */
    int height;
    private boolean isBackCancelable;

    public BoxShareDialog(Context context, View view, boolean iscancelable, boolean cancelable) {
        super(context, R.style.box_dialog_normal);
        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;
    }

    public BoxShareDialog(Context context, View view, boolean iscancelable, boolean cancelable, int height) {
        super(context, R.style.box_dialog_normal);
        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(iscancelable);
        Window window = getWindow();
        // 窗口显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 设置窗口宽度为充满全屏
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 指定了高度则使用该高度，否则包裹内容
        if (height > 0) {
            wl.height = height;
        } else {
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(wl);
    }
}
