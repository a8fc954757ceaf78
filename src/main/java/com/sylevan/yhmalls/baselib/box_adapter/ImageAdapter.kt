/*
 * Shows brand-detail rows as either a video player or a screen-width image, built from a list of
 * BrandGoodsDetailImg. Type 0 sets up a GSY player with a volume button that reads and writes the
 * player manager's global mute flag, so every video row shares one mute state. Type 1 loads a
 * bitmap through Glide and resizes the view to the screen width, keeping the aspect ratio. The
 * screen width is read once at construction. Any other type leaves both views as they were.
 */
package com.sylevan.yhmalls.baselib.box_adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.BrandGoodsDetailImg
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class ImageAdapter(val ctx: Context, datas: MutableList<BrandGoodsDetailImg>) :
    CommonAdapter<BrandGoodsDetailImg?>(
        ctx,
        R.layout.item_detail_image, datas
    ) {
    /**
     * Screen width in pixels, read once in init from the application context. Every image row uses
     * it as its target width.
     */
    private val screenWidth: Int
    override fun convert(holder: ViewHolder?, t: BrandGoodsDetailImg?, position: Int) {
        // A null holder or item leaves the row unbound.
        if (holder == null || t == null) return
        val videoContainer: FrameLayout =
            holder.getView(R.id.fl_gsyVideo_player_item_brand_detail) as FrameLayout
        val detailPlayer: StandardGSYVideoPlayer =
            holder.getView(R.id.gsyVideo_player_item_brand_detail) as StandardGSYVideoPlayer
        val imageView = holder.getImageView(R.id.iv_item_brand_detail)
        val ivVolumeVideo = holder.getImageView(R.id.iv_item_brand_volume_video)
        if (t.type == 0) {
            //视频
            imageView.visibility = View.GONE
            videoContainer.visibility = View.VISIBLE

            // The video path is appended to a fixed host without the full-URL check that image
            // rows get through convert.
            detailPlayer.setUp("http://video-cdn.example/" + t.imageUrl, false, "")
            detailPlayer.backButton.visibility = View.GONE
            // The icon mirrors the global mute flag, so a recycled row shows whatever state
            // another row last set.
            if (GSYVideoManager.instance().isNeedMute) {
                ivVolumeVideo.setImageResource(R.drawable.ic_close_volume)
            } else {
                ivVolumeVideo.setImageResource(R.drawable.ic_vol_open)
            }
            // 设置全屏按钮功能
            detailPlayer.fullscreenButton.setOnClickListener {
                detailPlayer.startWindowFullscreen(ctx, false, true)
            }
            // Flips the shared mute flag and swaps this row's icon to match. Other visible rows
            // keep their old icon until they rebind.
            ivVolumeVideo.setOnClickListener {
                //控制音量
                if (GSYVideoManager.instance().isNeedMute) {
                    GSYVideoManager.instance().isNeedMute = false
                    ivVolumeVideo.setImageResource(R.drawable.ic_vol_open)
                } else {
                    GSYVideoManager.instance().isNeedMute = true
                    ivVolumeVideo.setImageResource(R.drawable.ic_close_volume)
                }
            }

        } else if (t.type == 1) {
            //图片
            imageView.visibility = View.VISIBLE
            videoContainer.visibility = View.GONE
            // The Glide target from the last bind is stored as a view tag. Clearing it first stops
            // an earlier, slower load from landing in this recycled view after the new one.
            val previous = imageView.getTag(R.id.iv_item_brand_detail) as? CustomTarget<*>
            if (previous != null) Glide.with(BaseApplication.instance).clear(previous)
            val target = Glide.with(BaseApplication.instance)
                .asBitmap()
                .load(convert(t.imageUrl))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The scale maps bitmap width to screen width. For example, an 800×1200
                        // bitmap on a 1080-pixel screen gives 1.35, so the view becomes 1080×1620.
                        val scaleIv = screenWidth * 1.0f / resource.width
                        val params = imageView.layoutParams

                        params.width = screenWidth
                        params.height = (resource.height * scaleIv).toInt()
                        imageView.layoutParams = params
                        imageView.setImageBitmap(resource)
                    }

                    // Runs when the request is cleared, such as by the clear call above, so the
                    // view drops the bitmap Glide is releasing.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageView.setImageDrawable(placeholder)
                    }
                })
            // Stored under the image view's own id as the key, so the next bind of this view can
            // find and clear it.
            imageView.setTag(R.id.iv_item_brand_detail, target)
        }
    }

    /**
     * Returns an empty string for null or empty input and keeps any string containing "http"
     * unchanged. Anything else gets the image host prefixed: "a/b.jpg" becomes that host followed
     * by "a/b.jpg".
     */
    private fun convert(url: String?): String {
        if (TextUtils.isEmpty(url)) return ""
        return if (url?.contains("http") == true) {
            url
        } else "https://img-cdn.example/" + url
    }

    init {
        screenWidth = ScreenUtil.getScreenWidth(BaseApplication.instance)
    }
}
