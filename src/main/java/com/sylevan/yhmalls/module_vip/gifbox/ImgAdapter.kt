/*
 * Downloads each image path as a file through Glide, prefixed with a fixed base URL, and hands it
 * to a SubsamplingScaleImageView so large images can be shown at full resolution. Each row keeps
 * its pending Glide target in a view tag. When a recycled row is bound again, the old request is
 * cleared before the new one starts, so a late download cannot land in the reused view.
 */
package com.sylevan.yhmalls.module_vip.gifbox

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
import com.sylevan.yhmalls.module_vip.R
import java.io.File

class ImgAdapter(datas: List<String>, val activity: GifBoxDetailActivity) : CommonAdapter<String>(BaseApplication.instance, R.layout.layout_img_item_one, datas) {

    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        holder ?: return
        t ?: return
        val imageView = holder.getView<SubsamplingScaleImageView>(R.id.iv_detail_su)
        (imageView.getTag(R.id.iv_detail_su) as? SimpleTarget<*>)?.let { Glide.with(activity).clear(it) }
        val target = Glide.with(activity).asFile()
                .load("https://img.example/$t").error(com.sylevan.yhmalls.baselib.R.drawable.load_error_icon)
                .skipMemoryCache(true)
                .into(object : SimpleTarget<File>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        imageView
                                .setImage(
                                        ImageSource.uri(Uri.fromFile(resource)),
                                        ImageViewState(1f, PointF(0f, 0f), 0)
                                )
                    }
                })
        // Stores the target under the view's own id so the next bind of this view can find and
        // clear it.
        imageView.setTag(R.id.iv_detail_su, target)
    }
}
