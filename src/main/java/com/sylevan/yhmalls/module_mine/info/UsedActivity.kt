/*
 * General settings screen with a single switch mirrored to the stored AppConfig WiFi flag. It
 * reads the saved value when it opens and writes each change back at once. The back button closes
 * it.
 */
package com.sylevan.yhmalls.module_mine.info

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.down.AppConfig
import com.sylevan.yhmalls.module_mine.R

class UsedActivity : BaseActivity() {

    override fun contentViewId(): Int = R.layout.activity_used

    override fun initView(savedInstanceState: Bundle?) {
        // 设置标题
        val tv_title = findViewById<View>(R.id.tv_title) as TextView
        tv_title.text = "通用"
        //返回
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))


        val state: Boolean = AppConfig.getWiFi()
        var switch_off_on = findViewById<Switch>(R.id.switch_off_on)
        // The checked state is set before the listener is attached, so restoring the saved value
        // does not trigger a save.
        switch_off_on.isChecked = state

        // The flag is rewritten on every toggle, so it always matches the switch position.
        switch_off_on.setOnCheckedChangeListener { _, state ->
            if (state) {
                // 打开
                AppConfig.saveWiFi(state)
            } else {
                // 关闭
                AppConfig.saveWiFi(state)
            }
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
        }
    }
}
