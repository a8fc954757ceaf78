/*
 * A text view whose background is a single CornerButtonDrawable built from RoundButton attributes;
 * every setter edits that drawable in place rather than replacing the background, so corners,
 * stroke and fill survive one another's changes. The two-argument constructor supplies
 * R.attr.RoundButtonStyle as the default style, and init runs after super so the drawable exists
 * before any setter. setBackgroundKeepingPadding is a static helper that sets a background and
 * then restores the view's padding.
 */
package com.sylevan.yhmalls.baselib.widget.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylevan.yhmalls.baselib.R;
import com.sylevan.yhmalls.baselib.util.ViewHelperUtils;

public class CornerTextView extends AppCompatTextView {
    private CornerButtonDrawable roundButtonDrawable;

    public CornerTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.RoundButtonStyle);
        init(context, attrs, R.attr.RoundButtonStyle);
    }

    public CornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        roundButtonDrawable = CornerButtonDrawable.fromAttrSet(context, attrs, defStyleAttr);
        // Setting a background can overwrite the view's padding, so the helper reapplies the
        // padding that was there before.
        ViewHelperUtils.setBackgroundKeepingPadding(this, roundButtonDrawable);
    }

    /**
     * Overridden so the colour goes into the rounded drawable; the View implementation would swap
     * in a plain colour drawable and lose corners and stroke.
     */
    @Override
    public void setBackgroundColor(int color) {
        roundButtonDrawable.setColor(color);
    }

    public void setStrokeData(int strokeWidth, int color) {
        roundButtonDrawable.setStrokeData(strokeWidth, color);
    }

    public void setStrokeColors(int color) {
        roundButtonDrawable.setStrokeColor(color);
    }

    public void setRadius(int radius) {
        roundButtonDrawable.setCornerRadius(radius);
    }

    /**
     * Parameters run clockwise from top-left, matching the pair order the radii array expects.
     */
    public void setEachCornerRadius(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        roundButtonDrawable.setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius});
    }

    /**
     * setColors takes over from any solid colour set through setBackgroundColor, and the
     * orientation applies to linear gradients.
     */
    public void setGradient(int gradientType, GradientDrawable.Orientation orientation, int[] colors) {
        roundButtonDrawable.setGradientType(gradientType);
        roundButtonDrawable.setOrientation(orientation);
        roundButtonDrawable.setColors(colors);
    }

    /**
     * This avoids any issue where the padding values get cancelled out
     * when the background is updated.
     */
    public static void setBackgroundKeepingPadding(View view, Drawable background) {
        // Padding is captured first because the new background's own padding may replace it inside
        // setBackground.
        int[] padding = new int[]{
                view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
        view.setBackground(background);
        view.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }
}
