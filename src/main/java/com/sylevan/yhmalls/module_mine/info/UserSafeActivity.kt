/*
 * Shows the account and security screen and sends its rows to phone binding, login password,
 * account deletion and points-payment settings. Every onResume asks MineVM again for user info and
 * the avoid-close-pay status and observes both with this activity as lifecycle owner. The user
 * info observer rewrites labels and updates bindPhoneTitle, mPwdFlag and mPayPasswordFlag, which
 * onClickEvent then reads to pick a destination. A tap before the first response uses the
 * defaults: the bind title, and both flags false.
 */
package com.sylevan.yhmalls.module_mine.info

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.MineVM
import com.sylevan.yhmalls.module_mine.info.bean.AviodPayBean

@SuppressLint("SetTextI18n")
class UserSafeActivity : BaseActivity() {
    /**
     * True when the account has a login password; copied from each user info response and used to
     * pick the forget-password mode.
     */
    var mPwdFlag = false
    /**
     * True when a points payment password exists; decides whether the two pay rows open their
     * screen directly or send the user to set the password first.
     */
    private var mPayPasswordFlag = false


    /**
     * Title handed to ChangesUserActivity; switches between the bind and change wording once user
     * info arrives.
     */
    var bindPhoneTitle = "绑定手机号"
    /**
     * Assigned only in userInfoObserver, so it holds no value until the first non-null response.
     */
    lateinit var userInfo: UserInfo


    val mineVM = MineVM()
    override fun contentViewId(): Int {
        return R.layout.activity_user_safe
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<FrameLayout>(R.id.fl_bind_numb).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_re_password).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))

        findViewById<LinearLayout>(R.id.ll_del_user).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_change_point_pay).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_no_point_pay).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_title).text = "账户与安全"


    }

    override fun onClickEvent(v: View) {
        when(v.id){
            R.id.header_left->{
                finish()
            }
            R.id.fl_bind_numb-> {
                var bundle: Bundle = Bundle()
                bundle.putString("title", bindPhoneTitle)
                startActivity(bundle, ChangesUserActivity::class.java)
            }
            R.id.ll_re_password->{
                // A mPwdFlag of true sends 2 and false sends 3, under the key mPwd_Flag.
                val findPwdType = if (mPwdFlag) 2 else 3
                ARouter.getInstance().build("/forget/ForgetPwdActivity")
                    .withInt("mPwd_Flag", findPwdType).navigation()
            }
            R.id.ll_del_user->{
                startActivity(UserDelActivity::class.java)
            }
            R.id.ll_change_point_pay->{
                if (mPayPasswordFlag) {              //已设置积分支付密码
                    startActivity(ChangePointPayPasswordActivity::class.java)
                } else {
                    // With no pay password the user must set one first; jump_Open false marks this
                    // entry, while the avoid-pay row below passes true.
                    var bundle: Bundle = Bundle()
                    bundle.putBoolean("setPayPwd", true)
                    bundle.putBoolean("jump_Open", false)
                    startActivity(bundle, ChangePointPayPasswordActivity::class.java)
                }

            }
            R.id.ll_no_point_pay->{
                if (mPayPasswordFlag) {              //已设置积分支付密码
                    startActivity(AvoidCloseToPayActivity::class.java)
                } else {
                    var bundle: Bundle = Bundle()
                    bundle.putBoolean("setPayPwd", true)
                    bundle.putBoolean("jump_Open", true)
                    startActivity(bundle, ChangePointPayPasswordActivity::class.java)
                }

            }
        }
    }

    /**
     * Null responses are skipped, so the previous labels and flags stay on screen.
     */
    private val userInfoObserver: ResponseObserver<UserInfo> = object : ResponseObserver<UserInfo>(){
        override fun value(value: UserInfo?) {
            value?.let {
                userInfo = value!!
                // mobile must be non-null here; an empty string selects the bind wording, and any
                // other value selects the change wording.
                if(userInfo.mobile!!.isEmpty()){
                    bindPhoneTitle = "绑定手机号"
                    findViewById<TextView>(R.id.tv_bind_num).text = bindPhoneTitle
                }else{
                    bindPhoneTitle = "修改手机号"
                    findViewById<TextView>(R.id.tv_bind_num).text = bindPhoneTitle
                }
                findViewById<TextView>(R.id.tv_num).text =AppUtil.phoneReSet(value!!.mobile)
                // The flags are copied into fields so onClickEvent can route later taps without
                // holding on to the response.
                mPayPasswordFlag = userInfo.payPasswordFlag

                mPwdFlag = value!!.pwdFlag
                if(value!!.pwdFlag){
                    findViewById<TextView>(R.id.tv_re_pwd).text = "修改登录密码"
                }else{
                    findViewById<TextView>(R.id.tv_re_pwd).text = "设置登录密码"
                }
                if(mPayPasswordFlag){
                    findViewById<TextView>(R.id.tv_point_pay_pwd).text = "修改积分支付密码"
                }else{
                    findViewById<TextView>(R.id.tv_point_pay_pwd).text = "设置积分支付密码"
                }

            }
            

        }

    }

    /**
     * Requesting in onResume rather than initView refreshes the labels whenever the user comes
     * back from a screen this one opened.
     */
    override fun onResume() {
        super.onResume()
        mineVM.loadUserInfo().observe(this,userInfoObserver)
        mineVM.isAvoidClosePay().observe(this,avoidClosePayObserver)
    }

    /**
     * 获取是否开启免验密接口
     */
    val avoidClosePayObserver = object : ResponseObserver<AviodPayBean>(){
        override fun value(value: AviodPayBean?) {
            value?.let {
                // Only the status label changes; this flag is not stored, so the avoid-pay row's
                // navigation depends only on mPayPasswordFlag.
                if(value.avoidClosePayFlag){
                    findViewById<TextView>(R.id.tv_open_to_pay).text = "已开通"
                    findViewById<TextView>(R.id.tv_open_to_pay).setTextColor(Color.parseColor("#7D7DFF"))
                }else{
                    findViewById<TextView>(R.id.tv_open_to_pay).text = "未开通"
                    findViewById<TextView>(R.id.tv_open_to_pay).setTextColor(Color.parseColor("#999999"))
                }
            }
        }

    }
}
