/*
 * Turns a BaseResponse delivered through LiveData into calls on overridable hooks, trying several
 * reply layouts in turn: resultCode first, then status, then the numeric code with msg and the
 * openid fields. Results go to value, valueString or valueWeChat. Failures reach handleError or
 * netError, which show a toast and call failed, and a sign-in demand opens the login route.
 */
package com.sylevan.yhmalls.baselib.data.http.livedata

import android.text.TextUtils

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.bean.WeChatUserInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.HttpBusinessCode
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast

open class ResponseObserver<T> : Observer<BaseResponse<T>> {
    override fun onChanged(response: BaseResponse<T>) {
        when (response.resultCode) {
            HttpBusinessCode.SUCCESS -> {
                value(response.result)
                onCompleted()
                return
            }
            // BUZ_TOKEN returns at once, so onCompleted is not called.
            HttpBusinessCode.BUZ_TOKEN -> {
                return
            }
            HttpBusinessCode.NET_ERROR -> {
                netError("网络异常,请检查网络设置")
                onCompleted()
                return
            }
        }

        // A non-empty resultCode other than "300" is passed to handleError before completing. Status, code
        // and the WeChat fields are read only when resultCode is null or empty.
        if (!TextUtils.isEmpty(response.resultCode)) {
            if (response.resultCode == "300") {
                ARouter.getInstance().build("/common/LoginNewActivity").withInt("NEXT_PAGE_KEY", 1).navigation()
            } else {
                handleError(response.resultCode ?: "", response.resultMessage ?: "系统异常")
            }
        } else if (response.status == "0") {
            // Passes temp and weather joined as text. For example, temp "25" and weather "sunny"
            // give "25sunny".
            valueString(response.temp + response.weather)
        } else {
            // A code other than SUCCESS_CODE still counts as success when msg is exactly
            // "SUCCESS". A null msg fails that test.
            if (response.code != HttpBusinessCode.SUCCESS_CODE) {
                if (!response.msg.equals("SUCCESS")) {
                    // These three codes show msg through netError, so they show a toast and call
                    // failed. A null msg shows nothing.
                    if (response.code == 15007 || response.code == 50031 || response.code == 851237) {
                        response.msg?.let {
                            netError(it)
                        }
                    } else if (TextUtils.isEmpty(response.openid)) {
                        if (response.code == HttpBusinessCode.CODE_300 || response.code == 304) {
                            ARouter.getInstance().build("/common/LoginNewActivity").withInt("NEXT_PAGE_KEY", 1).navigation()
                        }
                    } else {
                        // All four fields must be non-null to build the user info, and the
                        // remaining six constructor arguments are empty strings. Otherwise
                        // valueWeChat receives null.
                        val info = if (response.openid != null && response.nickname != null && response.headimgurl != null && response.access_token != null) {
                            WeChatUserInfo(response.openid!!, response.nickname!!, response.headimgurl!!, response.access_token!!, "", "", "", "", "", "")
                        } else {
                            null
                        }
                        valueWeChat(info)
                    }
                } else {
                    value(response.data)
                }
            } else {
                value(response.data)
            }
        }

        // Reached by every path except the early returns above, including the login redirects.
        onCompleted()
    }

    open fun netError(msg: String) {
        BoxLifeToast.error(msg)
        failed()
    }

    open fun valueWeChat(weChat: WeChatUserInfo?) {

    }

    open fun value(value: T?) {

    }

    open fun valueString(value: String?) {

    }

    open fun handleError(code: String, msg: String) {
        Logger.e("ResponseObserver", "HTTP：$code:$msg")
        BoxLifeToast.error(msg)
        failed()
    }

    /** Called after handleError or netError has shown a failed reply, e.g. to step a paged list back. */
    open fun failed() {

    }

    open fun onCompleted() {

    }
}
