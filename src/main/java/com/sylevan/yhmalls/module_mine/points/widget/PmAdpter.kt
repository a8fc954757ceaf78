/*
 * Binds each ParameterBean into a layout_pm_item row, with its name in tv_key and its val in
 * tv_val. The adapter is built with the application context, and a null holder or item leaves the
 * row unbound.
 */
package com.sylevan.yhmalls.module_mine.points.widget

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ParameterBean
import com.sylevan.yhmalls.module_mine.R

class PmAdpter(parameter: List<ParameterBean>) : CommonAdapter<ParameterBean>(BaseApplication.instance,R.layout.layout_pm_item,parameter) {
    override fun convert(holder: ViewHolder?, t: ParameterBean?, position: Int) {
       if(holder!=null&&t!=null){
           holder.setText(R.id.tv_key,t.name)
           holder.setText(R.id.tv_val,t.`val`)
       }
    }

}
