/*
 * Binds a CouponInfoRes into the coupon card layout in a greyed style. The card halves get
 * alternate backgrounds, the share row is hidden, and the amount is drawn grey. It then fills the
 * name, scope label, date range, price, minimum spend and owned count, and ends with a guoqi or
 * shiyong stamp. Its type check matches CouponItemDelegate's, so which of the two renders a coupon
 * depends on which one an adapter registers.
 */
package com.sylevan.yhmalls.module_mine.coupon.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.CouponInfoRes
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.module_mine.R

class CouponGrayDelegate :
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
        // A null holder or item leaves the row untouched.
        holder?: return
        item?: return

        val res = item as CouponInfoRes

        val rlLeft = holder.getView<View>(R.id.rl_left) as RelativeLayout
        rlLeft.setBackgroundResource(R.drawable.shangpin_youhuiquan_dianjizuo)
        val rlRight =
            holder.getView<View>(R.id.rl_right) as RelativeLayout
        rlRight.setBackgroundResource(R.drawable.shangpin_youhuiquan_dianjiyou)
        val llShare =
            holder.getView<View>(R.id.ll_share) as LinearLayout
        llShare.setVisibility(View.GONE)
        //名称
        holder.setText(R.id.tv_coupon_name, res.couponName)
        //可领取
        val tvKelingqu = holder.getTextView(R.id.tv_kelingqu)
        // The amount is prefixed with ￥, so a quota of 20 reads "￥20", in a fixed grey.
        tvKelingqu.setText("￥" + res.quota)
        tvKelingqu.setTextColor(Color.parseColor("#bfc2c9"))

        //规则
        when (res.couponObject) {
            // Scope codes map to labels: 0 store-wide, 1 applicable stores, 2 and 3 applicable
            // goods, 4 all stores, 5 applicable activities. Any other code leaves tv_rule holding
            // whatever text it already had.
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
        if (res.couponType == 2) {
            // Only coupon type 2 shows a price, with a 元 suffix, so price 5 gives "5元".
            // CouponItemDelegate checks type 3 instead and uses a 售价 prefix.
            val tvPrice = holder.getTextView(R.id.tv_price)
            tvPrice.visibility = View.VISIBLE
            holder.setText(R.id.tv_price, res.price.toString() + "元")
        } else {
            val tvPrice = holder.getTextView(R.id.tv_price)
            tvPrice.visibility = View.GONE
        }

        //满xx元可用
        if (res.minSpend <= 0) {
            // A minSpend of zero or below hides the condition. A minSpend of 100 shows
            // "(满100元可用)".
            val tvCondition = holder.getTextView(R.id.tv_condition)
            tvCondition.visibility = View.GONE
        } else {
            val tvCondition = holder.getTextView(R.id.tv_condition)
            tvCondition.visibility = View.VISIBLE
            holder.setText(R.id.tv_condition, "(满" + res.minSpend + "元可用)")
        }

        //可用多少张
        val tvNum: TextView = holder.getTextView(R.id.tv_num)
        // The owned count appears only when myNumbers is positive, so 3 shows "X3".
        if (res.myNumbers> 0) {
            tvNum.setVisibility(View.VISIBLE)
            tvNum.setText("X" + res.myNumbers)
        } else {
            tvNum.visibility = View.GONE
        }
        // Taps on ll_frame are passed to the adapter's item-child click listener.
        holder.setOnItemChildClickListener(R.id.ll_frame)

        //是否过期标记
        val ImgGuoqi =
            holder.getImageView(R.id.img_guoqi)
        // isOutTime chooses the stamp: the guoqi image when true, the shiyong image otherwise.
        if (res.isOutTime) {
            ImgGuoqi.setImageResource(R.drawable.guoqi)
        } else {
            ImgGuoqi.setImageResource(R.drawable.shiyong)
        }


    }


}
