/*
 * Feeds a looping banner with product media, choosing an image or a video view for each entry from
 * its type field. getItemViewType reads the type, onCreateHolder inflates the matching layout, and
 * onBindView loads the picture or starts the player. Mute state lives on the shared
 * GSYVideoManager singleton, so every video item and its volume button read and write one flag.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.bean.ProductBannerUrl
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_vip.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.youth.banner.adapter.BannerAdapter

class ProductDetailBannerAdapter(
    val ctx: Context,
    val imgUrls: List<ProductBannerUrl>
) :
    BannerAdapter<ProductBannerUrl, RecyclerView.ViewHolder?>(imgUrls) {

    override fun getItemViewType(position: Int): Int {
        // The banner pads positions so it can loop, so getRealPosition maps the adapter position
        // to an index in imgUrls before the type is read.
        return imgUrls[getRealPosition(position)].type
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        var holder: RecyclerView.ViewHolder? = null
        // Type 1 yields an ImageHolder and type 2 a VideoHolder; any other value leaves holder
        // null.
        if (viewType == 1) {
            //图片
            var imageView =
                LayoutInflater.from(ctx).inflate(R.layout.vip_product_detail_banner_imageview, null)
            // Inflating with a null parent drops the layout's own params, so full-size params are
            // set here to fill the banner page.
            imageView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            holder = ImageHolder(imageView)
        } else if (viewType == 2) {
            var videoView =
                LayoutInflater.from(ctx).inflate(R.layout.vip_product_detail_banner_videoview, null)
            videoView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            //视频
            holder = VideoHolder(videoView)
        }
        return holder
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: ProductBannerUrl?,
        position: Int,
        size: Int
    ) {
        // A null holder, such as one from an unknown type, or null data binds nothing.
        if (holder == null) return
        if (data != null) {
            if (holder.itemViewType == 1) {
                //图片
                ImageLoaderManager.getInstance()
                    .load(ctx, data.url, (holder as ImageHolder).ivProductDetailBannerView)
            } else if (holder.itemViewType == 2) {
                val holder = (holder as VideoHolder)
                // This singleton is shared by all players, so the mute setting below applies to
                // every video, not just this page.
                var gsyVideoManager: GSYVideoManager = GSYVideoManager.instance()

                //设置静音
                gsyVideoManager.isNeedMute = true
                // Each bind resets to muted and shows the closed-volume icon, so the icon and the
                // flag start in step.
                holder.volumeControl.setImageResource(R.drawable.ic_close_volume)

                //播放网络视频
                holder.standardGYSPlayer.setUp("http://media.example/" + data.url, false, "")
                holder.standardGYSPlayer.startPlayLogic()
                var ivFull = holder.standardGYSPlayer.fullscreenButton
                // The fullscreen and back buttons are hidden so the player stays inside the banner
                // page.
                ivFull.visibility = View.GONE
                var ivBack = holder.standardGYSPlayer.backButton
                ivBack.visibility = View.GONE

                /**
                 * 点击按钮控制 开启或关闭视频声音
                 */
                holder.volumeControl.setOnClickListener(View.OnClickListener {
                    //如果设置为静音  点击后再次开启声音
                    if (GSYVideoManager.instance().isNeedMute) {
                        GSYVideoManager.instance().isNeedMute = false
                        holder.volumeControl.setImageResource(R.drawable.ic_vol_open)
                    } else {
                        GSYVideoManager.instance().isNeedMute = true
                        holder.volumeControl.setImageResource(R.drawable.ic_close_volume)
                    }
                })
            }
        }
    }

    //图片ViewHolder
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivProductDetailBannerView: ImageView = view.findViewById(R.id.iv_product_detail_banner_view)
    }

    //视频ViewHolder
    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val standardGYSPlayer: StandardGSYVideoPlayer = view.findViewById(R.id.standardGYSPlayer)
        val volumeControl: ImageView = view.findViewById(R.id.iv_volume_control)
    }

}
