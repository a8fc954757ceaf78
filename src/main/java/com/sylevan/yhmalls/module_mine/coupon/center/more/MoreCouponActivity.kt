/*
 * Screen that shows only the more-coupons layout, with no behaviour of its own.
 */
package com.sylevan.yhmalls.module_mine.coupon.center.more

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_mine.R

class MoreCouponActivity :BaseActivity(){
    override fun contentViewId(): Int {
        return R.layout.activity_more_coupon
    }
}
