/*
 * Binds each TopOrder into a ranked row of R.layout.layout_zone_item with image, name, a
 * points-plus-cash price, a rank badge coloured by position and a struck-through original price.
 * BaseQuickAdapter calls convert once per row, and convert passes the price view to setMiddleLine
 * last.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.TopOrder

class TopOrderAdapter(data: MutableList<TopOrder>):BaseQuickAdapter<TopOrder, BaseViewHolder>(R.layout.layout_zone_item, data) {

    override fun convert(helper: BaseViewHolder?, item: TopOrder?) {
        if (helper == null || item == null)  return
        // Loads mainImgUrl into the row's icon view through the application-wide loader.
        ImageLoaderManager.getInstance().load(BaseApplication.instance, item.mainImgUrl, helper.getView<View>(R.id.iv_icon) as ImageView)
        helper.setText(R.id.tv_goodsName, item.goodsName)
        // Shows maxPoint when positive, else point, and appends the cash part only when minPrice
        // as a Long is above zero; e.g. maxPoint 0, point 500 and a minPrice giving 12 yield "500
        // 积分+12元".
        helper.setText(R.id.tv_point, "${if (item.maxPoint > 0) item.maxPoint else item.point} 积分${if (item.minPrice.toLong() > 0) "+${item.minPrice.toLong()}元" else ""}")
        val tvRanking = helper.getView<TextView>(R.id.top_numb)
        tvRanking.visibility = View.VISIBLE
        // The rank is the row's layout position plus one, so the first row reads 1.
        tvRanking.text = "${helper.layoutPosition+1}"
        // Ranks 1 to 9 give "#FF1100" to "#FF9900", read as RRGGBB; later ranks keep "#FF9900".
        val rankDigit = minOf(helper.layoutPosition + 1, 9)
        tvRanking.setBackgroundColor(Color.parseColor("#FF${rankDigit}${rankDigit}00"))
        val tv = helper.getView<TextView>(R.id.tv_price)
        tv.text = "￥${item.minOriginPrice}元"
        setMiddleLine(tv)
    }

    /**
     * 设置TextView中间一根线
     */
    private fun setMiddleLine(textview: TextView?) {
        if (textview == null) {
            return
        }
        val tp = textview.paint
        tp?.let {
            // Assigning flags replaces any earlier paint flags instead of adding to them.
            it.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
    }
}
