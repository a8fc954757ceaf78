package com.sylevan.yhmalls.baselib.widget.filter.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup window built from a layout by its Builder. The inflated root is handed to the
 * ViewInterface so the caller can bind it. While it shows, the activity behind is dimmed to the
 * background level (1 = not dimmed). An outside-touchable popup also closes on an outside touch
 * or the back key. onPopuWindowDismissListener hears each dismissal of a showing popup.
 */
public class CommonPopupWindow extends PopupWindow {

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public interface onPopuWindowDismissListener {
        void dismiss();
    }

    private final Context context;
    private final float backGroundLevel;
    private onPopuWindowDismissListener popupWindowDismissListener;

    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        context = builder.context;
        backGroundLevel = builder.backGroundLevel;
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        setContentView(view);
        setWidth(builder.width);
        setHeight(builder.height);
        if (builder.animationStyle != 0) setAnimationStyle(builder.animationStyle);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        setFocusable(builder.outsideTouchable);
        if (builder.viewInterface != null) builder.viewInterface.getChildView(view, builder.layoutResId);
    }

    public void setOnPopupWindowDismissListener(onPopuWindowDismissListener listener) {
        popupWindowDismissListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setActivityAlpha(backGroundLevel);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setActivityAlpha(backGroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        setActivityAlpha(1f);
        if (wasShowing && popupWindowDismissListener != null) popupWindowDismissListener.dismiss();
    }

    private void setActivityAlpha(float alpha) {
        if (!(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (params.alpha == alpha) return;
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private ViewInterface viewInterface;
        private boolean outsideTouchable = true;
        private float backGroundLevel = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
