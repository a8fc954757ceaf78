/*
 * Wraps InputMethodManager calls that show or hide the soft keyboard for a view, and estimates
 * from window geometry whether the keyboard is open. The show paths request focus before calling
 * showSoftInput, because the keyboard attaches to the focused view. The hide paths work through
 * the window token of a view attached to a window. isShowing subtracts the navigation-bar height,
 * found by the private helper, from the space it measures below the visible frame.
 */
package com.sylevan.yhmalls.baselib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBordUtil {
    /**
     * 打开或关闭软键盘
     *
     * @param mContext context
     * @param et       view
     * @param isOpen   是否打开
     */
    public static void popSoftKeyboard(Context mContext, View et, boolean isOpen) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closing needs only the view's window token, which is null while the view is detached
        // from a window.
        if (isOpen) {
            //打开软键盘
            et.requestFocus();
            //调用系统输入法
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        } else {
            //关闭软键盘
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     *
     * @param editText
     */
    public static void showSoftKeyboard(View editText) {
        InputMethodManager mImmManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.setFocusable(true);

        // Focusable in touch mode is also set because on a touch device requestFocus fails for a
        // view that is focusable only outside touch mode.
        editText.setFocusableInTouchMode(true);

        editText.requestFocus();

        if (mImmManager == null) {
            return;
        }
        mImmManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     *
     * @param editText
     */
    public static void hideSoftKeyboard(View editText) {
        InputMethodManager mImmManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mImmManager == null) {
            return;
        }
        mImmManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     *
     * @param edit
     * @param context
     */
    public static void showSoftInputMethod(Context context, EditText edit) {
        if (edit == null) return;
        // Unlike showSoftKeyboard, this also enables the view and passes flag 0 instead of
        // SHOW_IMPLICIT.
        edit.setEnabled(true);
        edit.setFocusableInTouchMode(true);
        edit.setFocusable(true);
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, 0);
    }

    /**
     * 隐藏键盘
     */
    public static void hideInputMethod(Context context, View edit) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder token = null;
        // A non-null edit supplies the token; otherwise it comes from the activity's focused view,
        // which is why context is cast to Activity there, and with no token nothing is hidden.
        if (edit != null) token = edit.getWindowToken();
        else if (((Activity) context).getCurrentFocus() != null)
            token = ((Activity) context).getCurrentFocus().getWindowToken();
        if (token != null) imm.hideSoftInputFromWindow(token, 0);
    }

    /**
     * 判断键盘是否显示
     *
     * @param activity
     */
    public static boolean isShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int decorViewHeight = decorView.getHeight();
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        int softBottomsBarHeight = getSoftBottomsBarHeight(activity);
        //键盘高度
        int keyboardHeight = decorViewHeight - frame.bottom - softBottomsBarHeight;

        // Any non-zero result, negative included, is treated as showing.
        return keyboardHeight != 0;
    }

    /**
     * 底部虚拟键盘高度
     *
     * @param activity
     * @return
     */
    private static int getSoftBottomsBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // getMetrics leaves out system decorations and getRealMetrics gives the full display, so a
        // real height of 2340 and a usable height of 2208 give 132; a usable height equal to or
        // above the real height gives 0.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }
}
