/*
 * Lets a logged-in user reset a six-digit password using an SMS code. initView builds a two-minute
 * countdown on the get-code text, loads the stored UserInfo, and wires three inputs to onChanged,
 * which enables OK once the code and both password fields hold text. Get-code starts the countdown
 * and requests a type "4" code for the stored mobile number, not a typed one. OK checks the inputs
 * and sends the code with MD5 hashes of both passwords through MineVM.ChangePayCode;
 * changePayObserver closes the screen on a true response. onDestroy cancels the timer.
 */
package com.sylevan.yhmalls.module_mine.info

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.BoxCountDownTimer
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.web.cache.utils.MD5Utils
import com.sylevan.yhmalls.baselib.widget.ClearEditText
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.MineVM
import com.sylevan.yhmalls.module_mine.info.bean.ChangePayCodeBean

@Route(path = "/mine/ForGetPasswordActivity")
class ForGetPasswordActivity : BaseActivity(),ClearEditText.EtTextWatcher {

    lateinit var userInfo:UserInfo
    val mineVm = MineVM()
    /**
     * Only a non-null true value counts as success; null or false leaves the screen open with no
     * message from here.
     */
    val changePayObserver = object : ResponseObserver<Any>(){
        override fun value(value: Any?) {
            if(value!=null&&(value as Boolean)){
                toastSuccess("修改成功")
                finish()
            }
        }
    }
    private var boxCountDownTimer:BoxCountDownTimer?=null
    override fun contentViewId(): Int {
        return R.layout.activity_forget_password
    }

    /**
     * Cancels the timer created in initView before the base teardown; the null-safe call covers
     * the case where initView never assigned it.
     */
    override fun onDestroy() {
        boxCountDownTimer?.cancel()
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs 2*60*1000 = 120000 ms in total with 1000 ms ticks; how the label changes is handled
        // inside BoxCountDownTimer.
        boxCountDownTimer=BoxCountDownTimer(findViewById(R.id.tv_get_code),2*60*1000,1000)
        findViewById<TextView>(R.id.tv_get_code).isEnabled = true
        findViewById<ImageView>(R.id.header_left).setOnClickListener(this)
        findViewById<Button>(R.id.bt_ok).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(ClickProxy(this))
        // Requires a stored user, because the !! throws when AppUtil.getUserInfo returns null; the
        // mobile and id used later come from this object.
        userInfo = AppUtil.getUserInfo()!!
        findViewById<TextView>(R.id.tv_title).text = "忘记密码"
        findViewById<ClearEditText>(R.id.et_input_moblie).setEtTextWatcher(this)
        findViewById<ClearEditText>(R.id.et_input_code).setEtTextWatcher(this)
        findViewById<ClearEditText>(R.id.et_input_rcode).setEtTextWatcher(this)
        findViewById<ClearEditText>(R.id.et_input_r_pay_password).setEtTextWatcher(this)
    }
    val validCodeObserver = object : ResponseObserver<Any>(){
        override fun value(value: Any?) {

        }
    }
    override fun onClickEvent(v: View) {
        when(v.id){
            R.id.header_left -> finish()
            R.id.bt_ok ->{
                val validCode =  findViewById<ClearEditText>(R.id.et_input_code).text.toString().trim()
                val newPassword = findViewById<ClearEditText>(R.id.et_input_rcode).text.toString().trim()
                val confirmPassword = findViewById<ClearEditText>(R.id.et_input_r_pay_password).text.toString().trim()
                if (TextUtils.isEmpty(validCode)){
                    toastWarn("请输入验证码")
                    return
                }
                if(TextUtils.isEmpty(newPassword) ||TextUtils.isEmpty(confirmPassword)){
                    toastWarn("请输入密码")
                    return
                }
                // Both entries must be exactly 6 characters after trimming; for example, "12345"
                // is rejected.
                if(newPassword.length!=6||confirmPassword.length!=6){
                    toastWarn("请输入6位数密码")
                    return
                }
                // The confirmation hash comes before the new-password hash in ChangePayCodeBean,
                // followed by an empty string and the user id.
                mineVm.ChangePayCode(ChangePayCodeBean(
                    validCode,
                    MD5Utils.getMD5(confirmPassword), MD5Utils.getMD5(newPassword),"",userInfo?.id?:"")
                    ).observe(this,changePayObserver)
            }
            R.id.tv_get_code ->{
                findViewById<ClearEditText>(R.id.et_input_code).requestFocus()
                // The countdown starts before the request is sent, whatever the request's outcome.
                boxCountDownTimer?.start()

                mineVm.getNewValidCode(userInfo.mobile,"4").observe(this,validCodeObserver)

            }
        }
    }

    /**
     * Recomputes the OK state from all three fields on each change, so clearing any one of them
     * disables the button.
     */
    override fun onChanged(result: String?) {
        findViewById<Button>(R.id.bt_ok).isEnabled = findViewById<ClearEditText>(R.id.et_input_code).text.isNotEmpty() && findViewById<ClearEditText>(R.id.et_input_rcode).text.isNotEmpty() && findViewById<ClearEditText>(R.id.et_input_r_pay_password).text.isNotEmpty()
    }
}
