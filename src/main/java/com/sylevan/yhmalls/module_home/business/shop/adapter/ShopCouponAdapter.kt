/*
 * Turns coupon data into one line of label text whose wording depends on the coupon type.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.CouponInfo
import com.sylevan.yhmalls.module_home.R

class ShopCouponAdapter (ctx: Context,layoutId: Int,
                         datas: MutableList<CouponInfo>
): CommonAdapter<CouponInfo>(ctx,layoutId,datas) {
    override fun convert(holder: ViewHolder?, t: CouponInfo?, position: Int) {
        if (holder != null && t!=null) {
            // Type 1 reads "满minSpend减quota", so minSpend 100 and quota 20 give "满100减20". Types 2
            // and 3 both read "quota代金券". Any other type writes no text.
            when (t.couponType) {
                1 ->
                    holder.setText(R.id.tv_coupon, "满" + t.minSpend.toString() + "减" + t.quota)
                2 -> holder.setText(R.id.tv_coupon, t.quota.toString() + "代金券")
                3 -> holder.setText(R.id.tv_coupon, t.quota.toString() + "代金券")
            }
        }
    }
}
