/*
 * Binds shop categories into rows, each with an icon and a name, and highlights the row whose
 * index equals mPosition in red. All other rows are drawn in dark grey. Each row registers a child
 * click on its root layout, and the selected index is stored through setPosition.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.ShopCategory

class ShopCategoryAdapter(ctx: Context, layoutId: Int,
                          datas: MutableList<ShopCategory>
): CommonAdapter<ShopCategory>(ctx,layoutId,datas) {

    override fun convert(
        holder: ViewHolder?, t: ShopCategory?,position: Int
    ) {
        if (holder != null && t!=null) {
            ImageLoaderManager.getInstance()
                .load(BaseApplication.instance, t.iconImg
                    ,holder.getImageView(R.id.civ_shop_category_logo))
            val textView = holder.getView<TextView>(R.id.tv_shop_category_name)
            textView.text = t.firsttTypeName
            holder.setOnItemChildClickListener(R.id.llyout_category_root)
            // Both branches set a color, because a recycled view would otherwise keep the
            // highlight from an earlier row.
            if (mPosition == position){
                textView.setTextColor(Color.parseColor("#FF1010"))
            }else{
                textView.setTextColor(Color.parseColor("#333333"))
            }
        }
    }
    /**
     * Starts at -1, and since adapter positions begin at 0, no row is highlighted at first.
     */
    var mPosition = -1
    /**
     * Stores the index only. The caller must refresh the adapter before the new highlight appears.
     */
    fun setPosition(p:Int){
        mPosition= p
    }
}
