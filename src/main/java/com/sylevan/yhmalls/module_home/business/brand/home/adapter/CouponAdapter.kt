/*
 * Binds a CouponInfo into a coupon row whose label reads "满X元减Y元".
 */
package com.sylevan.yhmalls.module_home.business.brand.home.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.CouponInfo
import com.sylevan.yhmalls.module_home.R

class CouponAdapter(ctx: Context, layoutId: Int, datas: MutableList<CouponInfo>) :
    CommonAdapter<CouponInfo>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: CouponInfo?, position: Int) {
        if (null == holder || null == t) return
        // Both amounts pass through toLong, so the label shows whole numbers; minSpend 100 and
        // quota 20 give "满100元减20元".
        holder.setText(R.id.tv_coupon_name, "满" + t.minSpend.toLong() + "元减" + t.quota.toLong() + "元")
    }

}
