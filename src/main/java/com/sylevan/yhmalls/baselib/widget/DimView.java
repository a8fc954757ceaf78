package com.sylevan.yhmalls.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Semi-transparent overlay put behind popup windows. It fades in when shown and fades out before
 * it is hidden.
 */
public class DimView extends View {
    private static final long ANIM_DURATION = 200;

    public DimView(Context context) {
        this(context, null);
    }

    public DimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout may give its own colour; otherwise half-transparent black.
        if (getBackground() == null) setBackgroundColor(0x80000000);
    }

    public void setVisibilityWithAlphaAnim(final int visibility) {
        animate().cancel();
        if (visibility == VISIBLE) {
            if (getVisibility() != VISIBLE) setAlpha(0f);
            setVisibility(VISIBLE);
            animate().alpha(1f).setDuration(ANIM_DURATION).start();
        } else {
            // The end action runs only if the fade is not cancelled by a later show.
            animate().alpha(0f).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(visibility);
                    setAlpha(1f);
                }
            }).start();
        }
    }
}
