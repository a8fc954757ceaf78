/*
 * Binds Record items into the goods card layout. The image path is appended to a fixed image host
 * base, the points figure falls back from maxPoint to point, and the crossed-out original price
 * comes from the price field.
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
import com.sylevan.yhmalls.module_mine.points.bean.Record

/**
 * 热卖 商品列表
 */
class HotAdapter(data: MutableList<Record>?): BaseQuickAdapter<Record, BaseViewHolder>(R.layout.layout_fgb_item, data) {


    override fun convert(holder: BaseViewHolder?, t: Record?) {
        if(holder == null || t == null){
            return
        }

        ImageLoaderManager.getInstance().load(
                BaseApplication.instance, "https://img.shop.example/"+t.galleryImg, holder.getView<ImageView>(R.id.iv_icon))

        holder.setText(R.id.tv_goodsName, t.name)
        // If maxPoint is above 0 it is shown; otherwise point is shown. For example, maxPoint 0,
        // point 50 and minPrice 0 give "50 积分", while minPrice 12 would give "50 积分+12元".
        holder.setText(R.id.tv_point, "${if(t.maxPoint > 0) "${t.maxPoint}" else "${t.point}" } 积分"+if(t.minPrice.toLong() > 0) "+${t.minPrice.toLong()}元" else "")
        val tv_price = holder.getView<TextView>(R.id.tv_price)
        // This list shows price as the original price, not a min-origin field.
        tv_price.text = "￥${t.price}元"

        setMiddleLine(tv_price)
    }


    /**
     * Replaces the paint flags with strike-through plus anti-alias, crossing out the price text.
     */
    private fun setMiddleLine(textview: TextView?){
        if(textview == null){
            return
        }

        val paint = textview.paint
        paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}
