/*
 * Lets the user turn points password-free payment on or off. loadData asks MineVM for the current
 * status, and avoidClosePayObserver styles the main button and sets isClose to match. A tap on
 * that button then does one of two things: it sends a close request with the password from the
 * intent, or it opens VerifyPayCodeDialog, whose entered code reaches toPay and is sent hashed.
 * Both requests report to openPay, which hides ll_temp and shows in_layout with a result message,
 * or routes errors back to the dialog. isClose is the shared state that picks which request is
 * sent and which message is shown.
 */
package com.sylevan.yhmalls.module_mine.info

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpToPay
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.web.cache.utils.MD5Utils
import com.sylevan.yhmalls.baselib.widget.VerifyPayCodeDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.MineVM
import com.sylevan.yhmalls.module_mine.info.bean.AviodPayBean
import kotlinx.android.synthetic.main.activity_aviod_close_to_pay.*

class AvoidCloseToPayActivity : BaseActivity(), ImpToPay {
    override fun contentViewId() = R.layout.activity_aviod_close_to_pay
    lateinit var userInfo: UserInfo
    val mineVm = MineVM()
    // Read from the "password" extra in initView and passed to avoidClosePay as received when
    // closing; opening uses the dialog's code instead.
    private var password: String = ""
    // After a rotation the dialog that the system rebuilt is the one to dismiss or clear.
    val verifyPayCodeDialog by lazy {
        supportFragmentManager.findFragmentByTag("avoid_close_to_pay") as VerifyPayCodeDialog? ?: VerifyPayCodeDialog(this)
    }
    private lateinit var aviodPayBean: AviodPayBean
    // The main button and the agreement link go through ClickProxy, while the back and done
    // buttons call this activity directly. The !! throws here if AppUtil.getUserInfo() returns
    // null.
    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(this)
        bt_open_ok.setOnClickListener(this)
        bt_open_pay.setOnClickListener(ClickProxy(this))
        tv_x_y.setOnClickListener(ClickProxy(this))
        password = intent.extras?.getString("password", "").toString()
        tv_title.text = "开通积分免密支付"
        userInfo = AppUtil.getUserInfo()!!
        userInfo?.let {
                tv_user_zh.text = AppUtil.phoneReSet(it.mobile)
                tv_nickname.text = it.nickName
        }
    }

    override fun onClickEvent(view: View) {

        when (view.id) {
            R.id.bt_open_ok -> {
                finish()
            }
            R.id.header_left -> {
                finish()
            }
            R.id.bt_open_pay -> {
                // With isClose 0 (service on) the close request goes straight out, e.g.
                // avoidClosePay("0", password); otherwise the dialog collects a pay code with
                // avoid_close set to true. isClose starts at 0, so a tap before the status reply
                // arrives takes this direct branch.
                if (isClose == 0){
                    mineVm.avoidClosePay(isClose.toString(), password).observe(this,openPay )
                }else{
                    // Detaches a dialog still attached from an earlier show before it is shown
                    // again under the same tag with fresh arguments.
                    if (verifyPayCodeDialog.isAdded) {
                        supportFragmentManager.beginTransaction().remove(verifyPayCodeDialog)
                            .commit()
                    }
                    val bundle = Bundle()
                    bundle.putBoolean("avoid_close", true)
                    verifyPayCodeDialog.arguments = bundle
                    verifyPayCodeDialog.show(supportFragmentManager, "avoid_close_to_pay")

                }
            }
            R.id.tv_x_y -> {
                ARouter.getInstance()
                        .build("/common/BaseWebActivity")
                        .withString("WEB_URL", "http://outer.shop.example/nosecret.html")
                        .navigation()
            }
        }
    }

    override fun loadData() {
      // The reply sets isClose, so the button action only matches the real service state after
      // this observer has fired.
      mineVm.isAvoidClosePay().observe(this,avoidClosePayObserver)
    }

    // 0 means the service is on and the next tap closes it; 1 means it is off and the next tap
    // opens it. The value is sent as text as the first argument of avoidClosePay.
    private var isClose = 0
    val avoidClosePayObserver = object : ResponseObserver<AviodPayBean>() {
        override fun value(value: AviodPayBean?) {
            value?.let {
                aviodPayBean=it
                // When enabled, fl_temp shows the opening time and the button switches to the
                // close styling; otherwise fl_temp is hidden and the button invites the user to
                // agree and open.
                if (it.avoidClosePayFlag) {
                    fl_temp.visibility = View.VISIBLE
                    tv_open_time.text = it.time
                    bt_open_pay.text = "关闭服务"
                    bt_open_pay.setTextColor(Color.parseColor("#F2322E"))
                    bt_open_pay.setBackgroundResource(R.drawable.shape_white_corns_5_bg)
                    isClose = 0
                } else {
                    bt_open_pay.text = "同意协议并开通免密支付"
                    bt_open_pay.setTextColor(Color.parseColor("#ffffff"))
                    bt_open_pay.setBackgroundResource(R.drawable.shape_blue_bg_r5)
                    fl_temp.visibility = View.GONE
                    isClose = 1
                }
            }
        }
    }

    //开通或关闭免密支付
    val openPay=object :ResponseObserver<Any>(){
        // Any non-null reply counts as success. isClose still holds the value that was sent, so 1
        // dismisses the dialog and shows the opening result, and 0 shows the closing result.
        override fun value(value: Any?) {
            value?.let {
                ll_temp.visibility=View.GONE
                if (isClose==1){

                    if (verifyPayCodeDialog!=null&&verifyPayCodeDialog.isAdded){
                        verifyPayCodeDialog.dismiss()
                    }
                    in_layout.visibility=View.VISIBLE
                    tv_close_success.text="开通成功"
                        tv_close_success_info.text="积分支付信息将会展示在迈乐城积分明细中"

                }else{
                    in_layout.visibility=View.VISIBLE
                    tv_close_success.text="关闭成功"
                    tv_close_success_info.text="积分小额免密支付服务已关闭"
                }

            }
        }
        // Codes containing "50025" get the default handling and the dialog is dismissed. For other
        // codes, an attached dialog clears its input and shows msg; if no dialog is attached, the
        // default handling applies.
        override fun handleError(code: String, msg: String) {
            if(code.contains("50025")){
                super.handleError(code, msg)
                if (verifyPayCodeDialog!=null&&verifyPayCodeDialog.isAdded){
                    verifyPayCodeDialog.dismiss()
                }
            }
            else {
                if (verifyPayCodeDialog!=null&&verifyPayCodeDialog.isAdded){
                    verifyPayCodeDialog.setClearPwd(msg)
                } else {
                    super.handleError(code, msg)
                }
            }
        }
    }

    // Receives the code entered in the dialog and sends isClose with the MD5 digest from MD5Utils,
    // reporting to openPay like the direct close request does.
    override fun toPay(pwd: String, isOpen: Boolean) {
        mineVm.avoidClosePay(isClose.toString(), MD5Utils.getMD5(pwd)).observe(this,openPay)
    }
}
