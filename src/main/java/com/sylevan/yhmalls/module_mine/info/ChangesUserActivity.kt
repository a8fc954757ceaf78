/*
 * Runs one screen for three phone flows, chosen by the "title" extra: "绑定手机号" (bind phone), "重置密码"
 * (reset password) and "修改手机号" (change phone). initView reads the extras, hides the password row
 * outside reset mode, and hooks the three inputs to onChanged, which enables the commit button
 * once the fields that mode needs hold text. Tapping the code row checks the number, starts a
 * 120-second countdown that blocks re-taps, and asks UserInfoVM for a code whose type depends on
 * the title. Commit re-checks the inputs and, when an open_id was passed, hands the number and
 * code back to the caller with result code 996.
 */
package com.sylevan.yhmalls.module_mine.info

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView


import cn.iwgang.countdownview.CountdownView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.ClearEditText
import com.sylevan.yhmalls.module_mine.R

@Route(path = "/mine/ChangesUserActivity")
class ChangesUserActivity :BaseActivity(), ClearEditText.EtTextWatcher{
    /**
     * Holds the view model that serves code requests; each tap of the code row gets a new result,
     * observed through codeObserve.
     */
    val userInfoVM = UserInfoVM()
    /**
     * Set in initView from the "title" extra and compared with literal titles throughout, so the
     * caller must pass one of those exact strings for a mode-specific branch to run; a missing
     * extra becomes the text "null".
     */
    var mTitle = ""
    var openId = ""

