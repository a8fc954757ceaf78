/*
 * Binds search result rows for super-member goods, showing only the gallery image and name of each
 * Record2 item; points, price and stock are not displayed.
 */
package com.sylevan.yhmalls.module_vip.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.Record2

/**
 * 超级会员搜索
 */

class VipSearchMallAdapter(data: MutableList<Record2>?) :
    BaseQuickAdapter<Record2, BaseViewHolder>(R.layout.vip_item_searck_mall, data) {

    override fun convert(helper: BaseViewHolder?, item: Record2?) {
        if (helper != null && item != null) {
            // The image is loaded with the application context rather than the row's context, as
            // in the other adapters.
            ImageLoaderManager.getInstance().load(BaseApplication.instance, item.galleryImg,helper.getView(R.id.iv_icon))
            helper.setText(R.id.tv_name, item.name)
        }
    }
}
