/*
 * Shows image strings as banner pages: onCreateHolder builds a full-size, center-cropped,
 * round-cornered ImageView for each page, and onBindView loads that page's string into it.
 */
package com.sylevan.yhmalls.baselib.util.image

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * 通用图片适配器
 */

class BoxCornsBannerAdapter(mDatas: List<String>) :
    BannerAdapter<String, BoxCornsBannerAdapter.ImageHolder?>(mDatas) {
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always passes in the ImageView it creates as the
         * holder's view.
         */
        var imageView: ImageView = view as ImageView
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder? {
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Corner rounding runs only on Lollipop and newer, so older devices show square corners;
        // the radius is 10dp converted to pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(
                imageView,
                ScreenUtil.dip2px(BaseApplication.instance, 10f).toFloat()
            )
        }
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder?, data: String?, position: Int, size: Int) {
         // Does nothing when holder is null; otherwise it hands the page's string and the holder's
         // ImageView to the shared loader.
         holder?.let { ImageLoaderManager.getInstance().load(BaseApplication.instance,data,holder.imageView) }
    }
}
