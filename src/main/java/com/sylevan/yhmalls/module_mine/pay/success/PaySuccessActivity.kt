/*
 * Holds the payment-success screen, which inflates its layout and obtains a PaySuccessVM during
 * data setup.
 */
package com.sylevan.yhmalls.module_mine.pay.success

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_mine.R

class PaySuccessActivity : BaseActivity() {
    private lateinit var mPaySuccessVM : PaySuccessVM
    override fun contentViewId(): Int {
        return R.layout.activity_pay_success
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The provider keeps the view model tied to this activity, so it outlives a configuration
        // change.
        mPaySuccessVM = ViewModelProvider(this).get<PaySuccessVM>(PaySuccessVM::class.java)

    }


}
