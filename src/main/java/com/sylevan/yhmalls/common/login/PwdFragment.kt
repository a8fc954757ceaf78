/*
 * Password login screen hosted inside LoginNewActivity. initViews routes four click targets
 * through ClickProxy(this) to onClickEvent and sends edits in both input fields to onChanged,
 * which keeps the login button enabled only while both fields hold text. On login, onClickEvent
 * checks the mobile number, the password and the host's agreement checkbox in that order, then
 * calls AppUtil.logout and starts LoginVM.pwdLogin. The result is observed by the host's
 * loginObserver, and every cast assumes mActivity is a LoginNewActivity.
 */
package com.sylevan.yhmalls.common.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.web.cache.utils.MD5Utils
import com.sylevan.yhmalls.baselib.widget.ClearEditText
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.login.vm.LoginVM
import com.sylevan.yhmalls.common.register.RegisterActivity
import com.sylevan.yhmalls.common.update_pwd.ForgetPwdActivity

class PwdFragment : BaseFragment(), ClearEditText.EtTextWatcher {

    override fun setViewId() = R.layout.fragment_pwd_login

    override fun loadData() {
    }

    /**
     * Plain field instance, not obtained from a ViewModelProvider, so it lives only as long as
     * this fragment object.
     */
    private val loginVm = LoginVM()

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_code_login).setOnClickListener(ClickProxy(this))
        requireView().findViewById<TextView>(R.id.tv_register).setOnClickListener(ClickProxy(this))
        requireView().findViewById<TextView>(R.id.tv_pwd_login).setOnClickListener(ClickProxy(this))
        requireView().findViewById<TextView>(R.id.tv_forget_pwd).setOnClickListener(ClickProxy(this))
        // onChanged ignores the string it is given and re-reads both fields, so an edit in either
        // field refreshes the button.
        requireView().findViewById<ClearEditText>(R.id.cet_mobile).setEtTextWatcher(this)
        requireView().findViewById<ClearEditText>(R.id.cet_pwd).setEtTextWatcher(this)
    }


    override fun onClickEvent(view: View) {
        super.onClickEvent(view)
        when (view.id) {
            R.id.tv_code_login -> {
                (mActivity as LoginNewActivity).showMobile()
            }
            R.id.tv_register -> {
                startActivity(RegisterActivity::class.java)
            }
            R.id.tv_pwd_login -> {
                // Each check that fails shows a warning toast and returns before the next one
                // runs.
                if (TextUtils.isEmpty(
                        requireView().findViewById<ClearEditText>(R.id.cet_mobile).text.toString()
                    )
                ) {
                    toastWarn("请输入手机号码")
                    return
                }
                // Length is taken after trim, so eleven digits with surrounding spaces pass, and
                // the number is trimmed again before sending.
                if (requireView().findViewById<ClearEditText>(R.id.cet_mobile).text.trim().length != 11) {
                    toastWarn("请输入正确的手机号码!")
                    return
                }
                var pwd: String = requireView().findViewById<ClearEditText>(R.id.cet_pwd).text.toString()
                if (TextUtils.isEmpty(pwd.trim())) {
                    toastWarn("请输入密码!")
                    return
                }
                // cb_ok belongs to the host activity's layout, so it is looked up there rather
                // than in this fragment's view.
                if (!(mActivity as LoginNewActivity?)!!.findViewById<CheckBox>(R.id.cb_ok).isChecked) {
                    toastWarn("请先勾选同意后再进行登录")
                    return
                }
                AppUtil.logout()
                // The trimmed password goes through MD5Utils.getMD5 before it reaches LoginVM, and
                // the observer is bound to the activity's lifecycle rather than the fragment's.
                loginVm.pwdLogin(
                    requireView().findViewById<ClearEditText>(R.id.cet_mobile).text.toString().trim(),
                    MD5Utils.getMD5(pwd.trim())
                ).observe(
                    mActivity as LoginNewActivity, (mActivity as LoginNewActivity?)!!.loginObserver
                )
            }
            R.id.tv_forget_pwd -> {
                val bundle = Bundle()
                // Passes the extra mPwd_Flag = 1 to ForgetPwdActivity.
                bundle.putInt("mPwd_Flag", 1)
                startActivity(bundle, ForgetPwdActivity::class.java)
            }
        }
    }

    override fun onChanged(s: String?) {
        // Whitespace-only text counts as non-empty here, so the trimmed checks in onClickEvent
        // still reject it.
        requireView().findViewById<TextView>(R.id.tv_pwd_login).isEnabled =
                requireView().findViewById<ClearEditText>(R.id.cet_pwd).text.isNotEmpty() && requireView().findViewById<ClearEditText>(R.id.cet_mobile).text.isNotEmpty()
    }

}
