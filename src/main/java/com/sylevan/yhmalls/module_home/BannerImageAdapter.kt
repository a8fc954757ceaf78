/*
 * Supplies the pages of a banner carousel. onCreateHolder builds a full-size, center-cropped
 * ImageView for ImageHolder to wrap, and onBindView has Glide load the BannerInfo's img into it.
 */
package com.sylevan.yhmalls.module_home

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sylevan.yhmalls.module_home.bean.BannerInfo
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class BannerImageAdapter(imageUrls: List<BannerInfo>) :
    BannerAdapter<BannerInfo, BannerImageAdapter.ImageHolder>(imageUrls) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val imageView = ImageView(parent!!.context).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Corners of radius 20 are rounded only on Lollipop and later; older devices show
                // square images.
                BannerUtils.setBannerRound(it, 20f)
            }

        }
        return ImageHolder(imageView)
    }

    override fun onBindView(
        holder: ImageHolder?,
        data: BannerInfo?,
        position: Int,
        size: Int
    ) {
        // holder is asserted non-null and throws if it is null; a null data item passes a null img
        // to Glide.
        Glide.with(holder!!.itemView).load(data?.img).into(holder.imageView)
    }


    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always passes an ImageView.
         */
        var imageView: ImageView = view as ImageView

    }
}
