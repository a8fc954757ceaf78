// Stand-in for GSYVideoPlayer: a player view that takes a video's URL and title and plays nothing.
// It shows a title bar with a back button, the thumbnail, a start button that starts, pauses and
// resumes, and a full-screen button; GSYVideoManager keeps which player plays.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final FrameLayout thumbContainer;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private String url;
    private boolean started;
    private boolean playing;
    private boolean fullscreen;
    private boolean fullAnimation;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        titleBar.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleBar.addView(titleTextView);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    onVideoPause();
                } else if (started) {
                    onVideoResume();
                } else {
                    startPlayLogic();
                }
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        updateViews();
    }

    /**
     * cacheWithPlay is ignored here; in the library it makes the video cache while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        onVideoReset();
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    /**
     * No source is opened: with a URL set, the player counts as playing at once, where the library
     * first prepares the video and plays when it is ready; with no URL it stays stopped.
     */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        started = url != null;
        playing = started;
        updateViews();
    }

    public void onVideoPause() {
        playing = false;
        updateViews();
    }

    public void onVideoResume() {
        playing = started;
        updateViews();
    }

    public void onVideoReset() {
        started = false;
        playing = false;
        updateViews();
    }

    public boolean isPlaying() {
        return playing;
    }

    private void updateViews() {
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        thumbContainer.setVisibility(started ? GONE : VISIBLE);
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getStartButton() {
        return startButton;
    }

    /** Seeking and volume by touch; a player that plays nothing has neither. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** Playback events; a player that plays nothing sends none. */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
    }

    public boolean getShowFullAnimation() {
        return fullAnimation;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        fullAnimation = showFullAnimation;
    }

    /**
     * Only flags this player and records it in GSYVideoManager, ignoring actionBar and statusBar;
     * the library builds a full-screen copy in the window and returns it.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        fullscreen = true;
        GSYVideoManager.instance().setFullscreenPlayer(this);
    }

    public void clearFullscreen() {
        fullscreen = false;
        GSYVideoManager.instance().setFullscreenPlayer(null);
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }
}
