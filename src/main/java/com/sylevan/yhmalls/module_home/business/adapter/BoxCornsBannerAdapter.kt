/*
 * Shows a shop detail banner whose pages are either a picture or a video. Each page is inflated
 * from one layout holding both an image view and a video player. onBindView uses the item's type
 * to pick which of the two is visible, then loads the picture or sets up and starts the video. It
 * also wires the player's fullscreen button to the held activity. Types other than 0 and 2 leave
 * both views as the last bind left them.
 */
package com.sylevan.yhmalls.module_home.business.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.ImageRes
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity
import com.shuyu.gsyvideoplayer.video.BoxLifeVideoPlayer
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * 轮播图片适配器
 */
class BoxCornsBannerAdapter(
    imageUrls: List<ImageRes>,
    styleFlag: Boolean?,
    activity: HomeShopDetailActivity
) : BannerAdapter<ImageRes, BoxCornsBannerAdapter.ImageHolder>(imageUrls) {

    private var flag: Boolean? = styleFlag

    var activity: HomeShopDetailActivity? = activity

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val inflate =
            LayoutInflater.from(parent!!.context).inflate(R.layout.shop_detail_banner_view, null)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        inflate.layoutParams = layoutParams
        val imageView = inflate.findViewById<View>(R.id.banner_imageview)
        val img = imageView as ImageView
        if (Build.VERSION.SDK_INT >= 21) {
            // The corner radius is 10dp converted to pixels, so it scales with screen density.
            BannerUtils.setBannerRound(
                img,
                ScreenUtil.dip2px(BaseApplication.instance, 10f).toFloat()
            )
        }
        return ImageHolder(inflate)
    }

    override fun onBindView(holder: ImageHolder?, data: ImageRes?, position: Int, size: Int) {
        if (holder == null) return
        // The back button is hidden for every item, whatever its type.
        holder.gsyVideoPlayer.backButton.visibility = View.GONE;

        if (data?.type == 0) {//图片
            holder.gsyVideoPlayer.visibility = View.GONE
            // Holders are reused across pages, so a page that last held a video is paused here
            // before it shows a picture.
            holder.gsyVideoPlayer.onVideoPause()
            holder.imageView.visibility = View.VISIBLE
            ImageLoaderManager.getInstance()
                .load(BaseApplication.instance, data.imageUrl, holder.imageView)
        }

        // Type 2 is a video: the picture is hidden, the player is given imageUrl and starts at
        // once on bind. The fullscreen listener is set again on every bind and opens fullscreen
        // over the held activity.
        if (data?.type == 2) {
            holder.imageView.visibility = View.GONE
            holder.gsyVideoPlayer.visibility = View.VISIBLE
            holder.gsyVideoPlayer.setUp(data.imageUrl, false, "")
            holder.gsyVideoPlayer.startPlayLogic()
            holder.gsyVideoPlayer.showFullAnimation = true

            //增加全屏按钮
            holder.gsyVideoPlayer.fullscreenButton.setOnClickListener {
                //直接全屏
                holder.gsyVideoPlayer.startWindowFullscreen(activity, false, true)
            }
        }
    }


    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both ids must exist in the inflated layout; the results go into non-null properties, so
         * a missing view fails when the holder is built.
         */
        var imageView: ImageView = view.findViewById(R.id.banner_imageview)
        var gsyVideoPlayer: BoxLifeVideoPlayer = view.findViewById(R.id.gsyVideoPlayer)

    }
}
