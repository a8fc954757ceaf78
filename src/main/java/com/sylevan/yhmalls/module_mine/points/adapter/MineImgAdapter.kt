/*
 * Shows each image path in a zoomable SubsamplingScaleImageView. Glide downloads the image as a
 * full-size file, and the view then loads it from that file's URI. The Glide target is stored as a
 * tag on the view. When a reused view is rebound, the earlier request is cleared before the new
 * one starts.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.graphics.PointF
import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_mine.R

import java.io.File

/**
 * 积分兑换
 */
class MineImgAdapter(datas: MutableList<String>)
    : CommonAdapter<String>(BaseApplication.instance, R.layout.layout_img_item_two, datas){

    override fun convert(holder: ViewHolder?, t: String?, position: Int){
        if(holder == null || t == null){
            return
        }

        val imageView = holder.getView<SubsamplingScaleImageView>(R.id.iv_detail_two)
        (imageView.getTag(R.id.iv_detail_two) as? SimpleTarget<*>)?.let { Glide.with(BaseApplication.instance).clear(it) }
        // Uses asFile with SIZE_ORIGINAL to fetch the unscaled file, which the scale view decodes
        // itself. skipMemoryCache keeps the result out of Glide's memory cache.
        val target = Glide.with(BaseApplication.instance)
                .asFile()
                .load("https://img.shop.example/"+t)
                .error(com.sylevan.yhmalls.baselib.R.drawable.load_error_icon)
                .skipMemoryCache(true)
                .into(object: SimpleTarget<File>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL){
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        // Starts every image at a fixed state: scale 1, centre point (0,0) and
                        // orientation 0.
                        imageView.setImage(
                                ImageSource.uri(Uri.fromFile(resource)),
                                ImageViewState(1f, PointF(0f, 0f), 0))
                    }
                })
        // Keyed by the view id, so the next convert on this view can find and clear this target.
        imageView.setTag(R.id.iv_detail_two, target)
    }



}
