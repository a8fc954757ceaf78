/*
 * Payment-success screen that only supplies its layout id through contentViewId.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_vip.R

/**
 * 付款成功
 *
 */
class PaySuccessActivity : BaseActivity(){
    override fun contentViewId(): Int {
        return R.layout.vip_activity_pay_success
    }
}
