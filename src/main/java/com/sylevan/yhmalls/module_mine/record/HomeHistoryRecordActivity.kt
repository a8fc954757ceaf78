/*
 * Screen that only hands its layout to BaseActivity and adds no view setup or behavior of its own.
 */
package com.sylevan.yhmalls.module_mine.record

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_mine.R

class HomeHistoryRecordActivity : BaseActivity() {
    override fun contentViewId(): Int {
        return R.layout.activity_home_history_record
    }
}
