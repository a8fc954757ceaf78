/*
 * Binds FineFood items into the shared goods card layout. Each card shows an image loaded from
 * mainImgUrl, the goods name, a line combining points and cash, and the original price drawn
 * struck through.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.FineFood

/**
 * 美食馆
 */
class FoodAdapter(data: MutableList<FineFood>): BaseQuickAdapter<FineFood, BaseViewHolder>(R.layout.layout_fgb_item, data) {


    override fun convert(holder: BaseViewHolder?, t: FineFood?) {
        if(holder == null || t == null){
            return
        }

        ImageLoaderManager.getInstance().load(
                BaseApplication.instance, t.mainImgUrl, holder.getView<ImageView>(R.id.iv_icon))

        holder.setText(R.id.tv_goodsName, t.goodsName)
        // The cash part is appended only when minPrice converts to a Long above 0. For example,
        // maxPoint 200 with minPrice 15 reads "200 积分+15元", and minPrice 0 leaves just "200 积分".
        holder.setText(R.id.tv_point, "${t.maxPoint} 积分"+if(t.minPrice.toLong() > 0) "+${t.minPrice.toLong()}元" else "")
        val tv_price = holder.getView<TextView>(R.id.tv_price)
        tv_price.text = "￥${t.minOriginPrice}元"

        setMiddleLine(tv_price)
    }

    /**
     * Assigns the paint flags outright, so any other flags on this view's paint are replaced by
     * strike-through plus anti-aliasing.
     */
    private fun setMiddleLine(textview: TextView?){
        if(textview == null){
            return
        }

        val paint = textview.paint
        paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

}
