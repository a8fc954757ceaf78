/*
 * Binds each Parameter to one row, writing its name into tv_key and its value into tv_val;
 * PMDialog uses it for its parameter list.
 */
package com.sylevan.yhmalls.module_arrive_shop.goods.adapter

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.Parameter
import com.sylevan.yhmalls.module_arrive_shop.R

class PmAdpter(
    parameter: List<Parameter>
) : CommonAdapter<Parameter>(BaseApplication.instance, R.layout.layout_pm_item, parameter) {

    override fun convert(holder: ViewHolder?, t: Parameter?, position: Int) {
        // Rows whose holder or item is null are left unbound.
        if (holder == null || t == null) return
        holder.setText(R.id.tv_key, t.name)
        holder.setText(R.id.tv_val, t.value)
    }
}
