/*
 * Binds each first-level category to a grid cell, showing its name and loading its image, with the
 * name tinted by its selection flag. Taps on the cell root go to the item-child listener that
 * FirstCategoryWindow installs.
 */
package com.sylevan.yhmalls.module_arrive_shop.list.window

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ArriveShopCategoryInfo
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_arrive_shop.R

/**
 * 一级分类 适配器
 */
class FirstCategoryAdapter(datas:MutableList<ArriveShopCategoryInfo>):
    CommonAdapter<ArriveShopCategoryInfo>(BaseApplication.instance as Context,
        R.layout.item_img_txt,datas)  {

    override fun convert(holder: ViewHolder?, t: ArriveShopCategoryInfo?, position: Int) {
        // A null holder or item leaves the cell unbound.
        if (holder == null || t == null) return
        val tvTitle: TextView = holder.getTextView(R.id.tv_title)
        tvTitle.text = t.name
        // The ARGB literals are written as Long and then converted, so the high alpha byte fits
        // into the signed Int that setTextColor takes.
        tvTitle.setTextColor(if(t.isSelected) 0xFFFF2D51L.toInt() else 0xFF333333L.toInt())
        val mNetworkLogo: ImageView = holder.getImageView(R.id.civ_img)
        ImageLoaderManager.getInstance()
            .load(BaseApplication.instance as Context,t.img,mNetworkLogo)
        holder.setOnItemChildClickListener(R.id.root)
    }
}
