/*
 * Binds each BindServiceInfo to a single text row; a null holder or item leaves the row unbound.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.BindServiceInfo
import com.sylevan.yhmalls.module_home.R

class BrandServiceAdapter(ctx: Context, layoutId: Int, datas: List<BindServiceInfo>) : CommonAdapter<BindServiceInfo>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: BindServiceInfo?, position: Int) {
        if ((holder == null || t == null)) {
            return
        }
        // Only the title is shown here; GoodsServiceDialog is where the content text appears.
        holder.setText(R.id.tv_service_name, t.title)
    }
}
