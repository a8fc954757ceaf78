/*
 * Banner adapter that shows each image URL in a center-cropped AutoSizeImageView filling the
 * banner slot. onCreateHolder builds the view and onBindView loads the URL into it through
 * ImageLoaderManager using the application context. ImageHolder casts its view back to
 * AutoSizeImageView, so it works only with views created here.
 */
package com.sylevan.yhmalls.baselib.util.image

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.widget.image.AutoSizeImageView
import com.youth.banner.adapter.BannerAdapter

class BoxBannerAdapter(imageUrls: List<String>) :BannerAdapter<String,BoxBannerAdapter.ImageHolder>(imageUrls){
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        // The parent is asserted non-null; a null parent throws here.
        val context = parent!!.context
        val imageView = AutoSizeImageView(context)
        imageView.layoutParams= ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder?, data: String?, position: Int, size: Int) {
        // A null holder or URL skips loading, so the view keeps whatever image it already had.
        if(holder!=null&&data!=null){
            ImageLoaderManager.getInstance().load(BaseApplication.instance,data,holder.imageView)
        }
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: AutoSizeImageView = view as AutoSizeImageView
    }
}
