/*
 * Binds LowPrice items into the zone item layout, using a card with an image from mainImgUrl, the
 * goods name, a points line, and a struck-through minOriginPrice.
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
import com.sylevan.yhmalls.module_mine.points.bean.LowPrice

class IndexZoneAdapter(data: MutableList<LowPrice>): BaseQuickAdapter<LowPrice, BaseViewHolder>(R.layout.layout_zone_item, data) {


    override fun convert(holder: BaseViewHolder?, t: LowPrice?) {
        if(holder == null || t == null){
            return
        }

        ImageLoaderManager.getInstance().load(
                BaseApplication.instance, t.mainImgUrl, holder.getView<ImageView>(R.id.iv_icon))

        holder.setText(R.id.tv_goodsName, t.goodsName)
        // Prefers maxPoint when it is positive, otherwise uses point. The cash part is added only
        // for a positive minPrice. For example, maxPoint 0, point 300 and minPrice 20 give "300
        // 积分+20元".
        holder.setText(R.id.tv_point, "${if(t.maxPoint > 0) "${t.maxPoint}" else "${t.point}" } 积分"+if(t.minPrice.toLong() > 0) "+${t.minPrice.toLong()}元" else "")

        val tv_price = holder.getView<TextView>(R.id.tv_price)
        tv_price.text = "￥${t.minOriginPrice}元"

        setMiddleLine(tv_price)
    }

    /**
     * Sets only strike-through and anti-alias on the paint, discarding its previous flags.
     */
    private fun setMiddleLine(textview: TextView?){
        if(textview == null){
            return
        }

        val paint = textview.paint
        paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

}
