/*
 * Shows a non-cancelable loading dialog with an animated indicator and a tips line, both looked up
 * from a fixed layout by the theme-taking constructor. show(int, String) applies a colour and a
 * message; it uses a default grey for 0 and default text for null or empty input. It then starts
 * the indicator before showing the dialog, and dismiss stops the indicator again.
 */
package com.sylevan.yhmalls.baselib.widget.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import com.sylevan.yhmalls.baselib.R;
import com.sylevan.yhmalls.baselib.widget.dialog.loading.indicators.AVLoadingIndicatorView;
import com.sylevan.yhmalls.baselib.widget.dialog.loading.indicators.TKLoadingIndicator;

public class TKBlackLoadingDialog extends Dialog {
    /**
     * Default tips text used when show gets a null or empty message.
     */
    private static final String DEFAULT_LOADING_MSG = "加载中";
    private static final int DEFAULT_COLOR = Color.parseColor("#C7C7CC");

    private AVLoadingIndicatorView avLoadingIndicatorView;
    private TKLoadingIndicator tkLoadingIndicator;
    private TextView tvLoadingTips;

    public TKBlackLoadingDialog(Context context) {
        this(context, R.style.hzsh_loading_dialog);
    }

    public TKBlackLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.loading_black_dialog);
        avLoadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.indicator);
        tkLoadingIndicator = new TKLoadingIndicator();
        avLoadingIndicatorView.setIndicator(tkLoadingIndicator);
        tvLoadingTips = (TextView) findViewById(R.id.tv_loading_tips);
    }

    /**
     * Sets no content view and looks up no views, so the indicator and tips fields remain null for
     * dialogs built this way.
     */
    protected TKBlackLoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        show(0, "");
    }

    public void show(int color, String message) {
        // Colour 0 selects DEFAULT_COLOR, so a caller cannot pick the value 0 itself.
        if (color == 0) {
            tkLoadingIndicator.setColor(DEFAULT_COLOR);
        } else {
            tkLoadingIndicator.setColor(color);
        }

        if (message == null || "".equals(message)) {
            message = DEFAULT_LOADING_MSG;
            tvLoadingTips.setText(message);
        } else {
            tvLoadingTips.setText(message);
        }

        avLoadingIndicatorView.show();
        // Cancelable is forced off on every show, overriding any earlier setCancelable(true).
        setCancelable(false);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The indicator is hidden only after the dialog has been dismissed.
        avLoadingIndicatorView.hide();
    }


}
