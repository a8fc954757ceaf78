/*
 * Feeds promotion entries into a banner carousel, inflating one item layout per page and filling
 * its text and time range from each entry.
 */
package com.sylevan.yhmalls.module_vip.mall

import android.view.LayoutInflater
import android.view.ViewGroup

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.RpActivityInfo
import com.youth.banner.adapter.BannerAdapter

class VipMsgBannerAdapter(datas: MutableList<RpActivityInfo>) :
    BannerAdapter<RpActivityInfo, VipMsgBannerHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VipMsgBannerHolder? {
        parent?.let {
            return VipMsgBannerHolder(
                LayoutInflater.from(
                    BaseApplication.instance
                ).inflate(
                    R.layout.item_vip_banner, parent, false
                )
            )
        }
        // A null parent yields no holder.
        return null
    }
    override fun onBindView(holder: VipMsgBannerHolder?, data: RpActivityInfo?, position: Int, size: Int) {
        if(holder!=null&&data!=null){
            holder.tvIntroduce.setText(data.txt)
            // Start and end timestamps are turned into strings, formatted by DateUtils and joined
            // as "start - end"; the status view is not set here.
            holder.tvTime.setText( DateUtils.timeStamp2DateSpitDot(data.startTime.toString())+" - "+DateUtils.timeStamp2DateSpitDot(data.endTime.toString()))
        }
    }

}
