/*
 * Renders a specification group heading in the same multi-type list as ModelContentDelegate.
 * isForViewType claims only ProductModelsTitle items, so the cast in convert holds, and convert
 * just writes the title into the row.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.ProductModelsTitle

/**
 * Description :商品规格目录
 */
class ModelTitleDelegate : ItemViewDelegate<Any> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_product_guige_title
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is ProductModelsTitle
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder != null && t != null) {
            val textView = holder.getTextView(R.id.tv_product_title)
            textView.text = (t as ProductModelsTitle).title
        }
    }
}
