/*
 * Shows a parking record screen that only sets its title and lets the header's left button close
 * it. Clicks reach onClickEvent through ClickProxy, which matches on the view id and ignores any
 * other id.
 */
package com.sylevan.yhmalls.module_vip.mall

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_vip.R

class ParkingHistoryActivity : BaseActivity() {
    override public fun contentViewId(): Int {
        return R.layout.vip_activity_parking_history
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_title).setText("停车记录")
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
        }
    }
}
