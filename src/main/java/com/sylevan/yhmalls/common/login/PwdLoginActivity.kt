/*
 * Activity whose only behavior is showing the activity_pwdlogin layout.
 */
package com.sylevan.yhmalls.common.login

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.common.R

class PwdLoginActivity : BaseActivity() {

    override fun contentViewId() = R.layout.activity_pwdlogin
}
