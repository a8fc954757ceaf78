/*
 * Collects a licence plate through a custom keyboard over eight input fields and submits it
 * together with a mall id. The plate arrives by broadcast rather than from the fields: the
 * receiver registered in initView stores it in license, and the next button reads that value, so
 * the broadcast must come before submission. A successful request shows a toast and closes the
 * screen three seconds later.
 */
package com.sylevan.yhmalls.module_vip.mall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.utils.LicenseKeyboardUtil

class AddPlateNumberActivity : BaseActivity() {

    lateinit var keyboardUtil : LicenseKeyboardUtil
    /**
     * Holds the plate from the last broadcast and stays empty until one arrives; the next button
     * checks this value, not the text fields.
     */
    var license = ""

    private var mallVioVm = MallVIPVM()
    private var mall_id=""
    override public fun contentViewId(): Int {
        return R.layout.vip_activity_add_plate_number
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("添加车牌")
        findViewById<Button>(R.id.bt_next).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        // The launching intent must carry extras, since the !! throws when they are absent.
        mall_id = intent.extras?.getString("MALL_KEY", "")!!
        keyboardUtil = LicenseKeyboardUtil(
            this,
            arrayOf<EditText>(
                findViewById<View>(R.id.et_input_1) as EditText,
                findViewById<View>(R.id.et_input_2) as EditText,
                findViewById<View>(R.id.et_input_3) as EditText,
                findViewById<View>(R.id.et_input_4) as EditText,
                findViewById<View>(R.id.et_input_5) as EditText,
                findViewById<View>(R.id.et_input_6) as EditText,
                findViewById<View>(R.id.et_input_7) as EditText,
                findViewById<View>(R.id.et_input_8) as EditText
            )
        )
        keyboardUtil.showKeyboard()

        // Disabled fields accept no direct user editing, so their contents change only from code.
        findViewById<EditText>(R.id.et_input_1).setEnabled(false)
        findViewById<EditText>(R.id.et_input_2).setEnabled(false)
        findViewById<EditText>(R.id.et_input_3).setEnabled(false)
        findViewById<EditText>(R.id.et_input_4).setEnabled(false)
        findViewById<EditText>(R.id.et_input_5).setEnabled(false)
        findViewById<EditText>(R.id.et_input_6).setEnabled(false)
        findViewById<EditText>(R.id.et_input_7).setEnabled(false)
        findViewById<EditText>(R.id.et_input_8).setEnabled(false)

        val filter = IntentFilter(INPUT_LICENSE_COMPLETE)
        val myReceiver = MyReceiver()
        // Stays registered until a plate of seven or more characters arrives, after which the
        // receiver unregisters itself.
        registerReceiver(myReceiver, filter)
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.bt_next ->{
                // At least seven characters are required: a six-character plate gets a prompt,
                // while a seven- or eight-character plate is submitted.
                if (license.isEmpty() || license.length <= 6) {
                    BoxLifeToast.info("请输入车牌号并确认")
                } else {
                    mallVioVm.memberRelationAddPlaceParking(mall_id,license).observe(this, addCard)
                }
            }
            R.id.header_left -> {
                finish()
            }
        }
    }

    //车牌输入完成后的广播
    private inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The broadcast must carry this extra, since !! throws otherwise. A short value is
            // still stored, so the next button rejects it too, and an empty value is stored with
            // no prompt.
            license = intent.getStringExtra(INPUT_LICENSE_KEY)!!
            if (license.isNotEmpty()) {
                if (license.length >= 7) {
                    //隐藏键盘
                    keyboardUtil.hideKeyboard()
                    //解除广播注册
                    unregisterReceiver(this)
                } else {
                    BoxLifeToast.info("请输入车牌号并确认")
                }
            }
        }
    }

    companion object {
        //广播通行
        const val INPUT_LICENSE_COMPLETE = "me.kevingo.licensekeyboard.input.comp"
        const val INPUT_LICENSE_KEY = "LICENSE"
    }

    /**
     * Handles a successful submit by showing a toast, then finishing after a 3000 ms delay posted
     * on the title view.
     */
    val addCard : ResponseObserver<Any> = object : ResponseObserver<Any>() {
        override fun value(data: Any?) {
            BoxLifeToast.info("操作成功")
            findViewById<TextView>(R.id.tv_title).postDelayed({
                finish()
            }, 3000)
        }
    }

}
