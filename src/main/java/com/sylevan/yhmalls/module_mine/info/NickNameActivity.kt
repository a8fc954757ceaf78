/*
 * Collects one name from the user and returns it to the screen that started it, through setResult.
 * The title passed in the "key_name" extra decides the mode. If the title contains 姓名, the screen
 * asks for a real name and answers with realNameCode; otherwise it answers with nickNameCode. The
 * caller therefore tells the two cases apart by result code, and reads the trimmed text from the
 * "inputName" extra.
 */
package com.sylevan.yhmalls.module_mine.info

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.ClearEditText
import com.sylevan.yhmalls.module_mine.R

class NickNameActivity : BaseActivity() {
    override fun contentViewId(): Int = R.layout.activity_nickname

    val userInfoVm: UserInfoVM = UserInfoVM()
    val userInfo: UserInfo = AppUtil.getUserInfo()!!
    /**
     * Both codes are sent as the resultCode, not as a request code, so callers must compare
     * against these exact values.
     */
    private val nickNameCode = 1080 //昵称修改码
    private val realNameCode = 1024 //姓名修改码
    private var title: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        //返回、确定、设置标题
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        var tv_right = findViewById<TextView>(R.id.tv_right)
        tv_right.setOnClickListener(ClickProxy(this))
        var intent = this.intent
        val extras = intent.extras
        // If the intent has no extras, the safe call yields null and toString() turns it into the
        // text "null". That text then shows as the title and selects nickname mode.
        title = extras?.getString("key_name", "").toString()
        var tv_title = findViewById<View>(R.id.tv_title) as TextView
        tv_title.text = title
        findViewById<Button>(R.id.bt_save).setOnClickListener(this)
        if (title.contains("姓名")) {
            var et_change_name = findViewById<ClearEditText>(R.id.et_change_name)
            et_change_name.hint = "输入您的真实姓名"
        }
    }

    @SuppressLint("CheckResult")
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.bt_save -> {
                // Trimming first means input of only spaces counts as empty, so "  " shows a
                // warning and keeps the screen open.
                val et_change_name = findViewById<ClearEditText>(R.id.et_change_name).text.toString().trim()
                if (et_change_name.isEmpty()) {
                    if (title.contains("姓名")) {
                        BoxLifeToast.warn("请输入名字")
                    } else {
                        BoxLifeToast.warn("请输入昵称")
                    }
                    return
                }
                val intent = Intent()
                intent.putExtra("inputName", et_change_name)
                // This is the same 姓名 test as in initView, so the result code always matches the
                // hint the user saw.
                if (title.contains("姓名")) {
                    setResult(realNameCode, intent)
                } else {
                    setResult(nickNameCode, intent)
                }
                finish()
            }
            R.id.header_left -> {
                finish()
            }
        }
    }

    private val complaintObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            BoxLifeToast.success("提交成功")
            delayFinish()
        }

        override fun onCompleted() {
            closeLoading()
        }

    }

}
