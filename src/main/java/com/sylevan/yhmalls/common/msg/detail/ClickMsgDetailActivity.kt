/*
 * Shows one notice opened through its route path by reading a "noticeId" extra and requesting that
 * notice from HomeMsgVM, observed for this activity's lifecycle. The header back icon is wired
 * through ClickProxy, and onClickEvent finishes the activity when header_left is the clicked view.
 */
package com.sylevan.yhmalls.common.msg.detail

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.bean.SysMsgBean
import com.sylevan.yhmalls.common.msg.HomeMsgVM

@Route(path = "/common/ClickMsgDetailActivity")
class ClickMsgDetailActivity : BaseActivity() {
    val homeMsgVM = HomeMsgVM()

    override fun contentViewId(): Int {
        return R.layout.common_click_detail_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        val noticeId = intent.extras?.getString("noticeId")
        // With no extras or no "noticeId" key, no request is made and the layout stays as
        // inflated.
        noticeId?.let {
            homeMsgVM.getNotice(it)
                    .observe(this, object : ResponseObserver<SysMsgBean>() {
                        override fun value(value: SysMsgBean?) {
                        }
                    })
        }
    }

    override fun loadData() {
    }

    override fun onClickEvent(view: View) {
        if (view.id == R.id.header_left) {
            finish()
        }
    }
}
