/*
 * Binds one grid cell per MineGridInfo. The title goes into tv_name with the logo drawn above it,
 * and tv_msg_count acts as a badge that is shown only for a positive infoCount and hidden
 * otherwise.
 */
package com.sylevan.yhmalls.module_mine.home.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.bean.MineGridInfo

class MineOrderAdapter(layoutResId: Int, datas: List<MineGridInfo>?) : BaseQuickAdapter<MineGridInfo, BaseViewHolder>(layoutResId, datas) {
    override fun convert(helper: BaseViewHolder?, item: MineGridInfo?) {
        helper?.let {
            item?.let { mineGridInfo ->
                val tvName = it.getView<TextView>(R.id.tv_name)
                tvName.text = mineGridInfo.title
                // Only the top drawable slot is filled; passing 0 for the other slots leaves them
                // without a drawable.
                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, mineGridInfo.logo, 0, 0)
                val tvMsgCount = it.getView<TextView>(R.id.tv_msg_count)
                val msgCount = mineGridInfo.infoCount
                if (msgCount>0){
                    tvMsgCount.visibility=View.VISIBLE
                    // Counts are capped for display: 150 shows as "99", while 42 shows as "42".
                    if (msgCount>99){
                        tvMsgCount.text="99"
                    }else{
                        tvMsgCount.text=msgCount.toString()
                    }
                }else{
                    tvMsgCount.visibility=View.GONE
                }
            }

        }
    }
}
