/*
 * Feeds a banner carousel with pictures: onCreateHolder builds one center-cropped image view per
 * page and wraps it in ImageHolder, then onBindView loads the item's img into that view with
 * Glide. The holder treats its root view as the image view, so the two methods have to keep
 * building and reading the same view.
 */
package com.sylevan.yhmalls.module_home.business.adapter

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sylevan.yhmalls.baselib.bean.MarketAlmightyBean
import com.sylevan.yhmalls.baselib.widget.image.AutoSizeImageView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * 轮播图片适配器
 */
class BannerImageAdapter(imageUrls: List<MarketAlmightyBean>) :
    BannerAdapter<MarketAlmightyBean, BannerImageAdapter.ImageHolder>(imageUrls) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val imageView = AutoSizeImageView(parent!!.context) //使用自定义view，动态设置宽高度
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Rounded corners by clipping are applied only from API 21 up; on older devices pages keep
        // square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            //通过裁剪实现圆角
            BannerUtils.setBannerRound(imageView, 20f)
        }
        return ImageHolder(imageView)
    }

    override fun onBindView(
        holder: ImageHolder?,
        data: MarketAlmightyBean?,
        position: Int,
        size: Int
    ) {
        Glide.with(holder!!.itemView)
            .load(data?.img)//要加载的资源地址
            .into(holder.imageView)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This cast works only because onCreateHolder passes the image view itself as the item
         * view; wrapping it in a layout there would make it throw.
         */
        var imageView: ImageView = view as ImageView

    }
}
