/*
 * Turns Woman items into the same goods card layout as the FineFood list. Each card gets an image
 * from mainImgUrl, the goods name, a points line with an optional cash surcharge, and a
 * struck-through original price.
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
import com.sylevan.yhmalls.module_mine.points.bean.Woman

/**
 * 美食女郎
 */
class GirlAdapter(data: MutableList<Woman>): BaseQuickAdapter<Woman, BaseViewHolder>(R.layout.layout_fgb_item, data) {


    override fun convert(holder: BaseViewHolder?, t: Woman?) {
        if(holder == null || t == null){
            return
        }

        ImageLoaderManager.getInstance().load(
                BaseApplication.instance, t.mainImgUrl, holder.getView<ImageView>(R.id.iv_icon))

        holder.setText(R.id.tv_goodsName, t.goodsName)
        // The surcharge shows only when minPrice converts to a Long above 0. For example, maxPoint
        // 80 with minPrice 5 gives "80 积分+5元".
        holder.setText(R.id.tv_point, "${t.maxPoint} 积分"+if(t.minPrice.toLong() > 0) "+${t.minPrice.toLong()}元" else "")
        val tv_price = holder.getView<TextView>(R.id.tv_price)
        tv_price.text = "￥${t.minOriginPrice}元"

        setMiddleLine(tv_price)
    }

    /**
     * Overwrites the paint flags with strike-through and anti-alias, so the original price always
     * renders crossed out.
     */
    private fun setMiddleLine(textview: TextView?){
        if(textview == null){
            return
        }

        val paint = textview.paint
        paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

}
