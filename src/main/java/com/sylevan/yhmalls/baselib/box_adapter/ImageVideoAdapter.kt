/*
 * Feeds a banner that mixes images and videos, with viewType 1 giving a video holder and any other
 * value an image holder. Image rows load through ImageLoaderManager. A video row sets up and
 * starts a muted GSY player only when the shared manager reports nothing playing, and its volume
 * icon follows the item's isOpenVolume flag. The volume button flips both the global mute flag and
 * that item flag, so on rebind the icon follows the item while the sound follows the manager.
 */
package com.sylevan.yhmalls.baselib.box_adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class ImageVideoAdapter(
    val activity: BaseActivity,
    val datas: List<ImageVideoBannerData>
) : BannerAdapter<ImageVideoBannerData, RecyclerView.ViewHolder>(datas) {

    var imageHolder: ImageHolder? = null
    var videoHolder: VideoHolder? = null

    override fun getItemViewType(position: Int): Int {
        // getRealPosition maps the banner's looped position to an index in datas, so the type
        // comes from the real item.
        return datas[getRealPosition(position)].viewType
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        //创建不同的ViewHolder
        return if (viewType != 1) {//非视频
            Logger.e("videoPlayer", 2222222)

            ImageHolder(
                BannerUtils.getView(
                    parent ?: FrameLayout(BaseApplication.instance),
                    R.layout.brand_banner_image
                )
            )
        } else {

            Logger.e("videoPlayer", 111111)

            VideoHolder(
                BannerUtils.getView(
                    parent ?: FrameLayout(BaseApplication.instance),
                    R.layout.banner_video_lib
                )
            )
        }
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: ImageVideoBannerData?,
        position: Int,
        size: Int
    ) {
        holder ?: return
        data ?: return

        // The holder was built by onCreateHolder from the same viewType test, which keeps these
        // casts in step.
        if (holder.itemViewType != 1) {//非视频
            val imageHolder = holder as ImageHolder
            ImageLoaderManager.getInstance()
                .load(
                    BaseApplication.instance,
                    data.url,
                    imageHolder.imageView
                )
        } else {
            val videoHolder = holder as VideoHolder

            // Setup and start run only when the shared manager isn't playing, so rebinding during
            // playback leaves the running video alone. Each fresh start is muted, and the item
            // flag is reset to match.
            if (!GSYVideoManager.instance().isPlaying!!) {
                videoHolder.player.setUp(convert(data.url), true, "")
                GSYVideoManager.instance().isNeedMute = true
                data.isOpenVolume = false
                videoHolder.player.startPlayLogic()
            }

            videoHolder.player.backButton.visibility = View.GONE
            // The icon is taken from the item's flag, not from the manager.
            if (data.isOpenVolume) {
                videoHolder.ivVolume.setImageResource(R.drawable.ic_vol_open)
            } else {
                videoHolder.ivVolume.setImageResource(R.drawable.ic_close_volume)
            }
            // 设置全屏按钮功能
            videoHolder.player.fullscreenButton.setOnClickListener {
                videoHolder.player.startWindowFullscreen(activity, false, true)
            }
            // The manager flag is set from the item flag before that flag is inverted. For
            // example, with isOpenVolume true, a tap mutes, shows the closed icon and leaves the
            // flag false.
            videoHolder.ivVolume.setOnClickListener {
                //控制音量
                if (data.isOpenVolume) {
                    GSYVideoManager.instance().isNeedMute = true
                    videoHolder.ivVolume.setImageResource(R.drawable.ic_close_volume)
                } else {
                    GSYVideoManager.instance().isNeedMute = false
                    videoHolder.ivVolume.setImageResource(R.drawable.ic_vol_open)
                }
                data.isOpenVolume = !data.isOpenVolume
            }

            // A new ImageView is made on every bind and loaded from the raw url, without convert,
            // as the player's cover image.
            val imageView = ImageView(BaseApplication.instance)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoaderManager.getInstance()
                .load(
                    BaseApplication.instance,
                    data.url,
                    imageView
                )

            videoHolder.player.setThumbImageView(imageView)//缩略图
        }
    }

    private fun convert(url: String?): String {
        // Empty input gives an empty string, and a string containing "http" is kept. Anything else
        // is prefixed with the image host.
        if (TextUtils.isEmpty(url)) return ""
        return if (url?.contains("http")!!) {
            url
        } else "https://img-cdn.example/" + url
    }
}
