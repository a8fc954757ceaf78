/*
 * Receives WeChat Pay results and turns them into app-wide events. onCreate builds the IWXAPI only
 * when an app id is stored in MMKV under "wxAPPID", then hands it the launching intent. The SDK
 * calls back onResp, which maps cancel, success and general failure to an EventBus event, toasts
 * on cancel and failure, and finishes.
 */
package com.sylevan.yhmalls.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.sylevan.yhmalls.R
import com.sylevan.yhmalls.baselib.event.WxPayCancelEvent
import com.sylevan.yhmalls.baselib.event.WxPayFaileEvent
import com.sylevan.yhmalls.baselib.event.WxPaySuccessEvent
import com.sylevan.yhmalls.baselib.util.EventBusUtils
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV

class WXPayEntryActivity : Activity(), IWXAPIEventHandler{
    /**
     * Stays uninitialized when no app id is stored, hence the isInitialized check in onNewIntent.
     */
    lateinit var api: IWXAPI


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wx_pay_entry)
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (MMKV.defaultMMKV().decodeString("wxAPPID") != null) {

            api = WXAPIFactory.createWXAPI(this, MMKV.defaultMMKV().decodeString("wxAPPID"));
            api.handleIntent(intent, this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Updating the stored intent keeps later getIntent calls in step with the newest result.
        setIntent(intent)
        if (::api.isInitialized) api.handleIntent(intent, this);
    }

    override fun onReq(req: BaseReq?) {
        TODO("Not yet implemented")
    }

    override fun onResp(baseResp: BaseResp?) {
        // Non-pay responses are ignored and leave the activity open.
        if (baseResp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                BoxLifeToast.info("用户取消支付")
                EventBusUtils.post(WxPayCancelEvent(true))
                finish()
            } else if (baseResp.errCode == 0) {  //微信支付成功
                EventBusUtils.post(WxPaySuccessEvent(true))
                finish()
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {  //微信支付失败
                BoxLifeToast.info("支付失败")
                EventBusUtils.post(WxPayFaileEvent(true))
                finish()
            }
        }

    }


}
