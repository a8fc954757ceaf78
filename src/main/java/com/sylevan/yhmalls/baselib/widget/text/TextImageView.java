/*
 * A frame that inflates layout_text_image and sizes and fills its image and text views from
 * attributes. Each constructor runs three steps in order: initDefaultParams computes the scaled
 * default text size, initAttrs reads attributes with fallbacks that depend on it, and init
 * inflates the layout and applies the values. Later setters change the inflated child views
 * directly, and the two background setters target the image, not the frame.
 */
package com.sylevan.yhmalls.baselib.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.sylevan.yhmalls.baselib.R;

public class TextImageView extends FrameLayout {
    /**
     * Text 图片之间的默认间距
     */
    public static final int DEFAULT_PADDING = 2;
    /**
     * Image 的默认宽高
     */
    public static final float IMG_WIDTH = 60;
    /**
     * Like IMG_WIDTH and DEFAULT_PADDING, these fallbacks are used as raw pixels, not converted
     * from dp.
     */
    public static final float IMG_HEIGHT = 60;
    /**
     * Text 的默认颜色
     */
    public static final int TEXT_COLOR = 0xff000000;
    /**
     * Text 的默认尺寸
     */
    public static int TEXT_SIZE;

    private int mTextWidth;
    private int mTextHeight;
    private float mTextSize;
    private int mTextColor;
    private String mText;
    private int mImageSrc;
    /**
     * In pixels; becomes the image's bottom margin.
     */
    private int mTextImagePadding;

    private float imageWidth;
    private float imageHeight;
    private ImageView imageView;
    private TextView textView;

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaultParams(context);
        initAttrs(context, attrs);
        init(context);
    }

    private void initDefaultParams(Context context) {
        // TEXT_SIZE is static, so each construction overwrites it for all instances with the
        // density of its own context.
        TEXT_SIZE = sp2px(context, 12);
    }

    /**
     * sp2px:
     *
     * @param spVal sp
     * @return 像素
     */
    public static int sp2px(Context context, float spVal) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 12sp at
        // scaledDensity 2.75 gives 33.0 + 0.5 = 33.5, truncated to 33.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Without attrs nothing is read and the constant fallbacks are used; with a given set they
        // are used only for attributes missing from it.
        if (attrs == null) {
            imageWidth = IMG_WIDTH;
            imageHeight = IMG_HEIGHT;
            mTextImagePadding = DEFAULT_PADDING;
            mTextWidth = 100;
            mTextHeight = 40;
            mTextSize = TEXT_SIZE;
            mTextColor = TEXT_COLOR;
            return;
        }

        // Attributes missing from the set take the pixel fallbacks; mImageSrc becomes 0 and mText
        // stays null when unset.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextImageView);
        // image 资源相关
        imageWidth = a.getDimension(R.styleable.TextImageView_image_width, IMG_WIDTH);
        imageHeight = a.getDimension(R.styleable.TextImageView_image_height, IMG_HEIGHT);
        // 图片资源id
        mImageSrc = a.getResourceId(R.styleable.TextImageView_image_src, 0);
        // text和图片间距
        mTextImagePadding = a.getDimensionPixelSize(R.styleable.TextImageView_text_image_padding, DEFAULT_PADDING);
        // text 相关属性
        mTextWidth = (int) a.getDimension(R.styleable.TextImageView_text_width, 100);
        mTextHeight = (int) a.getDimension(R.styleable.TextImageView_text_height, 40);
        mText = a.getString(R.styleable.TextImageView_text_str);
        // The fallback TEXT_SIZE must already be computed, which is why initDefaultParams runs
        // before initAttrs.
        mTextSize = a.getDimensionPixelSize(R.styleable.TextImageView_text_size, TEXT_SIZE);
        mTextColor = a.getColor(R.styleable.TextImageView_text_color, TEXT_COLOR);

        a.recycle();

    }

    private void init(Context context) {
        // ViewGroups skip onDraw by default; clearing that flag lets the onDraw override run.
        setWillNotDraw(false);
        // Inflated without a parent, so the root's XML layout params are dropped and addView later
        // gives it FrameLayout's default wrap_content params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_text_image, null);
        imageView = view.findViewById(R.id.fast_iv);
        // The cast requires fast_iv's parent in the layout to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = (int) imageWidth;
        params.height = (int) imageHeight;
        params.setMargins(0, 0, 0, mTextImagePadding);
        imageView.setLayoutParams(params);
        // With no image_src this passes 0, which leaves the image view empty.
        imageView.setImageResource(mImageSrc);

        textView = view.findViewById(R.id.fast_tv);
        textView.setTextColor(mTextColor);
        TextPaint paint = textView.getPaint();
        // The size goes straight onto the paint in pixels, bypassing TextView's unit handling.
        paint.setTextSize(mTextSize);

        textView.setText(mText == null ? "" : mText);
        addView(view);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setImageResource(@DrawableRes int id) {
        imageView.setImageResource(id);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }


    /**
     * Overrides the View method so the background goes to the image view, leaving the frame's own
     * background untouched.
     */
    public void setBackgroundResource(int resId) {
        imageView.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int color) {
        imageView.setBackgroundColor(color);
    }

    public void setText(String text) {
        text = text == null ? "" : text;
        textView.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(float textSize) {
        // Pixel units, unlike TextView's one-argument setTextSize, which takes sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
