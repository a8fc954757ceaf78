/*
 * Registration screen that checks the phone number, SMS code, password, repeated password and
 * agreement box on the device, then sends them through RegisterVM. initView creates the countdown,
 * routes clicks through ClickProxy to onClickEvent, and registers this activity as the text
 * watcher of all four inputs. Each request returns an observable that is observed with this
 * activity as owner, using one of the two ResponseObserver fields. A successful registration
 * stores the user and token, opens the main screen and closes this one.
 */
package com.sylevan.yhmalls.common.register

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.BoxCountDownTimer
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.web.cache.utils.MD5Utils
import com.sylevan.yhmalls.baselib.widget.ClearEditText
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.register.vm.RegisterVM
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity(), ClearEditText.EtTextWatcher {

    override fun isHoldStatusBar(): Boolean = true

    override fun contentViewId() = R.layout.activity_register

    private val registerVM = RegisterVM()
    // Created in initView, so it is null until then; onDestroy cancels it with a safe call.
    private var boxCountDownTimer: BoxCountDownTimer? = null

    // Success shows a toast without reading the value; a server error is shown as message followed
    // by the code in parentheses, e.g. "msg(code)".
    private val codeObserver = object : ResponseObserver<String>() {
        override fun value(value: String?) {
            toastSuccess("验证码发送成功，请注意查收!")
        }

        override fun netError(msg: String) {
            toastError(msg)
        }

        override fun handleError(code: String, msg: String) {
            toastError("${msg}(${code})")
        }
    }

    // A null UserInfo produces neither a toast nor navigation.
    private val registerObserver = object : ResponseObserver<UserInfo>() {
        override fun value(info: UserInfo?) {
            if (info != null) {
                toastSuccess("账号注册成功!")
                // Saving the user and token, opening the main screen with 1 and finishing all run
                // 1000 ms after the success toast, on the shared main handler.
                BaseApplication.mainHandler.postDelayed({
                    AppUtil.saveUserInfo(info)
                    AppUtil.saveNewToken(info.access_token)
                    startMainActivity(1)
                    finish()
                }, 1000L)
            }
        }

        override fun netError(msg: String) {
            toastError(msg)
        }

        override fun handleError(code: String, msg: String) {
            toastError("${msg}(${code})")
        }
    }

    override fun onDestroy() {
        boxCountDownTimer?.cancel()
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 120 s countdown, ticking every second
        boxCountDownTimer = BoxCountDownTimer(
            tv_get_code,
            120000L,
            1000L
        )

        header_left.setOnClickListener(ClickProxy(this))
        tv_get_code.setOnClickListener(ClickProxy(this))
        tv_rigister.setOnClickListener(ClickProxy(this))
        tv_user_xy.setOnClickListener(ClickProxy(this))
        tv_user_zc.setOnClickListener(ClickProxy(this))

        cet_mobile.setEtTextWatcher(this)
        et_code.setEtTextWatcher(this)
        cet_pwd.setEtTextWatcher(this)
        cet_re_pwd.setEtTextWatcher(this)

        tv_title.text="新人注册"
    }

    // Called on every change in any of the four inputs. The button is enabled only when all four
    // are non-empty, and a field holding only spaces counts as non-empty.
    override fun onChanged(s: String) {
        tv_rigister.isEnabled =
            cet_mobile.text.isNotEmpty() && et_code.text.isNotEmpty() && cet_pwd.text.isNotEmpty() && cet_re_pwd.text.isNotEmpty()
    }

    override fun onClickEvent(view: View) {
        super.onClickEvent(view)
        when (view.id) {
            R.id.header_left -> {
                finish()
            }

            // After the 11-character check, the countdown on tv_get_code starts before the request
            // is sent, and codeObserver does not touch it afterwards.
            R.id.tv_get_code -> {
                val account = cet_mobile.text.toString()
                if (account.isEmpty()) {
                    toastWarn("请输入手机号码")
                } else {
                    //  檢查電話號碼
                    if (cet_mobile.text.length != 11) {
                        toastWarn("请输入正确的手机号码!");return
                    }
                    boxCountDownTimer?.start()
                    registerVM.loadVerifyCode(cet_mobile.text.toString(), "2")
                        .observe(this, codeObserver)
                }
            }

            // Both agreement links open the same routed web page, each with a different WEB_URL.
            R.id.tv_user_xy -> {
                ARouter.getInstance()
                    .build("/common/BaseWebActivity")
                    .withString("WEB_URL", "http://docs.example/mallservice.html")
                    .navigation()
            }

            R.id.tv_user_zc -> {
                ARouter.getInstance()
                    .build("/common/BaseWebActivity")
                    .withString("WEB_URL", "http://docs.example/maprivacy.html")
                    .navigation()
            }

            // The checks run in order, and the first one that fails shows its warning and returns.
            // The code must be 6 characters after trimming. The password must be 6 to 16
            // characters after trimming, so "  abc12  " trims to 5 and is rejected.
            R.id.tv_rigister -> {
                if (cet_mobile.text.toString().isEmpty()) {
                    toastWarn("请输入手机号码");return
                }
                if (cet_mobile.text.length != 11) {
                    toastWarn("请输入正确的手机号码!");return
                }
                if (et_code.text.toString().isEmpty()) {
                    toastWarn("请输入验证码");return
                }
                if (et_code.text.toString().trim().length != 6) {
                    toastWarn("请输入正确的验证码");return
                }
                if (cet_re_pwd.text.toString().isEmpty() || cet_pwd.text.toString().isEmpty()) {
                    toastWarn("请输入密码");return
                }
                // This comparison uses the untrimmed texts, while the length checks and the hash
                // use trimmed ones.
                if (cet_pwd.text.toString() != cet_re_pwd.text.toString()) {
                    toastWarn("两次输入密码不一致");return
                }

                if (cet_pwd.text.toString().trim().length<6) {
                    toastWarn("密码不能小于6位数");return
                }
                if (cet_pwd.text.toString().trim().length>16) {
                    toastWarn("密码不能大于16位数");return
                }


                if (!cb_ok.isChecked) {
                    toastWarn("请先勾选同意后再进行注册");return
                }

                // The phone number and code are sent untrimmed, and the password is sent only as
                // the MD5 of its trimmed text.
                registerVM.register(
                    cet_mobile.text.toString(),
                    et_code.text.toString(),
                    MD5Utils.getMD5(cet_pwd.text.toString().trim(), false)
                ).observe(this, registerObserver)
            }
        }
    }

}
