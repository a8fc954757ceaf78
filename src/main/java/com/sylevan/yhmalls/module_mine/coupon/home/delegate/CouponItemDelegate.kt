/*
 * Binds a CouponInfoRes into the coupon card layout in its normal style. It fills the name,
 * amount, scope label, date range, sale price, minimum spend and share status. A constructor flag
 * decides whether the card also shows a count, worked out as maxGet minus surplusNumber. Unlike
 * CouponGrayDelegate, it does not set the backgrounds, the share-row visibility or the amount
 * colour.
 */
package com.sylevan.yhmalls.module_mine.coupon.home.delegate

import android.view.View

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.CouponInfoRes
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.module_mine.R

/**
 * mIsShowNum decides whether tv_num is shown; HomeCouponAdapter passes true.
 */
class CouponItemDelegate(private val mIsShowNum: Boolean) :
    ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_coupon_item
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return (item is CouponInfoRes)
    }

    override fun convert(
        holder: ViewHolder?,
        item: Any?,
        position: Int
    ) {
        // A null holder or item returns before anything is bound.
        holder?: return
        item?: return

        val res = item as CouponInfoRes
        //名称
        holder.setText(R.id.tv_coupon_name, res.couponName)
        //可领取
        holder.setText(R.id.tv_kelingqu, "￥" + res.quota)
        //规则
        when (res.couponObject) {
            // This uses the same scope mapping as CouponGrayDelegate; codes outside 0 to 5 leave
            // tv_rule unchanged.
            0 -> holder.setText(
                R.id.tv_rule,
                "全场通用"
            )
            1 -> holder.setText(
                R.id.tv_rule,
                "适用门店"
            )
            2, 3 -> holder.setText(
                R.id.tv_rule,
                "适用商品"
            )
            4 -> holder.setText(
                R.id.tv_rule,
                "门店通用"
            )
            5 -> holder.setText(
                R.id.tv_rule,
                "适用活动"
            )
        }

        //有效期
        holder.setText(
            R.id.tv_time_range, DateUtils.timeStamp2Date(
                res.startTime.toString(), "yyyy-MM-dd"
            ) + " - " + DateUtils.timeStamp2Date(
                res.endTime.toString(), "yyyy-MM-dd"
            )
        )
        //兑换券显示价格
        if (res.couponType == 3) {
            // Only coupon type 3 shows a sale price, so 9.9 reads "售价:￥9.9".
            val tvPrice =
                holder.getTextView(R.id.tv_price)
            tvPrice.visibility = View.VISIBLE
            holder.setText(R.id.tv_price, "售价:￥" + res.price)
        } else {
            val tvPrice =
                holder.getTextView(R.id.tv_price)
            tvPrice.visibility = View.GONE
        }

        //满xx元可用
        if (res.minSpend <= 0) {
            val tvCondition =
                holder.getTextView(R.id.tv_condition)
            tvCondition.visibility = View.GONE
        } else {
            val tvCondition =
                holder.getTextView(R.id.tv_condition)
            tvCondition.visibility = View.VISIBLE
            holder.setText(R.id.tv_condition, "(满" + res.minSpend + "元可用)")
        }

        //可分享多少次(已分享多少次)   1是
        if (res.isShare == 1) {
            // An isShare value of 1 shows the allowed and used share counts, so 5 and 2 give "可分享
            // 5次 (已分享2次)". Any other value shows the not-shareable text and icon.
            val imgShare =
                holder.getImageView(R.id.img_share)
            imgShare.setImageResource(R.drawable.fenxiang_icon)
            holder.setText(
                R.id.tv_size,
                "可分享 " + res.shareTimes + "次 (已分享" + res.sharedTimes + "次)"
            )
        } else {
            holder.setText(R.id.tv_size, "不可分享")
            val imgShare =
                holder.getImageView(R.id.img_share)
            imgShare.setImageResource(R.drawable.bukefenxiang_icon)
        }

        //可用多少张
        val tvNum = holder.getTextView(R.id.tv_num)
        if (mIsShowNum) {
            tvNum.visibility = View.VISIBLE
            // The count is maxGet minus surplusNumber, so 5 and 2 show "X3"; nothing stops it from
            // going negative.
            tvNum.text = "X" + (res.maxGet - res.surplusNumber)
        } else {
            tvNum.visibility = View.GONE
        }
        // Taps on ll_frame are passed to the adapter's item-child click listener.
        holder.setOnItemChildClickListener(R.id.ll_frame)
    }


}
