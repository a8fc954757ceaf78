/*
 * Shows a message-management screen where the delete action closes it with result code 996 for the
 * launching screen to handle, while the back icon closes it without setting a result.
 */
package com.sylevan.yhmalls.common.msg

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.common.R

class MsgManageActivity : BaseActivity() {
    override fun contentViewId(): Int {
        return R.layout.activity_msg_manage
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "消息管理"
        findViewById<TextView>(R.id.tv_del_msg).setOnClickListener(this)
        findViewById<ImageView>(R.id.header_left).setOnClickListener(this)
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.tv_del_msg -> {
                // The launching screen must check for 996 in its result handling; closing through
                // the header icon leaves the default cancelled result.
                setResult(996)
                finish()
            }
            R.id.header_left -> {
                finish()
            }
        }
    }
}
