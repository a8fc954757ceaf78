/*
 * An activity that only shows the coupon centre layout; it has no view setup.
 */
package com.sylevan.yhmalls.module_home.business.coupon

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_home.R

/**
 * 领券中心
 */
class HomeCouponActivity : BaseActivity() {

    override fun contentViewId(): Int {
        return R.layout.activity_coupon_home
    }

}
