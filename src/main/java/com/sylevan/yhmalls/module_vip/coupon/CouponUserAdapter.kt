/*
 * Binds each VipCouponBean to a vip_item_copon row. A coupon whose surplusNumber is 0 shows the
 * v_bg overlay and the tv_is_get label, and any other coupon hides the overlay. Every row gets the
 * coupon name, a fixed scope label, the quota and the minimum spend.
 */
package com.sylevan.yhmalls.module_vip.coupon

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.VipCouponBean

//会员优惠券
class CouponUserAdapter(data: MutableList<VipCouponBean>?) : BaseQuickAdapter<VipCouponBean, BaseViewHolder>(
    R.layout.vip_item_copon,
    data
) {
    override fun convert(helper: BaseViewHolder?, item: VipCouponBean?) {
        if (helper == null || item == null) return
        val view = helper.getView<RelativeLayout>(R.id.v_bg)
        if (item.surplusNumber == 0) {
            helper.getView<TextView>(R.id.tv_is_get).visibility = View.VISIBLE
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
        helper.run {
            setText(R.id.tv_user, item.couponName)
            setText(R.id.tv_dec, "全场通用")
            // toLong() drops any fractional part, so a quota of 10.9 shows as ￥10 and a minSpend
            // of 99.5 shows as 满99.
            setText(R.id.tv_money, "￥${item.quota.toLong()}")
            setText(R.id.tv_free_money, "(满${item.minSpend.toLong()}可用)")
        }
    }

}
