/*
 * Binds package items into vertical two-column cells, each with a main image, a name and two mark
 * tags. It follows the horizontal variant, except that the name goes to the vertical name view.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.ShopPackageTwoRes

class ShopTempalteVerticalTwoAdapter (ctx: Context,layoutId: Int,datas: MutableList<ShopPackageTwoRes>?
): CommonAdapter<ShopPackageTwoRes>(ctx,layoutId,datas) {
    override fun convert(holder: ViewHolder?, t: ShopPackageTwoRes?,position: Int) {
        if (holder != null && t!=null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance, t.mainImg,
                holder.getImageView(R.id.iv_vertical)
            )
            // A null name falls back to an empty string.
            holder.setText(R.id.tv_vertical_name,t.name?:"")
            holder.setText(R.id.tv_tag,t.markOne)
            holder.setText(R.id.tv_tag2,t.markTwo)
            // Uses the same clickable root id as the horizontal variant, so a single click handler
            // can serve both.
            holder.setOnItemChildClickListener(R.id.ll_template_two)
        }
    }
    
}
