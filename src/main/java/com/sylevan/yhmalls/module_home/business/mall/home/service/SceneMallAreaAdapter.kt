/*
 * Binds a list of market areas into rows that each show one area name, and highlights the row
 * whose adapter position equals the selected index held in mPoint. Callers change the index with
 * setPoint, which does not refresh any rows, so the new highlight appears only when rows are bound
 * again.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.service

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketAreaRes2

class SceneMallAreaAdapter(datas: MutableList<MarketAreaRes2>?) :
    BaseQuickAdapter<MarketAreaRes2, BaseViewHolder>(
        R.layout.item_mall_area_layout,
        datas
    ) {

    var mPoint = 0

    fun setPoint(point:Int) {
        mPoint = point
    }

    override fun convert(helper: BaseViewHolder?, item: MarketAreaRes2?) {
        if (null != helper && null != item) {
            helper.getView<TextView>(R.id.tv_area).text = item.marketAreaName
            // Both branches set both colours because recycled row views keep the last styling;
            // with mPoint 0, row 0 gets the highlight and every other row is reset to plain
            // colours.
            if (mPoint == helper.layoutPosition) {
                helper.getView<TextView>(R.id.tv_area).setBackgroundColor(Color.parseColor("#F8F4EC"))
                helper.getView<TextView>(R.id.tv_area).setTextColor(Color.parseColor("#BB9B51"))
            } else {
                helper.getView<TextView>(R.id.tv_area).setTextColor(Color.parseColor("#333333"))
                helper.getView<TextView>(R.id.tv_area).setBackgroundColor(Color.parseColor("#ffffff"))
            }
        }
    }
}
