/*
 * Shows the message-and-push settings screen. So far it only sets its title and closes when the
 * header back button is tapped, which reaches onClickEvent through ClickProxy.
 */
package com.sylevan.yhmalls.module_mine.info

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R

class MessageSendActivity : BaseActivity() {
    override fun contentViewId(): Int = R.layout.activity_message_send

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        //设置标题
        val tv_title = findViewById<View>(R.id.tv_title) as TextView
        tv_title.text = "消息与推送"
        //返回
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
    }

    /**
     * Any view id other than header_left is ignored.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
        }
    }
}
