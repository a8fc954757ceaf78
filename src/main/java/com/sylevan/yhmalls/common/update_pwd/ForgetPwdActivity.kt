/*
 * Runs one password screen in three modes chosen by the integer extra "mPwd_Flag": mode 1 takes a
 * phone number, a verification code and a new password; mode 2 takes the old password and a new
 * one; mode 3 takes only a new password. initView reads the mode and hides or relabels fields to
 * match. onChanged enables the submit button only when the fields shown in the current mode are
 * non-empty. onClickEvent validates the input in a fixed order, MD5-hashes the passwords and
 * passes the request to ForgetPwdVM, whose LiveData results reach the two ResponseObserver fields.
 */
package com.sylevan.yhmalls.common.update_pwd

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.View
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.EditPwd
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.BoxCountDownTimer
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.web.cache.utils.MD5Utils
import com.sylevan.yhmalls.baselib.widget.ClearEditText
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.update_pwd.vm.ForgetPwdVM
import kotlinx.android.synthetic.main.activity_forget_pwd.*

@Route(path = "/forget/ForgetPwdActivity")
class ForgetPwdActivity : BaseActivity(), ClearEditText.EtTextWatcher {

    // Created in initView and cancelled in onDestroy; stays null until initView runs, which is why
    // every call on it is null-safe.
    private var boxCountDownTimer: BoxCountDownTimer? = null
    private val forgetPwdVM = ForgetPwdVM()
    // Handles the result of a verification-code request; errors from the server show the message
    // with its code in parentheses.
    private val codeObserver = object : ResponseObserver<String>() {
        override fun value(value: String?) {
            toastSuccess("验证码发送成功，请注意查收!")
        }

        override fun netError(msg: String) {
            toastError(msg)
        }

        override fun handleError(code: String, msg: String) {
            toastError("$msg($code)")
        }

    }
    // Shared by all three submit paths, so every mode gets the same success and error feedback.
    private val updatePwdObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            toastWarn("密码设置成功!")
            // Waits 1000 ms before finishing so the success toast can show first.
            BaseApplication.mainHandler.postDelayed({
                finish()
            }, 1000)
        }

        override fun netError(msg: String) {
            toastError(msg)
        }

        override fun handleError(code: String, msg: String) {
            toastError("$msg($code)")
        }

    }

    override fun onDestroy() {
        // Cancels the countdown before the activity is torn down, so it no longer drives
        // tv_get_code.
        boxCountDownTimer?.cancel()
        super.onDestroy()
    }

    override fun contentViewId(): Int {
        return R.layout.activity_forget_pwd
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Builds the countdown on the get-code button with the arguments 120000 and 1000; it is
        // only started by a get-code click that passes validation.
        boxCountDownTimer = BoxCountDownTimer(tv_get_code, 120000, 1000)
        // Both action buttons go through ClickProxy, while header_left is given this activity
        // directly.
        tv_get_code.setOnClickListener(ClickProxy(this))
        tv_pwd_update.setOnClickListener(ClickProxy(this))
        cet_mobile.setEtTextWatcher(this)
        et_code.setEtTextWatcher(this)
        cet_pwd.setEtTextWatcher(this)
        cet_re_pwd.setEtTextWatcher(this)
        header_left.setOnClickListener(this)
        // getInt falls back to -1 when the key is absent; -1 matches no branch, so the layout
        // stays unchanged, the submit button is never enabled by onChanged and a submit sends
        // nothing.
        mPwdFlag = intent.extras?.getInt("mPwd_Flag", -1)!!
        // Mode 2 reuses the phone field as the old-password field, so later checks on cet_mobile
        // mean different things in different modes.
        if (mPwdFlag == 2) {//修改密码
            tv_code.visibility = View.GONE
            et_code.visibility = View.GONE
            tv_get_code.visibility = View.GONE
            line2.visibility = View.GONE
            tv_mobile.text = "原始密码"
            cet_mobile.hint = "请输入原始密码"
            // Caps the old password at 16 characters, the same upper bound enforced on the new
            // password.
            cet_mobile.filters = arrayOf(InputFilter.LengthFilter(16))
            cet_mobile.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            tv_title.text = "修改密码"
            tv_pwd.text = "修改密码"
        } else if (mPwdFlag == 1) {//重置密码
            tv_title.text = "重置密码"
        } else if (mPwdFlag == 3) {//设置密码
            tv_title.text = "设置密码"
            tv_code.visibility = View.GONE
            et_code.visibility = View.GONE
            tv_get_code.visibility = View.GONE
            line2.visibility = View.GONE
            tv_mobile.visibility = View.GONE
            cet_mobile.visibility = View.GONE
            line.visibility = View.GONE
        }
    }

    // Holds the mode from the intent; read by onClickEvent and onChanged to pick which fields
    // count.
    var mPwdFlag = -1

    override fun onClickEvent(view: View) {
        super.onClickEvent(view)
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.tv_get_code -> {
                val mobile = cet_mobile.text.toString()
                if (TextUtils.isEmpty(mobile.trim())) {
                    toastWarn("请输入手机号码")
                    return
                }
                // Counts characters of the trimmed text, so "1380013800" (10 characters) is
                // rejected and no code is requested.
                if (mobile.trim().length != 11) {
                    toastWarn("请输入正确的手机号码!")
                    return
                }
                // The countdown starts before the request is sent, so a failed request still
                // starts it.
                boxCountDownTimer?.start()
                forgetPwdVM.loadVerifyCode(mobile.trim(), "3").observe(this, codeObserver)
            }
            // Checks run top to bottom and stop at the first failure, each mode-specific one
            // guarded by mPwdFlag; for example, in mode 3 an empty new-password field warns at the
            // first unguarded check.
            R.id.tv_pwd_update ->
                if (TextUtils.isEmpty(cet_mobile.text.toString().trim()) && mPwdFlag == 1) {
                    toastWarn("请输入手机号码")
                    return
                } else if (cet_mobile.text.toString().trim()
                        .length != 11 && mPwdFlag == 1
                ) {
                    toastWarn("请输入正确的手机号码!")
                    return
                } else if (TextUtils.isEmpty(cet_mobile.text.toString().trim()) && mPwdFlag == 2
                ) {
                    toastWarn("请输入原始密码")
                    return
                } else if (TextUtils.isEmpty(et_code.text.toString().trim()) && mPwdFlag == 1) {
                    toastWarn("请输入验证码")
                    return
                } else if (et_code.text.toString().trim()
                        .length != 6 && mPwdFlag == 1
                ) {
                    toastWarn("请输入正确的验证码")
                    return
                } else if (TextUtils.isEmpty(cet_pwd.text.toString().trim())
                ) {
                    toastWarn("请输入新密码")
                    return
                } else if (cet_re_pwd.text.isEmpty() || cet_pwd.text.isEmpty()) {
                    toastWarn("请输入密码")
                    return
                } else if (cet_pwd.text.toString() != cet_re_pwd.text.toString()) {
                    toastWarn("两次输入密码不一致")
                    return
                } else if (cet_pwd.text.toString().trim().length < 6) {
                    toastWarn("密码不能小于6位数")
                    return
                } else if (cet_pwd.text.toString().trim().length > 16) {
                    toastWarn("密码不能大于16位数")
                    return
                } else if (mPwdFlag == 2) { //修改密码
                    forgetPwdVM.userEditPwd(
                        EditPwd(
                            MD5Utils.getMD5(
                                cet_mobile.text.toString().trim()
                            ), MD5Utils.getMD5(
                                cet_pwd.text.toString().trim()
                            ),
                            MD5Utils.getMD5(
                                cet_re_pwd.text.toString().trim()
                            )
                        )
                    ).observe(this, updatePwdObserver)
                } else if (mPwdFlag == 1) {//重置密码
                    // Sends the phone number and code as plain trimmed text, with only the new
                    // password hashed.
                    forgetPwdVM.updatePwd(
                        cet_mobile.text.toString().trim(),
                        et_code.text.toString().trim(),
                        MD5Utils.getMD5(cet_pwd.text.toString().trim())
                    ).observe(this, updatePwdObserver)

                } else if (mPwdFlag == 3) {//设置密码
                    // Uses the same request as mode 2 but with an empty string in place of the
                    // old-password hash.
                    forgetPwdVM.userEditPwd(
                        EditPwd(
                            "", MD5Utils.getMD5(
                                cet_pwd.text.toString().trim()
                            ),
                            MD5Utils.getMD5(
                                cet_re_pwd.text.toString().trim()
                            )
                        )
                    ).observe(this, updatePwdObserver)
                }
        }
    }

    // Called for edits in any of the four watched fields, and re-checks the emptiness of every
    // field required by the current mode.
    override fun onChanged(s: String) {
        if (mPwdFlag == 2) {
            tv_pwd_update.isEnabled =
                cet_mobile.text.isNotEmpty() && cet_pwd.text.isNotEmpty() && cet_re_pwd.text.isNotEmpty()
        } else if (mPwdFlag == 1) {
            tv_pwd_update.isEnabled =
                cet_mobile.text.isNotEmpty() && et_code.text.isNotEmpty() && cet_pwd.text.isNotEmpty() && cet_re_pwd.text.isNotEmpty()
        } else if (mPwdFlag == 3) {
            tv_pwd_update.isEnabled =
                cet_pwd.text.isNotEmpty() && cet_re_pwd.text.isNotEmpty()
        }

    }

    // Always returns true for this screen.
    override fun isHoldStatusBar(): Boolean {
        return true
    }


}
