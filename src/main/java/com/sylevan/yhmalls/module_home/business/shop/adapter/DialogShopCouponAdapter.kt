/*
 * Fills coupon rows from CouponInfo with the name, a scope label chosen by couponObject, an
 * optional price, an optional minimum-spend note and share details. The price and minimum-spend
 * views set their visibility in both branches, so a reused row takes its state from the current
 * coupon only.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.CouponInfo
import com.sylevan.yhmalls.module_home.R

/**
 * 优惠券
 */
class DialogShopCouponAdapter(ctx: Context, layoutId: Int, datas: List<CouponInfo>) :
    CommonAdapter<CouponInfo>(ctx, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: CouponInfo?, position: Int) {
        if (holder == null || t == null) {
            return
        }
        holder.setText(R.id.tv_rule, t.couponName)
        // Values 2 and 3 give the same label. Any other value writes nothing, so tv_rule1 keeps
        // its current text.
        when (t.couponObject) {
            0 -> holder.setText(R.id.tv_rule1, "全场通用")
            1 -> holder.setText(R.id.tv_rule1, "适用门店")
            2 -> holder.setText(R.id.tv_rule1, "适用商品")
            3 -> holder.setText(R.id.tv_rule1, "适用商品")
            4 -> holder.setText(R.id.tv_rule1, "门店通用")
            5 -> holder.setText(R.id.tv_rule1, "适用活动")
        }
        // Only couponType 2 shows a price; a price of 10 renders as "10元".
        if (t.couponType == 2) {
            val tvPrice = holder.getTextView(R.id.tv_price) as TextView
            tvPrice.visibility = View.VISIBLE
            holder.setText(R.id.tv_price, t.price.toString() + "元")
        } else {
            val tvPrice = holder.getTextView(R.id.tv_price) as TextView
            tvPrice.visibility = View.GONE
        }
        // A minSpend of zero or below hides the note, while 100 shows "(满100元可用".
        if (t.minSpend <= 0) {
            val tvNumBuyMin = holder.getTextView(R.id.tv_num) as TextView
            tvNumBuyMin.visibility = View.GONE
        } else {
            val tvNumBuyMin = holder.getTextView(R.id.tv_num) as TextView
            tvNumBuyMin.visibility = View.VISIBLE
            holder.setText(R.id.tv_num, "(满" + t.minSpend + "元可用")
        }
        // When isShare is 1, the row shows the share icon with the allowed and used counts, e.g. 5
        // and 2. Any other value shows the not-shareable text and icon.
        if (t.isShare == 1) {
            val shareIcon = holder.getImageView(R.id.img_share) as ImageView
            shareIcon.setImageResource(R.drawable.fenxiang_icon)
            holder.setText(
                R.id.tv_size,
                "可分享 " + t.shareTimes + "次 (已分享" + t.sharedTimes + "次)"
            )
        } else {
            holder.setText(R.id.tv_size, "不可分享")
            val shareIcon = holder.getImageView(R.id.img_share) as ImageView
            shareIcon.setImageResource(R.drawable.bukefenxiang_icon)
        }
    }
}
