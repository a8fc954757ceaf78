/*
 * Binds CouponInfo items to coupon rows for GetCouponDialog's list. Each row gets its name, price,
 * scope label, validity range, share state and amount. Taps on the share area and on the row frame
 * are registered as child clicks. The share area is registered only when the coupon is shareable.
 */
package com.sylevan.yhmalls.module_home.business.coupon.adapter

import android.view.View
import android.widget.LinearLayout

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.CouponInfo
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.module_home.R

/**
 * 领券列表
 */
class GetCouponAdapter(couponInfoList: List<CouponInfo>) :
    CommonAdapter<CouponInfo?>(
        BaseApplication.instance,
        R.layout.item_coupons, couponInfoList
    ) {

    /**
     * Null holders or items are skipped, so the row keeps whatever it showed before.
     */
    override fun convert(holder: ViewHolder?, t: CouponInfo?, position: Int) {
        if (holder != null && t != null) {
            holder.setText(R.id.tv_coupon_name, t.couponName)
            holder.setText(R.id.tv_price, "售价：${t.price}元")

            // The scope code picks the label. Codes 2 and 3 both show the same product label.
            when (t.couponObject) {
                0 -> {
                    holder.setText(R.id.tv_rule, "全场通用")
                }
                1 -> {//1适用门店
                    holder.setText(R.id.tv_rule, "适用门店")
                }
                2 -> {//2适用商品
                    holder.setText(R.id.tv_rule, "适用商品")
                }
                3 -> {
                    holder.setText(R.id.tv_rule, "适用商品")
                }
                4 -> {//4门店通用
                    holder.setText(R.id.tv_rule, "门店通用")
                }
                5 -> {//5活动
                    holder.setText(R.id.tv_rule, "适用活动")
                }
            }

            // Both timestamps are turned into strings first, because DateUtils formats from a
            // string. The two formatted times are then joined with " - ".
            holder.setText(
                R.id.tv_time_range, DateUtils.timeStamp2DateMinss("${t.startTime}")
                        + " - " + DateUtils.timeStamp2DateMinss("${t.endTime}")
            )

            val img_share = holder.getImageView(R.id.img_share)
            val ll_share = holder.getView<View>(R.id.ll_share) as LinearLayout
            // Visibility is set on every bind, because recycled rows could otherwise carry a
            // hidden state over from another row.
            ll_share.visibility = View.VISIBLE
            // Only isShare == 1 counts as shareable. Any other value shows the not-shareable icon
            // and text.
            if (t.isShare == 1) {
                img_share.setImageResource(R.drawable.ic_coupon_share)
                holder.setText(
                    R.id.tv_size,
                    "可分享 ${t.shareTimes} 次 （已分享 ${t.sharedTimes} 次）"
                )
                // Share taps are registered only in this branch, so the listener gets ll_share
                // clicks only from shareable coupons.
                holder.setOnItemChildClickListener(R.id.ll_share)
            } else {
                img_share.setImageResource(R.drawable.bukefenxiang_icon)
                holder.setText(R.id.tv_size, "不可分享")
            }
            holder.setText(R.id.tv_num, "￥${t.quota}")

            // The frame click is registered for every bound coupon, whatever its share state.
            holder.setOnItemChildClickListener(R.id.ll_frame)

        }
    }


}
