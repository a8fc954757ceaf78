/*
 * Fills a market row with its name, address and distance, and colors the name by giftArkFlag. It
 * also marks the item_market view for child clicks, which the owning screen handles by position. A
 * null item or holder binds nothing.
 */
package com.sylevan.yhmalls.module_vip

import android.content.Context
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.module_vip.bean.MarketListByBlocBean

class MarketListAdapter(val ctx:Context, layoutId: Int, datas: MutableList<MarketListByBlocBean>) :
    CommonAdapter<MarketListByBlocBean>(ctx, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: MarketListByBlocBean?, position: Int) {
        t?.let {
            holder?.let {
                val tvName = it.getTextView(R.id.tv_market_name) as TextView
                val tvAddress = it.getTextView(R.id.tv_market_address) as TextView
                val tvDistance = it.getTextView(R.id.tv_market_distance) as TextView
                // A flag of 0 greys the name with text_color_999999; every other value uses
                // text_333.
                if (t.giftArkFlag==0){
                    tvName.setTextColor(ctx.resources.getColor(R.color.text_color_999999))
                }else tvName.setTextColor(ctx.resources.getColor(R.color.text_333))
                tvName
                    .apply {
                        text = t.marketName
                    }
                tvAddress.text=t.marketAddress
                // Distance formatting is left entirely to DistanceUtil.format.
                tvDistance.text=DistanceUtil.format(t.distance)

                // 条目点击回调
                it.setOnItemChildClickListener(R.id.item_market)
            }
        }
    }

}
