/*
 * Plays one video from the "videoUrl" intent extra in a GSYVideoPlayer. initData reads the URL,
 * and initView sets up the player, shows and wires its back button, and starts playback at once.
 * onPause and onResume pause and resume the player with the activity. onDestroy releases all GSY
 * players. onBackPressed clears the player's callbacks before leaving.
 */
package com.sylevan.yhmalls.module_home.business.shop.home

import android.os.Bundle
import android.view.View

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_home.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class ShopDetailVideoActivity : BaseActivity() {
    var videoUrl: String? = ""

    override fun contentViewId(): Int {
        return R.layout.activity_video_play
    }

    override fun initData(savedInstanceState: Bundle?) {
        val launchIntent = intent
        if (launchIntent != null) {
            videoUrl = launchIntent.getStringExtra("videoUrl")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The player is looked up by id on each use rather than kept in a field.
        findViewById<StandardGSYVideoPlayer>(R.id.gsy_video).setUp(videoUrl, false, "")
        findViewById<StandardGSYVideoPlayer>(R.id.gsy_video).getBackButton().setVisibility(View.VISIBLE)
        findViewById<StandardGSYVideoPlayer>(R.id.gsy_video).setIsTouchWiget(true)
        //设置返回按键功能
        findViewById<StandardGSYVideoPlayer>(R.id.gsy_video).getBackButton().setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                                // Routing through onBackPressed makes the player's back button
                                // also clear its callbacks before the activity closes.
                                onBackPressed()
            }
        })


        findViewById<StandardGSYVideoPlayer>(R.id.gsy_video).startPlayLogic()


        // Simulates a tap on the start button so playback begins without user input.
        findViewById<StandardGSYVideoPlayer>(R.id.gsy_video).startButton.performClick()
    }

    override fun onPause() {
        super.onPause()
        findViewById<StandardGSYVideoPlayer>(R.id.gsy_video).onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<StandardGSYVideoPlayer>(R.id.gsy_video).onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video GSYVideoManager holds, not only this screen's player.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        // Detaches the player's callbacks so none fire while the activity is finishing.
        findViewById<StandardGSYVideoPlayer>(R.id.gsy_video).setVideoAllCallBack(null)
        super.onBackPressed()
    }


}
