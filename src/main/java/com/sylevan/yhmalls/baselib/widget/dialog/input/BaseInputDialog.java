/*
 * Shows a bottom-anchored, full-width input dialog whose layout, input field and send view come
 * from subclass hooks, and ties the soft keyboard to the dialog's lifecycle. The keyboard is
 * raised shortly after the window gains focus, and lowered when focus is lost or the dialog is
 * dismissed, always through the shared InputMethodManager. Touches outside the window, allowing a
 * touch-slop margin, dismiss the dialog through the overridden dismiss, so the keyboard is hidden
 * on that path too. The hint is set at construction and can be replaced on each show(String).
 */
package com.sylevan.yhmalls.baselib.widget.dialog.input;

import android.app.Dialog;
import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylevan.yhmalls.baselib.R;

/**
 * Bottom-anchored input dialog whose send view (getSendView) is enabled only while the field holds
 * text.
 */
public abstract class BaseInputDialog extends Dialog {
    
    /**
     * Filled with the decor view's on-screen x and y by listenInputMethodStatus.
     */
    private int[] decorViewOutLocation = new int[2];
    /**
     * One third of the decor view's top y, set together with decorViewOutLocation.
     */
    private int dialogMinOffset;
    
    /**
     * Obtained in the constructor; the show and hide helpers assume it is non-null.
     */
    private InputMethodManager inputMethodManager;
    
    public BaseInputDialog(@NonNull Context context, String inputHint) {
        super(context, R.style.InputDialogStyle);
        
        // getEditText and getSendView run inside this superclass constructor, before subclass fields
        // are initialised, so subclasses must look their views up from the content view rather
        // than from their own fields.
        setContentView(getContextViewResource());
        updateWindow();
        setCancelable(true);
        // Outside touches do not cancel through the Dialog default; onTouchEvent dismisses on them
        // instead, so the keyboard is hidden first.
        setCanceledOnTouchOutside(false);
        
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        EditText editText = getEditText();
        if (editText != null) {
            // A null hint falls back to a built-in default text.
            editText.setHint(inputHint == null ? "输入评论。。。" : inputHint);
            editText.requestFocus();
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
                }
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                
                }
                
                @Override
                public void afterTextChanged(Editable s) {
                    // The send view is looked up on every change, and its state follows the text
                    // only after the first edit; before that it keeps whatever the layout gives
                    // it.
                    TextView textView = getSendView();
                    if (textView == null) return;
                    // Any non-empty text enables the send view in an opaque colour; clearing the
                    // field to length 0 disables it and shows it in translucent black.
                    if (s.length() > 0) {
                        textView.setTextColor(0xFFFF2D51);
                        textView.setEnabled(true);
                    } else {
                        textView.setTextColor(0x77000000);
                        textView.setEnabled(false);
                    }
                }
            });
        }
        
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(context);
        keyboardChangeListener.setKeyBoardListener((isShow, keyboardHeight) -> {
            if (isShow) dismiss();
        });
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus, or having no window, hides the keyboard; hideInputMethod reads the field's
        // window token, so getEditText must be non-null here.
        if (!hasFocus || getWindow() == null) {
            hideInputMethod(getEditText());
        } else {
            // The request is posted to the decor view with a 100 ms delay, so it runs after the
            // focus change has been handled rather than inside it.
            getWindow().getDecorView().postDelayed(() -> showInputMethod(getEditText()), 100);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the touch, so the default handling does not run after dismissal.
        if (isOutOfBounds(getContext(), event)) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }
    
    @Override
    public void dismiss() {
        EditText editText = getEditText();
        // The keyboard is hidden before super.dismiss, while the field's window token still
        // belongs to a live window.
        if (editText != null) hideInputMethod(editText);
        super.dismiss();
    }
    
    public void show(String inputHint) {
        EditText editText = getEditText();
        // Replaces the constructor's hint before showing; a null hint again selects a default.
        if (editText != null) editText.setHint(inputHint == null ? "输入评论..." : inputHint);
        super.show();
    }
    
    /**
     * 记录当前窗口位置
     */
    private void listenInputMethodStatus() {
        // Worked example: a decor view whose top sits at y 1500 gives a dialogMinOffset of 500.
        if (getWindow() != null) {
            // 获取当前位置信息
            getWindow().getDecorView().getLocationOnScreen(decorViewOutLocation);
            // 计算出可能的范围
            dialogMinOffset = decorViewOutLocation[1] / 3; // 给一个偏差
        }
        
    }
    
    private void clearInputMethodStatusListener() {
        Window window = getWindow();
        if (window == null) return;
    }
    
    /**
     * 初始化布局管理
     */
    private void updateWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.anim_dialog_slide_from_bottom);
        }
    }
    
    /**
     * 触摸点是否在窗口范围之外
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        // The event coordinates are relative to the dialog window, so the window's own bounds run
        // from 0 to the decor view's width and height.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        
        // Touches up to the scaled slop beyond the edges still count as inside; with a slop of 8
        // and a 1080 px wide decor view, x 1085 is inside and x 1090 is outside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final Window window = getWindow();
        // With no window, every touch counts as outside.
        if (window == null) return true;
        final View decorView = window.getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
    
    private void showInputMethod(EditText editText) {
        inputMethodManager.showSoftInput(editText, -1);
    }
    
    private void hideInputMethod(EditText editText) {
        IBinder windowToken = editText.getWindowToken();
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }
    
    /**
     * Layout resource that the constructor sets as the content view, before subclass fields exist.
     */
    protected abstract int getContextViewResource();
    
    /**
     * May return null, in which case the constructor, dismiss and show leave the field alone.
     */
    protected abstract EditText getEditText();
    
    /**
     * May return null, in which case the text watcher does nothing.
     */
    protected abstract TextView getSendView();
    
}
