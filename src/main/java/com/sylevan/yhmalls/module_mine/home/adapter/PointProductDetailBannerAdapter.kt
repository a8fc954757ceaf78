/*
 * Drives a product-detail banner whose pages are images or videos, chosen by each
 * ProductBannerUrl's type. The view type selects ImageHolder or VideoHolder, and onBindView then
 * either loads the image or sets up a video that starts playing muted at once. Mute lives on the
 * shared GSYVideoManager instance, so every player using that manager sees the same flag.
 */
package com.sylevan.yhmalls.module_mine.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.bean.ProductBannerUrl
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.youth.banner.adapter.BannerAdapter

class PointProductDetailBannerAdapter(
    val ctx: Context,
    val imgUrls: List<ProductBannerUrl>
) :
    BannerAdapter<ProductBannerUrl, RecyclerView.ViewHolder>(imgUrls) {

    /**
     * The banner position is translated with getRealPosition before indexing imgUrls. The item's
     * own type becomes the view type: 1 is read as image and 2 as video.
     */
    override fun getItemViewType(position: Int): Int {
        return imgUrls[getRealPosition(position)].type
    }

    /**
     * Any view type other than 1 or 2 yields a null holder.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        return if (viewType == 1) {
            val inflate =
                LayoutInflater.from(ctx).inflate(R.layout.vip_product_detail_banner_imageview, null)
            // Inflating with a null parent drops the root's layout params, so MATCH_PARENT is set
            // by hand to make the page fill the banner.
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            inflate.layoutParams = params
            ImageHolder(inflate)
        } else if (viewType == 2) {
            val videoView =
                LayoutInflater.from(ctx).inflate(R.layout.vip_product_detail_banner_videoview, null)
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            videoView.layoutParams = params
            VideoHolder(videoView)
        } else null
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: ProductBannerUrl?,
        position: Int,
        size: Int,
    ) {
        if (holder == null) {
            return
        }
        if (data != null) {
            when {
                holder.itemViewType == 1 -> {
                    // 图片
                    val imgHolder = holder as ImageHolder
                    ImageLoaderManager.getInstance()
                        .load(ctx, data.url, imgHolder.ivProductDetailBannerView)
                }
                holder.itemViewType == 2 -> {
                    val videoHolder = holder as VideoHolder
                    // Every video bind forces mute back on and resets the icon, so a freshly bound
                    // page starts silent even if sound was turned on earlier.
                    val gsyVideoManager = GSYVideoManager.instance()
                    //设置默认静音
                    gsyVideoManager.isNeedMute = true
                    videoHolder.volumeControl.setImageResource(R.drawable.ic_close_volume)
                    videoHolder.standardGYSPlayer.setUp("http://media.shop.example/" + data.url,
                        false, "")
                    // Playback starts as soon as the page is bound, and the fullscreen and back
                    // buttons are hidden.
                    videoHolder.standardGYSPlayer.startPlayLogic()
                    videoHolder.standardGYSPlayer.fullscreenButton.visibility = View.GONE
                    videoHolder.standardGYSPlayer.backButton.visibility = View.GONE

                    // Each tap reads the current global mute flag and flips it, swapping the icon
                    // to match: muted becomes unmuted with ic_vol_open, and unmuted becomes muted
                    // with ic_close_volume.
                    videoHolder.volumeControl.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            val gsyVideoManager = GSYVideoManager.instance()
                            if (gsyVideoManager.isNeedMute) {
                                GSYVideoManager.instance().isNeedMute = false
                                videoHolder.volumeControl.setImageResource(R.drawable.ic_vol_open)
                            } else {
                                GSYVideoManager.instance().isNeedMute = true
                                videoHolder.volumeControl.setImageResource(R.drawable.ic_close_volume)
                            }
                        }
                    })

                }
            }


        }
    }


    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivProductDetailBannerView: ImageView = view.findViewById(R.id.iv_product_detail_banner_view)
    }

    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val standardGYSPlayer: StandardGSYVideoPlayer = view.findViewById(R.id.standardGYSPlayer)
        val volumeControl: ImageView = view.findViewById(R.id.iv_volume_control)
    }


}
