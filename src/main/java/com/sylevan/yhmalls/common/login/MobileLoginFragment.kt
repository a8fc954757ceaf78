/*
 * Phone-and-verification-code login screen hosted by LoginNewActivity. It casts mActivity to that
 * activity to switch to password login, to read the agreement checkbox and to supply the observers
 * for the code and login results. initViews registers ClickProxy(this) on four text views, whose
 * ids onClickEvent dispatches on. It also registers the fragment as text watcher on both inputs,
 * so onChanged keeps the login button enabled only while both inputs have text. A code request
 * needs an 11-character number and starts a countdown before calling LoginVM. Login additionally
 * needs a 6-character code and the ticked checkbox.
 */
package com.sylevan.yhmalls.common.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.BoxCountDownTimer
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.ClearEditText
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.login.vm.LoginVM
import com.sylevan.yhmalls.common.register.RegisterActivity

class MobileLoginFragment : BaseFragment(), ClearEditText.EtTextWatcher {

    /**
     * Created in initViews over tv_get_code and nulled in onDestroyView, so a recreated view gets
     * a fresh timer.
     */
    private var boxCountDownTimer: BoxCountDownTimer? = null
    private val loginVm= LoginVM()


    override fun setViewId(): Int {
        return R.layout.fragment_mobile_login
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // 120000 ms total with 1000 ms ticks gives a 120-second countdown ticking once per second.
        boxCountDownTimer = BoxCountDownTimer(requireView().findViewById<TextView>(R.id.tv_get_code), 120000, 1000)
        requireView().findViewById<TextView>(R.id.tv_get_code).isEnabled = true
        // Login starts disabled; onChanged enables it once both inputs are non-empty.
        requireView().findViewById<TextView>(R.id.tv_code_login).isEnabled = false
        requireView().findViewById<TextView>(R.id.tv_pwd_login).setOnClickListener(ClickProxy(this))
        requireView().findViewById<TextView>(R.id.tv_get_code).setOnClickListener(ClickProxy(this))
        requireView().findViewById<TextView>(R.id.tv_register).setOnClickListener(ClickProxy(this))
        requireView().findViewById<TextView>(R.id.tv_code_login).setOnClickListener(ClickProxy(this))
        requireView().findViewById<ClearEditText>(R.id.cet_mobile).setEtTextWatcher(this)
        requireView().findViewById<ClearEditText>(R.id.cet_code).setEtTextWatcher(this)

    }

    override fun loadData() {

    }

    override fun onDestroyView() {
        boxCountDownTimer?.cancel()
        boxCountDownTimer = null
        super.onDestroyView()
    }

    override fun onClickEvent(view: View) {
        super.onClickEvent(view)
        when (view.id) {
            R.id.tv_pwd_login -> (mActivity as LoginNewActivity).showPwd()

            R.id.tv_get_code -> {
                val phone = requireView().findViewById<ClearEditText>(R.id.cet_mobile).text.toString()
                if (TextUtils.isEmpty(phone.trim())) {
                    toastWarn("请输入手机号码")
                } else if (phone.trim().length != 11) {
                    // Only the length after trim is checked, so any 11 characters pass here.
                    toastWarn("请输入正确的手机号码!")
                } else {
                    AppUtil.logout()
                    requireView().findViewById<ClearEditText>(R.id.cet_code).requestFocus()
                    // The countdown starts before the request result is known.
                    boxCountDownTimer?.start()
                    // Both the LiveData observation and the observer belong to the activity, so
                    // results are handled by LoginNewActivity rather than this fragment.
                    loginVm.loadVerifyCode(phone.trim(), "1").observe(mActivity as LoginNewActivity, (mActivity as LoginNewActivity).codeObserver)
                }
            }
            R.id.tv_code_login -> {
                // This empty check uses the untrimmed text, unlike tv_get_code. Input of three
                // spaces is therefore not empty, trims to length 0 and gets the invalid-number
                // warning instead.
                if (TextUtils.isEmpty(requireView().findViewById<ClearEditText>(R.id.cet_mobile).text.toString())) {
                    toastWarn("请输入手机号码")
                } else if (requireView().findViewById<ClearEditText>(R.id.cet_mobile).text.trim().length != 11) {
                    toastWarn("请输入正确的手机号码!")
                } else if (TextUtils.isEmpty(requireView().findViewById<ClearEditText>(R.id.cet_code).text.toString().trim())) {
                    toastWarn("请输入验证码!")
                } else if (requireView().findViewById<ClearEditText>(R.id.cet_code).text.toString().trim().length != 6) {
                    toastWarn("请输入正确验证码!")
                } else {
                    // The agreement checkbox is in the activity's layout, so it is looked up on
                    // the activity, not on this fragment's view.
                    if (!(mActivity as LoginNewActivity).findViewById<CheckBox>(R.id.cb_ok).isChecked) {
                        toastWarn("请先勾选同意后再进行登录")
                        // Returning here skips both AppUtil.logout and the login request.
                        return
                    }
                    AppUtil.logout()
                    loginVm.login(requireView().findViewById<ClearEditText>(R.id.cet_mobile).text.toString().trim(), requireView().findViewById<ClearEditText>(R.id.cet_code).text.toString().trim()).observe(mActivity as LoginNewActivity, (mActivity as LoginNewActivity).loginObserver)
                }
            }

            R.id.tv_register -> startActivity(RegisterActivity::class.java)

        }
    }

    override fun onChanged(text: String?) {
       // Only emptiness is checked here; the length checks wait for the click.
       requireView().findViewById<TextView>(R.id.tv_code_login).isEnabled =requireView().findViewById<ClearEditText>(R.id.cet_mobile).text.isNotEmpty() && requireView().findViewById<ClearEditText>(R.id.cet_code).text.isNotEmpty()
    }

}
