/*
 * Binds each image URL to an AutoSizeImageView in an item_image row through ImageLoaderManager.
 * ImageListZoomDialog creates it with null data and fills it with setNewData.
 */
package com.sylevan.yhmalls.module_home.business.merchandise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.AutoSizeImageView
import com.sylevan.yhmalls.module_home.R

class MerchandiseImageAdapter(
    data: MutableList<String?>?
):BaseQuickAdapter<String?,BaseViewHolder>(R.layout.item_image,data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // A null holder or URL returns early, so nothing is loaded into that row.
        helper ?: return
        item ?: return
        val iv = helper.getView<AutoSizeImageView>(R.id.iv_detail)
        ImageLoaderManager.getInstance().load(BaseApplication.instance,item,iv)
    }
}
