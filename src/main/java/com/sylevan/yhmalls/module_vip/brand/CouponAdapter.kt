/*
 * Binds CouponInfo items to R.layout.item_vip_coupon rows through CommonAdapter, and registers
 * each row's llframe view for child-click handling.
 */
package com.sylevan.yhmalls.module_vip.brand

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.CouponInfo

/**
 * The list passed in is kept by the base adapter, so the activity can refill that same list and
 * call setDatas.
 */
class CouponAdapter(couponList: MutableList<CouponInfo>) :
    CommonAdapter<CouponInfo>(BaseApplication.instance, R.layout.item_vip_coupon, couponList) {

    override fun convert(holder: ViewHolder?, t: CouponInfo?, position: Int) {
        // Rows with a null holder or null item are left unbound.
        if (holder != null && t != null) {
            holder.setText(R.id.tv_coupon_name, "")
            holder.setText(R.id.tv_introduce, "")
            holder.setText(R.id.tv_price, "")
            holder.setText(R.id.tv_addition, "")

            // The base adapter handles clicks on the llframe child view of each row.
            holder.setOnItemChildClickListener(R.id.llframe)
        }
    }
}
