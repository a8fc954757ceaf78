/*
 * Drives an order payment screen: the user picks a channel, submit asks the view model to create a
 * payment, and the returned request is serialized and sent through UnifyPayPlugin. The createPay
 * flag links that response to the next onResume, which opens the confirm dialog. Its confirm
 * button calls payInfo, which queries the order status and opens the success screen when the order
 * is paid.
 */
package com.sylevan.yhmalls

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.chinaums.pppay.unify.UnifyPayListener
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.gson.GsonUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_mine.pay.PayBean
import com.sylevan.yhmalls.module_mine.pay.SuccessBean
import com.sylevan.yhmalls.module_mine.pay.ToPayBean
import com.sylevan.yhmalls.module_mine.pay.success.PaySucceedActivity
import com.sylevan.yhmalls.module_mine.pay.success.PaySuccessVM

@Route(path = "/app/ToBePayActivity")
class ToBePayActivity : BaseActivity(), ImpIsPay {
    val paySuccessVM = PaySuccessVM()
    lateinit var payPlugin: UnifyPayPlugin
    lateinit var payRequest: UnifyPayRequest
    lateinit var mActivity: ToBePayActivity
    /**
     * Set only by the two payment rows. Submit refuses while it is still 0, and the handler sends
     * any value other than 1 down the WeChat path.
     */
    var payType = 0//1支付宝 2微信 默认0
    override fun contentViewId(): Int {
        return R.layout.activity_to_be_pay;
    }

    /**
     * Set when an order response arrives and cleared by onResume after it shows the confirm
     * dialog, so the dialog appears once per created payment.
     */
    var createPay = false  //判断是否创建支付

    /**
     * Payment requests reach the plugin through this handler, so the send happens on a later pass
     * of the looper this handler was built on, not inside the observer callback.
     */
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The only sender, payObserve, puts the JSON string of the payment request here.
            var request = msg.obj as String
            if (payType == 1) { //支付宝
                payAliPay(request)
            } else { //微信
                payWX(request)
            }
        }
    }

    //  微信支付payWechat
    private fun payWX(parms: String) {
        // payRequest is one reused request, so its channel and payload are overwritten on every send.
        payRequest.payChannel = "01"
        payRequest.payData = parms
        payPlugin.sendPayRequest(payRequest)
    }

    //  支付宝支付payAlipay
    private fun payAliPay(parms: String) {
        // Channel 04 pairs with payType 1 and channel 01 with payType 2. The payload is the
        // serialized appPayRequest from the server.
        payRequest.payChannel = "04"
        payRequest.payData = parms
        payPlugin.sendPayRequest(payRequest)
    }

    /**
     * Cleared once the countdown ends and never set back, so an expired order stays unpayable for
     * the life of this activity.
     */
    var canPay = true
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<ImageView>(R.id.header_left).setOnClickListener(
            ClickProxy(this)
        )
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_wechat_Pay).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_alipay).setOnClickListener(this)
        // The activity passes itself as the callback, so the dialog's confirm button calls
        // payInfo.
        iosDialogView = IosDialogView(this)
        payPlugin = UnifyPayPlugin.getInstance(this)
        payRequest = UnifyPayRequest()
        mActivity = this
        var extras = intent.extras
        var payMoney = extras?.getDouble("payMoney", 0.0)
        var payTime = extras?.getLong("payTime", 0)
        try {
            // With no extras the !! throws, and the catch leaves mOrderId empty.
            mOrderId = extras?.getString("orderId", "")!!
        } catch (e: Exception) {
        }
        // For example, payMoney 12.5 gives the label 确认支付  ￥12.5, and with no extras the label
        // reads null.
        findViewById<TextView>(R.id.tv_submit).text = "确认支付  ￥" + payMoney
        // Runs whenever extras exist, even when payTime is absent and defaults to 0. The value is
        // multiplied by 100 before it reaches the countdown, so 9000 becomes 900000 ms.
        payTime?.let { time ->
            findViewById<CountdownView>(R.id.sure_date_cv).start(time * 100)
            findViewById<CountdownView>(R.id.sure_date_cv).setOnCountdownEndListener {
                canPay = false
            }
        }

        findViewById<TextView>(R.id.tv_pay_money).text = "￥$payMoney"
        // The plugin result only shows a toast. The order counts as paid only through the status
        // query in payInfo.
        payPlugin.setListener(object : UnifyPayListener {
            override fun onResult(resultCode: String, resultInfo: String) {
                if ("0000" == resultCode) {
                    BoxLifeToast.info("0000")
                } else {
                    BoxLifeToast.info("1111")
                }
            }
        })
    }

    lateinit var iosDialogView: IosDialogView
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            R.id.rl_wechat_Pay -> {
                payType = 2
                findViewById<ImageView>(R.id.img_wechatPay).setImageResource(R.drawable.pay_xuanzhong)
                findViewById<ImageView>(R.id.img_alipay).setImageResource(R.drawable.pay_weixuanzhong)
            }
            R.id.rl_alipay -> {
                payType = 1
                findViewById<ImageView>(R.id.img_alipay).setImageResource(R.drawable.pay_xuanzhong)
                findViewById<ImageView>(R.id.img_wechatPay).setImageResource(R.drawable.pay_weixuanzhong)
            }
            R.id.tv_submit -> {
                if (payType == 0) {
                    BoxLifeToast.error("请选择支付方式")
                    return
                }
                // The order id and payType go to the server, whose payment request is then handled
                // by payObserve.
                if (canPay) {
                    paySuccessVM.aliAppOrderPay(
                        ToPayBean(
                            mOrderId,
                            payType
                        )
                    ).observe(this, payObserve)
                } else {
                    BoxLifeToast.error("订单已过期")
                }
            }
        }

    }

    var mOrderId: String = ""
    private val isPayObserver:ResponseObserver<Any>  = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            // Only a Double equal to 1.0 counts as paid. An Int 1 or any other value falls through
            // to the unpaid toast.
            if (value == 1.0) {
                val bundle = Bundle()
                bundle.putString("OrderId", mOrderId)
                startActivity(bundle, PaySucceedActivity::class.java)
            } else {
                BoxLifeToast.error("订单未支付")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but the dialog shows only after a payment request was created.
        // Clearing the flag makes later resumes skip it.
        if (createPay) {
            iosDialogView.show(supportFragmentManager, "pay")
            createPay = false
        }
    }

    /**
     * Asks the view model for this order's status, and isPayObserver then picks the success screen
     * or the unpaid toast.
     */
    override fun payInfo() {
        paySuccessVM.getOrderStatusById(SuccessBean(mOrderId, 1)).observe(this, isPayObserver)
    }

    private val payObserve: ResponseObserver<PayBean> = object : ResponseObserver<PayBean>() {
        override fun value(value: PayBean?) {
            // The flag is set before the request is sent, so the following onResume shows the
            // confirm dialog.
            createPay = true
            var request = GsonUtil.toJson(value?.appPayRequest)
            val obtainMessage = mHandler.obtainMessage()
            obtainMessage.obj = request
            mHandler.sendMessage(obtainMessage)
        }
    }


}
