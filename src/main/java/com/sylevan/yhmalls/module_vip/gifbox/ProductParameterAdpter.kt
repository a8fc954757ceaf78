/*
 * A list adapter that shows product parameters, one vip_product_param_item row per ParameterBean,
 * with its name in the key view and its val in the value view, always inflated with the
 * application instance as context.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ParameterBean
import com.sylevan.yhmalls.module_vip.R

class ProductParameterAdpter(parameter:List<ParameterBean>):
        CommonAdapter<ParameterBean>(BaseApplication.instance, R.layout.vip_product_param_item, parameter)
{
    override fun convert(holder: ViewHolder?, t: ParameterBean?, position: Int) {
        // A null holder or item leaves that row's views untouched.
        if (holder == null || t == null) return
        holder.setText(R.id.tv_product_param_key, t.name)
        holder.setText(R.id.tv_product_param_value, t.`val`)
    }
}
