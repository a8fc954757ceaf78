/*
 * Supplies the pages of an image banner: onCreateHolder builds a bare full-size ImageView for each
 * page, and onBindView loads each BannersBean's img into it with Glide. ImageHolder only keeps
 * that ImageView, so the two methods must agree that the item view is an ImageView.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sylevan.yhmalls.module_mine.points.bean.BannersBean
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class MyBannerAdapter(imageUrls: List<BannersBean?>?) :
        BannerAdapter<BannersBean?, MyBannerAdapter.ImageHolder?>(imageUrls) {

        //创建ViewHolder
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            val context: Context = parent.context
            val view = ImageView(context)

            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            // Rounded corners of radius 10 are applied only from API level 21, so older devices
            // show square corners.
            if (Build.VERSION.SDK_INT >= 21) {
                BannerUtils.setBannerRound(view, 10f)
            }
            return ImageHolder(view)
        }

        override fun onBindView(holder: ImageHolder?, data: BannersBean?, position: Int, size: Int) {
            // A null holder or null data skips the Glide load, so the page gets no image from this
            // bind.
            if (holder != null && data != null) {
                Glide.with(holder.itemView)
                        .load(data.img)
                        .into(holder.imageView)
            }
        }

        class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
            var imageView: ImageView

            init {
                // The cast holds because onCreateHolder always passes an ImageView as the item
                // view.
                imageView = view as ImageView
            }
        }
    }
