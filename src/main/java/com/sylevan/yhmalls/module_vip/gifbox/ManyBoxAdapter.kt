/*
 * Shows boxes by name in a list and highlights one of them. A row whose adapter position equals
 * mPosition gets a red background with white text, and every other row gets a pale background with
 * red text. setPosition only stores the index, so the highlight moves once rows are bound again.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.bean.MarketdeviceInfo
import com.sylevan.yhmalls.module_vip.R

/**
 * 多盒子选择
 *
 */
class ManyBoxAdapter(marketdeviceInfo: MutableList<MarketdeviceInfo>) :
    BaseQuickAdapter<MarketdeviceInfo, BaseViewHolder>(R.layout.vip_item_manybox, marketdeviceInfo) {

    /**
     * The default of 0 highlights the first box before any selection is made.
     */
    var mPosition = 0

    override fun convert(helper: BaseViewHolder?, item: MarketdeviceInfo?) {
        if (helper != null && item != null) {
            val tv = helper.getView<TextView>(R.id.bt_box)
            tv.text = item.boxName

            if ((mPosition == helper.position)) {
                tv.setBackgroundResource(R.drawable.shape_red_5_crons_bg)
                tv.setTextColor(Color.parseColor("#ffffff"))
            } else {
                tv.setBackgroundResource(R.drawable.vip_shape_r5_fff5f5_bg)
                tv.setTextColor(Color.parseColor("#ff1010"))
            }
        }
    }

    fun setPosition(position: Int) {
        mPosition = position
    }
}
