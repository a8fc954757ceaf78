/*
 * Renders a section title row in a multi-type list: isForViewType claims only GoodsModelsTitle
 * items, and convert writes each one's title into tv_models_title.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.GoodsModelsTitle

class ModelTitleDelegate : ItemViewDelegate<Any?> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delagate_modele_title
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is GoodsModelsTitle
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder != null && t != null) {
            // The cast relies on isForViewType having routed only GoodsModelsTitle items to this
            // delegate; a null holder or item is skipped.
            holder.setText(R.id.tv_models_title, (t as GoodsModelsTitle).title)
        }
    }
}
