// Stand-in for GSYVideoPlayer: the one shared playback (of nothing): which player plays, whether
// sound is muted, and which player is full screen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager instance = new GSYVideoManager();

    private boolean needMute;
    private StandardGSYVideoPlayer currentPlayer;
    private StandardGSYVideoPlayer fullscreenPlayer;

    public static GSYVideoManager instance() {
        return instance;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isPlaying() {
        return currentPlayer != null && currentPlayer.isPlaying();
    }

    /** Makes player the one that plays, resetting the one before. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (currentPlayer != null && currentPlayer != player) {
            currentPlayer.onVideoReset();
        }
        currentPlayer = player;
    }

    public void setFullscreenPlayer(StandardGSYVideoPlayer player) {
        fullscreenPlayer = player;
    }

    public static void releaseAllVideos() {
        if (instance.currentPlayer != null) {
            StandardGSYVideoPlayer player = instance.currentPlayer;
            instance.currentPlayer = null;
            player.onVideoReset();
        }
    }

    public static void onPause() {
        if (instance.currentPlayer != null) {
            instance.currentPlayer.onVideoPause();
        }
    }

    /** Leaves full screen; false when no player is full screen. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = instance.fullscreenPlayer;
        if (player == null) {
            return false;
        }
        player.clearFullscreen();
        return true;
    }
}
