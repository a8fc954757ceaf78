/*
 * Account deletion screen where the user picks one reason from a fixed list and then confirms with
 * the next button. The tapped reason is kept both in selectedReason and in the adapter's selected
 * position. The confirm handler sends that reason with the current user id through
 * UserInfoVM.delUser. On success the user is logged out, the main activity is started and this
 * screen closes, and the loading indicator is hidden in onCompleted.
 */
package com.sylevan.yhmalls.module_mine.info

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.module_mine.R

class UserDelActivity : BaseActivity() {
    override fun contentViewId(): Int = R.layout.activity_user_del

    val userInfoVM: UserInfoVM = UserInfoVM()
    /**
     * Stays empty until a row is tapped, and the confirm button does nothing while it is empty.
     */
    var selectedReason: String? = ""

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(this)
        findViewById<Button>(R.id.bt_next).setOnClickListener(this)


        val cause = mutableListOf<String>(
            "需要解绑手机",
            "需要解绑邮箱",
            "安全/隐私顾虑",
            "这是多余的账号",
            "迈乐城购物遇到困难",
            "无法修改会员名",
            "其它"
        )
        findViewById<TextView>(R.id.tv_title).text = "账号注销"
        findViewById<RecyclerView>(R.id.rv_cause).layoutManager = LinearLayoutManager(this)
        val userAdapter = UserDelAdapter(cause)
        findViewById<RecyclerView>(R.id.rv_cause).adapter = userAdapter
        // notifyDataSetChanged rebinds every row, so the previously chosen row loses its marker
        // when a new one is picked.
        userAdapter.setOnItemClickListener { adapter, _, i ->
            selectedReason = adapter.getItem(i) as String
            userAdapter.setPosition(i)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            R.id.bt_next -> {
                val reason = selectedReason
                // With no reason or no user id the click is ignored silently, with no message and
                // no request.
                if(reason != null && reason.isNotEmpty()) {
                    val uid = AppUtil.getUserId()
                    if ( uid != null) {
                        showLoading()
                        userInfoVM.delUser(reason,uid).observe(this,
                            object : ResponseObserver<Any>() {
                                override fun value(value: Any?) {
                                    toastSuccess("注销成功")
                                    AppUtil.logout()
                                    startMainActivity(1)
                                    finish()
                                }

                                override fun onCompleted() {
                                    closeLoading()
                                }
                            })
                    }
                }
            }
        }
    }
}
