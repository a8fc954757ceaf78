/*
 * Fills a strip of shop logos from BusLogo items. Only the logo is shown, and it is also the
 * clickable child, so a tap reports the logo view and the item position.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.BusLogo
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R

class MallShopAdapter(ctx: Context, layoutId: Int, datas: MutableList<BusLogo>) : CommonAdapter<BusLogo>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: BusLogo?, position: Int) {
        if ( holder == null || t == null) return
        // The logo is loaded with the application instance rather than the adapter's context.
        ImageLoaderManager.getInstance()
            .load(BaseApplication.instance, t.logo, holder.getImageView(R.id.sdv_icon))
        holder.setOnItemChildClickListener(R.id.sdv_icon); //条目中存在多控件时，可对控件进行多次监听

    }
}
