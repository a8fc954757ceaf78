/*
 * Shows a non-cancelable loading dialog with an animated indicator, a tips line and an action
 * line, optionally configured through the nested Builder. Every constructor calls init, which
 * looks up all views. Only the Builder path also applies the colour, circle radius and spacing,
 * and it shows each text line only when its string is non-empty, hiding it otherwise. Builder
 * values are read once, during construction, so changing a Builder after build has no effect on
 * dialogs already made.
 */
package com.sylevan.yhmalls.baselib.widget.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.sylevan.yhmalls.baselib.R;
import com.sylevan.yhmalls.baselib.widget.dialog.loading.indicators.AVLoadingIndicatorView;
import com.sylevan.yhmalls.baselib.widget.dialog.loading.indicators.TKLoadingIndicator;

public class TKMultiTextLoadingDialog extends Dialog {
    private static final String DEFAULT_LOADING_MSG = "操作中";
    private static final int DEFAULT_COLOR = Color.parseColor("#C7C7CC");


    private AVLoadingIndicatorView avLoadingIndicatorView;
    private TKLoadingIndicator tkLoadingIndicator;
    private TextView tvLoadingTips;
    private TextView tvLoadingActionTxt;

    public TKMultiTextLoadingDialog(Context context, Builder builder) {
        super(context, R.style.hzsh_loading_dialog);
        // Must be assigned before init, because init reads mBuilder to apply the configuration.
        this.mBuilder = builder;
        init();
    }

    /**
     * Leaves mBuilder null, so init only sets up the views and both texts keep their layout
     * values.
     */
    public TKMultiTextLoadingDialog(Context context) {
        super(context, R.style.hzsh_loading_dialog);
        init();
    }

    public TKMultiTextLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        setContentView(R.layout.loading_black_multi_dialog);
        avLoadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.indicator);
        tkLoadingIndicator = new TKLoadingIndicator();
        avLoadingIndicatorView.setIndicator(tkLoadingIndicator);
        tvLoadingTips = (TextView) findViewById(R.id.tv_loading_tips);
        tvLoadingActionTxt = (TextView) findViewById(R.id.tv_loading_action);

        // Applied before the builder check, so dialogs from every constructor are non-cancelable.
        setCancelable(false);

        if (mBuilder == null) {
            return;
        }

        // A colour of 0, the Builder default, selects DEFAULT_COLOR.
        tkLoadingIndicator.setColor(mBuilder.mCircleColor == 0 ? DEFAULT_COLOR : mBuilder.mCircleColor);
        tkLoadingIndicator.setCircleInfo(mBuilder.mCircleRadius, mBuilder.mCircleSpacing);

        // Null or empty tips hide the line with GONE, so it takes no space in the layout.
        if (mBuilder.mTips != null && !mBuilder.mTips.equals("")) {
            tvLoadingTips.setVisibility(View.VISIBLE);
            tvLoadingTips.setText(mBuilder.mTips);
        } else {
            tvLoadingTips.setVisibility(View.GONE);
        }

        if (mBuilder.mActionTips != null && !"".equals(mBuilder.mActionTips)) {
            tvLoadingActionTxt.setVisibility(View.VISIBLE);
            tvLoadingActionTxt.setText(mBuilder.mActionTips);
        } else {
            tvLoadingActionTxt.setVisibility(View.GONE);
        }
    }


    @Override
    public void dismiss() {
        // The indicator is hidden before the dialog is dismissed.
        avLoadingIndicatorView.hide();
        super.dismiss();
    }

    /**
     * Null for the constructors that take no Builder.
     */
    private Builder mBuilder;


    public static class Builder {
        /**
         * Builder values left unset stay at 0 or null, which init treats as the default colour and
         * as hidden text lines.
         */
        private float mCircleSpacing = 0f;
        private int mCircleColor = 0;
        private float mCircleRadius = 0;
        private String mTips = null;
        private String mActionTips = null;

        public Builder setCircleSpacing(float mCircleSpacing) {
            this.mCircleSpacing = mCircleSpacing;
            return this;
        }

        public Builder setCircleRadius(float mCircleRadius) {
            this.mCircleRadius = mCircleRadius;
            return this;
        }

        public Builder setTips(String mTips) {
            this.mTips = mTips;
            return this;
        }

        public Builder setActionTips(String mActionTips) {
            this.mActionTips = mActionTips;
            return this;
        }

        public Builder setCircleColor(@ColorInt int mCircleColor) {
            this.mCircleColor = mCircleColor;
            return this;
        }

        /**
         * Passes this Builder itself; init reads its fields at once, so later setter calls do not
         * alter the returned dialog.
         */
        public TKMultiTextLoadingDialog build(Context context) {
            return new TKMultiTextLoadingDialog(context, this);
        }
    }
}
