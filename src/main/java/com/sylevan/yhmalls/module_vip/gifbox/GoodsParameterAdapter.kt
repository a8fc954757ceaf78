/*
 * Binds ParameterBean rows as key/value pairs, showing name as the key and val as the value, and
 * skips rows with a null holder or bean.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.bean.ParameterBean
import com.sylevan.yhmalls.module_vip.R

class GoodsParameterAdapter(item: ArrayList<ParameterBean>) : BaseQuickAdapter<ParameterBean, BaseViewHolder>(R.layout.vip_goods_parameter_item, item) {
    override fun convert(helper: BaseViewHolder?, item: ParameterBean?) {
        helper ?: return
        item ?: return
        helper.setText(R.id.tv_key, item.name)
        // val is a Kotlin keyword, so the property name must be escaped with backticks.
        helper.setText(R.id.tv_value, item.`val`)
    }
}
