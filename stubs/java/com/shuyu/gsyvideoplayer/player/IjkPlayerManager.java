// Stand-in for GSYVideoPlayer: the ijk player's settings; the stand-in plays nothing, so logs nothing.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    public static void setLogLevel(int logLevel) {
    }
}
