/*
 * Implements the picture selector's image-loading hooks with Glide. Plain, thumbnail and GIF loads
 * go straight into the ImageView. The preview load fetches a bitmap first; showBitmap then uses
 * its width and height to decide whether the ordinary view or the subsampling view shows it, and
 * hides the other.
 */
package com.sylevan.yhmalls.module_mine.info.pic_selector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * Glide loads every picture the selector shows; a long picture goes to the scaling view.
 */
object BoxLifeDefaultImageEngine : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // Glide ties the request to the lifecycle of the given context.
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView, callback: OnImageCompleteCallback?
    ) {
        // The loading indicator is hidden on success and on failure alike.
        callback?.onShowLoading()
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback?.onHideLoading()
                showBitmap(resource, imageView, longImageView)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onHideLoading()
            }

            // Left empty: no placeholder is set when the request is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView
    ) {
        // The same preview load, without loading callbacks.
        loadImage(context, url, imageView, longImageView, null)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Folder covers are decoded as bitmaps at 180×180 and center-cropped.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).asGif().load(url).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Grid cells load at 200×200, center-cropped; unlike folder covers, they are not forced to
        // bitmaps.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    private fun showBitmap(bitmap: Bitmap, imageView: ImageView, longImageView: SubsamplingScaleImageView) {
        val isLong = MediaUtils.isLongImg(bitmap.width, bitmap.height)
        // Afterwards exactly one of the two views is visible. The long view also gets zoom and
        // quick-scale enabled and takes the bitmap as a cached source.
        longImageView.visibility = if (isLong) View.VISIBLE else View.GONE
        imageView.visibility = if (isLong) View.GONE else View.VISIBLE
        if (isLong) {
            longImageView.isQuickScaleEnabled = true
            longImageView.isZoomEnabled = true
            longImageView.setImage(ImageSource.cachedBitmap(bitmap))
        } else {
            imageView.setImageBitmap(bitmap)
        }
    }
}
