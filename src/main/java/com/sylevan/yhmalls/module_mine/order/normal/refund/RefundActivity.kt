/*
 * Screen that only supplies the activity_refund layout to BaseActivity and adds no behaviour of
 * its own.
 */
package com.sylevan.yhmalls.module_mine.order.normal.refund

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_mine.R

class RefundActivity : BaseActivity() {
    override fun contentViewId(): Int = R.layout.activity_refund
}