    override fun contentViewId(): Int {
        return R.layout.activity_changes_user
    }
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<Button>(R.id.bt_commit).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_get_code).setOnClickListener(ClickProxy(this))
        val bundle = intent?.extras
        mTitle = bundle?.get("title").toString()
        // Requires the start intent to carry extras, because the !! throws when there are none; a
        // missing "open_id" key gives the empty default instead.
        openId = bundle?.getString("open_id", "")!!
        findViewById<TextView>(R.id.tv_title).text = mTitle

        // Only reset mode keeps the password row and its divider, matching onChanged, which checks
        // the password field only in that mode.
        if (mTitle !="重置密码"){
            findViewById<LinearLayout>(R.id.ll_is_not).visibility = View.GONE
            findViewById<View>(R.id.v_line).visibility = View.GONE
        }
        findViewById<ClearEditText>(R.id.et_input_num).setEtTextWatcher(this)
        findViewById<ClearEditText>(R.id.et_input_code).setEtTextWatcher(this)
        findViewById<ClearEditText>(R.id.et_input_pwd).setEtTextWatcher(this)
    }

    override fun onClickEvent(v: View) {
        when(v.id){
            R.id.header_left -> finish()
            R.id.bt_commit ->{
                if (findViewById<ClearEditText>(R.id.et_input_num).text.toString().trim().isEmpty()){
                    BoxLifeToast.info("请输入手机号码")
                    return
                }
                // Input shorter than 11 characters is rejected before the
                // AppUtil.matcherIphoneNumber pattern check; for example, a 10-digit entry fails
                // here.
                if (findViewById<ClearEditText>(R.id.et_input_num).text.length < 11 || !AppUtil.matcherIphoneNumber(findViewById<ClearEditText>(R.id.et_input_num).text.toString())){
                    BoxLifeToast.warn("请输入正确手机号码")
                    return
                }
                val valid_code = findViewById<ClearEditText>(R.id.et_input_code).text.toString().trim()

                // In reset mode this branch only checks that the code and password are filled; it
                // sends no request itself.
                if (mTitle == "重置密码"){
                    if (valid_code.isEmpty()){
                        BoxLifeToast.info("请输入验证码")
                        return
                    }
                    val ppwd = findViewById<ClearEditText>(R.id.et_input_pwd).text.toString()
                    if (ppwd.trim().isEmpty()){
                        BoxLifeToast.info("请输入密码")
                        return
                    }

                }else{
                    if (valid_code.isEmpty()){
                        BoxLifeToast.info("请输入验证码")
                        return
                    }
                    // A non-empty openId means the caller expects a result: mobile and validCode
                    // are returned under result code 996 and the screen closes.
                    if (openId.length > 0){
                        /**
                         * 绑定成功之后返回 修改页面
                         */
                        val intent = Intent()
                        intent.putExtra("mobile", findViewById<ClearEditText>(R.id.et_input_num).text.toString().trim())
                        intent.putExtra("validCode", valid_code)
                        setResult(996,intent)
                        finish()
                    }
                    // Outside bind mode the user is told the change is not available right now.
                    if (mTitle != "绑定手机号"){
                        toastWarn("暂时无法修改")
                    }
                }
            }
            R.id.ll_get_code ->{
                // 获取验证码
                val phone = findViewById<ClearEditText>(R.id.et_input_num).text.toString()
                // Applies the same length and pattern check as commit, to the trimmed text.
                if (phone.trim().length < 11 || !AppUtil.matcherIphoneNumber(phone.trim())){
                    BoxLifeToast.warn("请输入正确手机号码")
                    return
                }

                if (phone.trim().isNotEmpty()){
                    findViewById<CountdownView>(R.id.regisgter_curr_cv).visibility = View.VISIBLE
                    // Making the row unclickable blocks a second request while the countdown runs;
                    // onEnd makes it clickable again and shows the retry label.
                    findViewById<TextView>(R.id.tv_get_code).text = " s"
                    findViewById<LinearLayout>(R.id.ll_get_code).isClickable=false

                    // 120 * 1000L = 120000 ms, a two-minute wait before a new code can be
                    // requested.
                    findViewById<CountdownView>(R.id.regisgter_curr_cv).start(120 * 1000L)
                    findViewById<CountdownView>(R.id.regisgter_curr_cv).setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                        override fun onEnd(cv: CountdownView?) {
                            findViewById<CountdownView>(R.id.regisgter_curr_cv).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_get_code).text = "重新获取"
                            findViewById<TextView>(R.id.tv_get_code).setTextColor(Color.parseColor("#ADACAC"))
                            findViewById<LinearLayout>(R.id.ll_get_code).isClickable=true
                        }
                    })
                    showLoading()
                    // Maps the title to the code type sent with the request: bind gives "6", reset
                    // "3" and change "5"; any other title leaves type empty.
                    var type = ""
                    when{
                        mTitle == "绑定手机号" -> type = "6"
                        mTitle == "重置密码" -> type = "3"
                        mTitle == "修改手机号" -> type = "5"
                    }
                    val result = userInfoVM.getNewValidCode(phone.trim(), type)
                    result.observe(this, codeObserve)
                }
                else{
                    BoxLifeToast.info("请输入手机号码")
                }
            }
        }
    }
    /**
     * Handles code-request results: value keeps the base handling, and onCompleted hides the
     * loading indicator shown just before the request.
     */
    private val codeObserve = object : ResponseObserver<Any>(){
        override fun value(value: Any?) {
            super.value(value)
        }

        override fun onCompleted() {
            closeLoading()
        }
    }
    /**
     * Called by each ClearEditText on every text change; it recomputes the enabled state from all
     * required fields, not just the changed one, so in reset mode a blank password keeps the
     * button disabled even when number and code are filled.
     */
    override fun onChanged(result: String?) {
        if (mTitle == "重置密码"){
            findViewById<Button>(R.id.bt_commit).isEnabled = findViewById<ClearEditText>(R.id.et_input_num).text.isNotEmpty() && findViewById<ClearEditText>(R.id.et_input_code).text.isNotEmpty() && findViewById<ClearEditText>(R.id.et_input_pwd).text.isNotEmpty()
        }else{
            findViewById<Button>(R.id.bt_commit).isEnabled = findViewById<ClearEditText>(R.id.et_input_num).text.isNotEmpty() && findViewById<ClearEditText>(R.id.et_input_code).text.isNotEmpty()
        }
    }
}
