/*
 * Binds each GiftBoxDeviceSelected item to a list row through CommonAdapter's convert. The row's
 * one text view shows the device name, colored by the item's isSelected flag, and is registered
 * for item-child clicks so a tap on it can reach the adapter's listener.
 */
package com.sylevan.yhmalls.baselib.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.GiftBoxDeviceSelected

class GiftBoxListWindowAdapter(ctx: Context, layoutRes: Int, data: List<GiftBoxDeviceSelected>) :
    CommonAdapter<GiftBoxDeviceSelected>(ctx, layoutRes, data) {

    override fun convert(holder: ViewHolder?, t: GiftBoxDeviceSelected?, position: Int) {
        // A null item or holder skips all binding, so the row keeps whatever name and color it
        // last showed.
        if (t != null) holder?.apply {
            setText(R.id.tv_gift_box_list,t.DeviceName)
            if (t.isSelected) {
                setTextColorRes(R.id.tv_gift_box_list,R.color.FF5400)
            } else {
                setTextColorRes(R.id.tv_gift_box_list,R.color.text_666)
            }
            setOnItemChildClickListener(R.id.tv_gift_box_list)
        }


    }
}
