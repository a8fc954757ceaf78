/*
 * A text view whose text is built up piece by piece: each add method wraps its string in a
 * SpannableString spanning the whole piece, appends it to the current text and returns this, so
 * calls chain. Null strings are skipped. The clickable piece also installs LinkMovementMethod so
 * taps reach its span, and clearText empties the text before a rebuild.
 */
package com.sylevan.yhmalls.baselib.widget.text;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class SpanTextView extends AppCompatTextView {

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpanTextView clearText() {
        setText("");
        return this;
    }

    public SpanTextView addText(String content) {
        append(content);
        return this;
    }

    public SpanTextView addSpanClickTxt(String content,
                                        final int color,
                                        final OnClickStringListener onClickStringListener) {

        // A null string adds nothing but still returns this, so a chain goes on.
        if (content == null) return this;

        SpannableString spanStr = new SpannableString(content);

        // onClick passes the whole TextView to the listener; a null listener makes the tap do
        // nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                if (onClickStringListener == null) return;
                onClickStringListener.onClickString(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link colour and underline, which the next lines then
                // override with the given colour, no underline and no shadow.
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);//去掉下划线
                ds.clearShadowLayer();

            }
        };
        spanStr.setSpan(clickableSpan, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spanStr);
        // Without LinkMovementMethod a ClickableSpan never receives taps; the transparent
        // highlight hides the selection tint drawn over the tapped link.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);

        return this;
    }

    public interface OnClickStringListener {
        void onClickString(View view);
    }

    /**
     * sizeDp is in dip because AbsoluteSizeSpan gets true; a color of 0 means no colour span and
     * the view's text colour is kept, so fully transparent black cannot be requested here.
     */
    public SpanTextView addDiffSizeText(String content, int color, int sizeDp) {
        if (content == null) return this;

        SpannableString spanStr = new SpannableString(content);

        spanStr.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (color == 0) {
            append(spanStr);
            return this;
        }
        spanStr.setSpan(new ForegroundColorSpan(color), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        append(spanStr);
        return this;
    }

    public SpanTextView addDiffColorText(String content, int color) {
        if (content == null) return this;

        SpannableString spanStr = new SpannableString(content);
        if (color == 0) {
            append(spanStr);
            return this;
        }
        spanStr.setSpan(new ForegroundColorSpan(color), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        append(spanStr);
        return this;
    }

    /**
     * Size and strikethrough always apply to the whole piece; the colour span depends on the sign
     * of color.
     */
    public SpanTextView addStrikethroughText(String content, int color, int sizeDp) {
        if (content == null) return this;

        SpannableString spanStr = new SpannableString(content);

        spanStr.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ARGB ints with alpha of 0x80 or more are negative, so e.g. 0xFFFF0000 gets the colour
        // span, while 0x40FF0000 is positive and keeps the view's text colour.
        if (color <= 0) {
            spanStr.setSpan(new ForegroundColorSpan(color), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spanStr.setSpan(new StrikethroughSpan(), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        append(spanStr);
        return this;
    }

}
