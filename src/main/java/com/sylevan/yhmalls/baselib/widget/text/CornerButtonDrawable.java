/*
 * Builds a GradientDrawable background from RoundButton style attributes and keeps its stroke
 * width so the stroke colour can be changed by itself later. fromAttrSet reads background colour,
 * corner radii and stroke from the attribute set and default style, recycles the TypedArray, then
 * configures a new drawable; the package-private setters serve CornerTextView in the same package.
 */
package com.sylevan.yhmalls.baselib.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.sylevan.yhmalls.baselib.R;

public class CornerButtonDrawable extends GradientDrawable {
    /**
     * setStroke always takes width and colour together, so the last width is kept here for
     * setStrokeColor to reapply; it starts at 0.
     */
    private int mStrokeWidth = 0;

    void setStrokeData(int strokeWidth, int color) {
        mStrokeWidth = strokeWidth;
        setStroke(strokeWidth, color);
    }

    void setStrokeColor(int color) {
        setStrokeData(mStrokeWidth, color);
    }

    static CornerButtonDrawable fromAttrSet(Context context, AttributeSet set, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.RoundButton, defStyleAttr, 0);

        // Both background and stroke colours fall back to white when the attribute is absent.
        int bgColor = typedArray.getColor(R.styleable.RoundButton_roundBgColor,
                ContextCompat.getColor(context, R.color.white));

        int radius = typedArray.getDimensionPixelSize(R.styleable.RoundButton_roundRadius, 0);
        int topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundButton_topLeftRadius, 0);
        int topRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundButton_topRightRadius, 0);
        int bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundButton_bottomLeftRadius, 0);
        int bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundButton_bottomRightRadius, 0);

        int strokeColor = typedArray.getColor(R.styleable.RoundButton_roundStrokeColor,
                ContextCompat.getColor(context, R.color.white));
        int strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundButton_roundStrokeWidth, 0);

        typedArray.recycle();

        CornerButtonDrawable roundButtonDrawable = new CornerButtonDrawable();
        roundButtonDrawable.setColor(bgColor);
        // Per-corner radii win whenever any one is positive, and the unset corners become 0; e.g.
        // topLeftRadius 8 with the rest unset gives {8,8,0,0,0,0,0,0} and roundRadius is ignored.
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            // The array holds an x/y pair per corner, clockwise from top-left: top-left,
            // top-right, bottom-right, bottom-left.
            roundButtonDrawable.setCornerRadii(new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius});
        } else {
            roundButtonDrawable.setCornerRadius(radius);
        }

        // Applied even when no width was given, so mStrokeWidth is 0 and a later setStrokeColor
        // keeps a zero-width stroke.
        roundButtonDrawable.setStrokeData(strokeWidth, strokeColor);
        return roundButtonDrawable;
    }
}
