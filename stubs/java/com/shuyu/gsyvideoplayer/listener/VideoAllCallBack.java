// Stand-in for GSYVideoPlayer: a player's playback events (a player that plays nothing has none).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
