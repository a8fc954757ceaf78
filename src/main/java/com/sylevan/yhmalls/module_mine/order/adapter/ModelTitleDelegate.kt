/*
 * Renders ProductModelsTitle items as header rows in the same multi-type list. It matches them by
 * type in isForViewType and writes the title in convert.
 */
package com.sylevan.yhmalls.module_mine.order.adapter

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.ProductModelsTitle

class ModelTitleDelegate : ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delagate_modele_title
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is ProductModelsTitle
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder == null || t == null) return
        // The cast relies on isForViewType having accepted only ProductModelsTitle items.
        holder.setText(R.id.tv_models_title, (t as ProductModelsTitle).title)
    }
}
