/*
 * Activity whose only behavior is handing the activity_home_vip layout id to BaseActivity through
 * contentViewId.
 */
package com.sylevan.yhmalls.module_mine.vip

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_mine.R

class HomeVipActivity : BaseActivity() {

    override fun contentViewId(): Int {
        return R.layout.activity_home_vip;
    }

}
