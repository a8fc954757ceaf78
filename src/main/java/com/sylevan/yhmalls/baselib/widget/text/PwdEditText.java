/*
 * Shows a numeric password field of at most LENGTH digits as a row of bordered boxes. The
 * constructor limits input and hides the cursor and background. onDraw replaces the normal text
 * drawing, drawing one box per digit slot and a dot in each of the first length() boxes, so the
 * dots follow the current text length. setBorderColor repaints the boxes in a new colour.
 */
package com.sylevan.yhmalls.baselib.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit payment password field drawn as six boxes with a dot for each digit typed. The
 * border colour can be changed, e.g. to red after a wrong password.
 */
public class PwdEditText extends AppCompatEditText {
    /**
     * This is both the input length limit and the number of boxes drawn.
     */
    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 1 dp in px.
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFFD0D0D0);
        dotPaint.setColor(Color.BLACK);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter rejects input beyond six characters, so no more than six dots appear.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        // onDraw paints everything, so the default background and cursor would only overlap the
        // boxes.
        setBackground(null);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * super.onDraw is not called, so the typed digits themselves never appear, only the dots.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the outer border lines inside the view instead of
        // clipped.
        float half = borderPaint.getStrokeWidth() / 2;
        // Example: width 600 and stroke 3 give half 1.5 and boxWidth (600-3)/6 = 99.5.
        float boxWidth = (getWidth() - 2 * half) / LENGTH;
        float height = getHeight();
        int typed = length();
        for (int i = 0; i < LENGTH; i++) {
            float left = half + i * boxWidth;
            rect.set(left, half, left + boxWidth, height - half);
            canvas.drawRect(rect, borderPaint);
            // With boxWidth 99.5 and height 120, the dot radius is 99.5/8 ≈ 12.4, centred in the
            // box.
            if (i < typed) canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(boxWidth, height) / 8, dotPaint);
        }
    }
}
