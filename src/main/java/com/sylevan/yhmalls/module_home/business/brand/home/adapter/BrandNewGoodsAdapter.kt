/*
 * Binds new brand goods into rows whose image Glide loads as a bitmap and sizes to the full screen
 * width, keeping its aspect ratio. The Glide target for a row is stored as a tag on its ImageView.
 * The next bind of that recycled view can then clear the earlier request before it creates and
 * stores a new target.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.ex.urlConvert
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.BrandNewGoods

class BrandNewGoodsAdapter(ctx: Context, layoutId: Int, datas: List<BrandNewGoods>) :
        CommonAdapter<BrandNewGoods>(ctx, layoutId, datas) {
    /**
     * The full screen width in pixels, read once for each adapter; every image is stretched to
     * exactly this width.
     */
    private val screenWidth: Int = ScreenUtil.getScreenWidth(BaseApplication.instance)

    override fun convert(holder: ViewHolder?, t: BrandNewGoods?, position: Int) {
        if (holder == null || t == null) {
            return
        }
        val imageView = holder.getImageView(R.id.iv_new_goods)
        val previous = imageView.getTag(R.id.iv_new_goods) as? CustomTarget<*>
        // Clearing cancels the earlier request, so a slow load for the row's previous item cannot
        // land on the view now showing another item.
        if (previous != null) Glide.with(BaseApplication.instance).clear(previous)
        val target = Glide.with(BaseApplication.instance)
                .asBitmap()
                .load(t.mainImg.urlConvert())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Scale factor to fill the width, e.g. screen 1080, bitmap 540 x 720 gives
                        // scale = 2 and height 1440.
                        val scale = screenWidth * 1.0f / resource.width
                        imageView.layoutParams.also {
                            it.width = screenWidth
                            it.height = (scale * resource.height).toInt()
                        }
                        // Setting the same params object back asks the view for a new layout,
                        // which changing the fields alone does not do.
                        imageView.layoutParams = imageView.layoutParams
                        imageView.setImageBitmap(resource)
                    }

                    // The bitmap was set directly on the view, so it is taken off again here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageView.setImageDrawable(placeholder)
                    }
                })
        // The target is stored under the view's own id as the tag key and read back at the top of
        // the next bind.
        imageView.setTag(R.id.iv_new_goods, target)

        holder.setText(R.id.tv_goods_name, t.name)
        holder.setText(R.id.tv_goods_introduce, t.introduce)
        holder.setOnItemChildClickListener(R.id.llyout_brand_new_goods)
    }
}
