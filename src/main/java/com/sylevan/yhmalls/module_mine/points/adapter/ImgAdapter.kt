/*
 * Shows a list of image URLs, loading each string into the iv_detail view of a fixed item layout.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R

/**
 * The application context and layout are fixed here, so callers supply only the URL list.
 */
class ImgAdapter(datas: List<String>) :
    CommonAdapter<String>(BaseApplication.instance, R.layout.layout_img_item, datas) {

    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        if (holder != null && t != null) {
            ImageLoaderManager.getInstance()
                .load(BaseApplication.instance, t, holder.getImageView(R.id.iv_detail))
        }
    }
}
