/*
 * Screen for setting or changing a six-digit points payment password. initView reads the
 * "setPayPwd" and "jump_Open" extras and picks set mode (old-password row and forgot link hidden)
 * or change mode. Text watchers enable the confirm button once the required fields are filled. On
 * click, onClickEvent checks lengths, MD5-hashes the entries and submits a ChangePayCodeBean
 * through MineVM, whose result reaches changePayObserver. On success the screen finishes, first
 * opening AvoidCloseToPayActivity when jump_Open was passed.
 */
package com.sylevan.yhmalls.module_mine.info

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.web.cache.utils.MD5Utils
import com.sylevan.yhmalls.baselib.widget.ClearEditText
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.MineVM
import com.sylevan.yhmalls.module_mine.info.bean.ChangePayCodeBean

@Route(path = "/mine/ChangePointPayPasswordActivity")
class ChangePointPayPasswordActivity : BaseActivity(), ClearEditText.EtTextWatcher {

    lateinit var userInfo: UserInfo
    private var isSetPwd = false
    val mineVm: MineVM = MineVM()
    private var isEye = false
    private var jumpOpen = false
    override fun contentViewId(): Int {
        return R.layout.activity_change_point_pay_password
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The non-null assertion throws if no user info is stored, so this screen expects a
        // logged-in user.
        userInfo = AppUtil.getUserInfo()!!
        findViewById<ImageView>(R.id.header_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_header_right).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.iv_eye).setOnClickListener(this)

        // With no extras both flags stay false, so the screen opens in change mode.
        intent.extras?.let {
            isSetPwd = it.getBoolean("setPayPwd", false)
            jumpOpen = it.getBoolean("jump_Open", false)
        }

        if (isSetPwd) {
            findViewById<TextView>(R.id.tv_header_right).visibility = View.GONE
            findViewById<TextView>(R.id.tv_title).text = "设置积分支付密码"
            //隐藏原密码
            findViewById<LinearLayout>(R.id.ll_old_pay).visibility = View.GONE
            findViewById<TextView>(R.id.tv_safe).visibility = View.VISIBLE

            findViewById<ClearEditText>(R.id.et_input_code).hint = "在这里输入密码"
            findViewById<ClearEditText>(R.id.et_input_rcode).hint = "再次输入密码"

        } else {
            findViewById<TextView>(R.id.tv_title).text = "修改积分支付密码"
            //显示原密码
            findViewById<LinearLayout>(R.id.ll_old_pay).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tv_safe).visibility = View.GONE
            findViewById<TextView>(R.id.tv_header_right).visibility = View.VISIBLE

            findViewById<ClearEditText>(R.id.et_input_code).hint = "在这里输入新密码"
            findViewById<ClearEditText>(R.id.et_input_rcode).hint = "再次输入新密码"

        }

        // Label and colour are applied in both modes, but in set mode the view was hidden above,
        // so they have no visible effect there.
        findViewById<TextView>(R.id.tv_header_right).text = "忘记密码"
        findViewById<TextView>(R.id.tv_header_right).setTextColor(Color.parseColor("#529BFF"))
        findViewById<Button>(R.id.bt_ok).setOnClickListener(ClickProxy(this))

        findViewById<ClearEditText>(R.id.et_input_code).setEtTextWatcher(this)
        findViewById<ClearEditText>(R.id.et_input_rcode).setEtTextWatcher(this)
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.tv_header_right -> {
                //忘记密码
                startActivity(ForGetPasswordActivity::class.java)
                finish()
            }
            R.id.bt_ok -> {

                // et_input_num is the old-password field; in set mode its row is hidden and its
                // value is ignored.
                val etInputNum = findViewById<ClearEditText>(R.id.et_input_num).text.toString().trim()
                val etInputCode = findViewById<ClearEditText>(R.id.et_input_code).text.toString().trim()
                val etInputRcode = findViewById<ClearEditText>(R.id.et_input_rcode).text.toString().trim()

                // The old password is only validated when changing, since setting has no previous
                // password.
                if (!isSetPwd) {
                    if (TextUtils.isEmpty(etInputNum)) {
                        toastWarn("请输入密码")
                        return
                    }
                    if (etInputNum?.length != 6) {
                        toastWarn("请输入6位数密码")
                        return
                    }
                }

                if (TextUtils.isEmpty(etInputCode) || TextUtils.isEmpty(etInputRcode)) {
                    toastWarn("请输入密码")
                    return
                }

                // Lengths are checked after trimming, so an entry like "12345 " counts as 5
                // characters and is rejected.
                if (etInputCode?.length != 6 || etInputRcode?.length != 6) {
                    toastWarn("请输入6位数密码")
                    return
                }

                userInfo?.let {
                    // Set mode sends an empty old password; change mode sends the MD5 of the
                    // entered old one.
                    var old = etInputNum
                    if (isSetPwd) {
                        old = ""
                    } else {
                        old = MD5Utils.getMD5(old)
                    }

                    // Arguments are positional: an empty first value, the hashed confirmation, the
                    // hashed new password, the old value, then the user id or an empty string.
                    // Each tap adds another observation of a fresh request using the same
                    // observer.
                    mineVm.ChangePayCode(ChangePayCodeBean("",
                            MD5Utils.getMD5(etInputRcode),
                            MD5Utils.getMD5(etInputCode),
                            old,
                            userInfo.id ?: ""
                    )).observe(this, changePayObserver)
                }

            }
            R.id.iv_eye -> {
                // Only et_input_code is toggled between hidden and shown; the confirmation and
                // old-password fields keep their state.
                isEye = !isEye
                AppUtil.setPwdHideOrShow(isEye, findViewById(R.id.et_input_code), findViewById(R.id.iv_eye))
            }
        }
    }


    /**
     * Only the two new-password fields register this watcher, so the button is re-evaluated on
     * their edits. In change mode the old-password field is read as it stands at that moment.
     */
    override fun onChanged(text: String?) {
        if (isSetPwd) {
            findViewById<Button>(R.id.bt_ok).isEnabled =
                    findViewById<ClearEditText>(R.id.et_input_code).text.isNotEmpty()
                    && findViewById<ClearEditText>(R.id.et_input_rcode).text.isNotEmpty()
        } else {
            findViewById<Button>(R.id.bt_ok).isEnabled = (findViewById<ClearEditText>(R.id.et_input_code).text.isNotEmpty()
                    && findViewById<ClearEditText>(R.id.et_input_rcode).text.isNotEmpty()
                    && findViewById<ClearEditText>(R.id.et_input_num).text.isNotEmpty())
        }

    }

    val changePayObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            // The response is treated as a Boolean; a false result leaves the screen open with no
            // message.
            if (value as Boolean) {
                toastSuccess("提交成功")
                if (jumpOpen) {
                    val bundle = Bundle()
                    // The trimmed new password is passed as entered, not as its MD5 hash.
                    bundle.putString("password", findViewById<ClearEditText>(R.id.et_input_code).text.toString().trim())
                    startActivity(bundle, AvoidCloseToPayActivity::class.java)
                    finish()
                } else {
                    finish()
                }

            }
        }

    }
}
