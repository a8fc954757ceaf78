/*
 * Holds the three text views of one promotion banner page, looked up once when the holder is built
 * so binding does not search the view tree again.
 */
package com.sylevan.yhmalls.module_vip.mall

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.module_vip.R

class VipMsgBannerHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
  val  tvStatus: TextView
  val  tvTime: TextView
  val  tvIntroduce: TextView
    init {
        tvStatus = view.findViewById(R.id.tv_promotion_status) as TextView
        tvTime = view.findViewById(R.id.tv_promotion_time) as TextView
        tvIntroduce = view.findViewById(R.id.tv_promotion_introduce) as TextView
    }
}
