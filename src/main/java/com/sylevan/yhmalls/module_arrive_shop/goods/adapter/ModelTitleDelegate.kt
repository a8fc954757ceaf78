/*
 * Renders a GoodsModelsTitle entry as a heading row among the option rows that
 * ModelContentDelegate draws. It claims only items of that class and writes their title text.
 */
package com.sylevan.yhmalls.module_arrive_shop.goods.adapter

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.bean.GoodsModelsTitle

/**
 * @description：模式和尺寸
 */
class ModelTitleDelegate : ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delagate_modele_title
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is GoodsModelsTitle
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder == null || t == null) return
        // The cast holds when isForViewType chose this delegate; any other item type would throw
        // here.
        t as GoodsModelsTitle
        holder.setText(R.id.tv_models_title, t.title)
    }

}
