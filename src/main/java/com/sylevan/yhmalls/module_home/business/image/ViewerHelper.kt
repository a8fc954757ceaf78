package com.sylevan.yhmalls.module_home.business.image

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.imageviewer.core.DataProvider
import com.sylevan.yhmalls.baselib.widget.imageviewer.core.Photo
import com.sylevan.yhmalls.baselib.widget.imageviewer.core.Transformer

/**
 * Opens the full-screen image viewer over a list of ViewDataInfo, starting at the clicked one.
 */
object ViewerHelper {
    fun provideImageViewerBuilder(context: Context, clicked: ViewDataInfo, list: List<ViewDataInfo>): ImageViewerBuilder {
        return ImageViewerBuilder(context, clicked.id, provideViewerDataProvider { list }, MyTransformer())
    }
}

/**
 * Shows the photos of the data provider in a full-screen pager, opened at the photo with the key
 * initKey (the first one when no photo has it). A tap on a photo closes the viewer.
 */
class ImageViewerBuilder(
    private val context: Context,
    private val initKey: Long,
    private val dataProvider: DataProvider,
    private val transformer: Transformer
) {
    fun show(): Dialog {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val photos = dataProvider.loadInitial()
        val pager = ViewPager2(context)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val imageView = ImageView(parent.context)
                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setOnClickListener { dialog.dismiss() }
                return object : RecyclerView.ViewHolder(imageView) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val photo: Photo = photos[position]
                val url = (photo as? ViewDataInfo)?.url
                ImageLoaderManager.getInstance().load(context, url, holder.itemView as ImageView)
            }

            override fun getItemCount(): Int = photos.size
        }
        pager.setCurrentItem(photos.indexOfFirst { it.id() == initKey }.coerceAtLeast(0), false)
        dialog.setContentView(pager)
        dialog.show()
        return dialog
    }
}
