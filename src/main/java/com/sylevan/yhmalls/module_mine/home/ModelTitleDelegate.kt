/*
 * Binds any list item of type ProductModelsTitle into the vip_product_guige_title layout by
 * putting its title into tv_product_title; isForViewType picks this delegate for those items, and
 * convert does nothing when the holder or the item is null.
 */
package com.sylevan.yhmalls.module_mine.home

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.bean.ProductModelsTitle

class ModelTitleDelegate : ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_product_guige_title
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is ProductModelsTitle
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder != null) {
            if (t!= null) {
                val textView = holder.getTextView(R.id.tv_product_title)
                textView.text = (t as ProductModelsTitle).title
            }
        }
    }
}
