/*
 * Shows product parameters as key/value rows in the mine_product_param_item layout, using the
 * application context. Each ParameterBean fills one row: its name goes in the key view and its val
 * goes in the value view.
 */
package com.sylevan.yhmalls.module_mine.adapter

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ParameterBean
import com.sylevan.yhmalls.module_mine.R

class ProductParameterAdpter(parameter: List<ParameterBean>) :
    CommonAdapter<ParameterBean>(
        BaseApplication.instance,
        R.layout.mine_product_param_item,
        parameter
    ) {


    override fun convert(holder: ViewHolder?, t: ParameterBean?, position: Int) {
        if (holder != null) {
            // A null holder or null bean leaves the recycled row with the text it had before,
            // since nothing is written to it.
            t?.apply {
                holder.setText(
                    R.id.tv_product_param_key,
                    this.name
                )
                holder.setText(
                    R.id.tv_product_param_value,
                    this.`val`
                )
            }
        }

    }
}
