package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's video player in the banners (BoxCornsBannerAdapter), inflated from its layout; it
 * plays as the standard player does.
 */
public class BoxLifeVideoPlayer extends StandardGSYVideoPlayer {

    public BoxLifeVideoPlayer(Context context) {
        super(context);
    }

    public BoxLifeVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
