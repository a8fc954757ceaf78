/*
 * Binds service items into cells, each with a name and an icon loaded through the adapter's own
 * context.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.ShopPackageThreeRes

class ShopTemplateThreeAdapter (ctx: Context,layoutId: Int,datas: MutableList<ShopPackageThreeRes>?
): CommonAdapter<ShopPackageThreeRes>(ctx,layoutId,datas) {

    override fun convert(holder: ViewHolder?, t: ShopPackageThreeRes?,position: Int) {
        if (holder != null && t!=null) {
            // A null name is displayed as an empty string.
            holder.setText(R.id.tv_service_name,t.name?:"")
            // The icon is loaded with mContext rather than the application instance used by the
            // other adapters. No child click is registered here.
            ImageLoaderManager.getInstance().load(mContext, t.icon,
                holder.getImageView(R.id.iv_service_img)
            )
        }
    }

}
