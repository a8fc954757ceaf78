/*
 * Feedback screen that sets its title and offers two ways out: the header back icon and the
 * bt_back button both call finish(). Both use plain anonymous listeners rather than ClickProxy.
 * Unlike the other screens, initView does not call super.initView.
 */
package com.sylevan.yhmalls.module_mine.us

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_mine.R

class FeedBackActivity : BaseActivity() {
    override fun contentViewId() = R.layout.activity_feed_back_layout

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "意见反馈"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }

        })
        // bt_back behaves exactly like the header icon: it only closes this screen and sends
        // nothing.
        findViewById<Button>(R.id.bt_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }

        })
    }
}
