package com.sylevan.yhmalls.baselib.data.http.livedata

import androidx.lifecycle.Observer

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.HttpBusinessCode
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast

open class NewResponseObserver<T> : Observer<BaseResponse<T>> {
    /**
     * Branches on the numeric code, after a resultCode of 111111 (network failure) is handled.
     * Only 200 and 111111 call onCompleted. 300
     * shows a login prompt, and other codes go to onError without completing. A null response is
     * ignored.
     */
    override fun onChanged(response: BaseResponse<T>?) {
        response?.run {
            if (response.resultCode == HttpBusinessCode.NET_ERROR) {
                netError("网络异常,请点击重试")
                onCompleted()
                return@run
            }
            when (response.code) {
                HttpBusinessCode.SUCCESS_CODE -> {
                    value(response)
                    onCompleted()
                }
                HttpBusinessCode.CODE_300 -> {
                    handleError(response.code.toString(), "您尚未登陆，请先去登陆")
                }
                HttpBusinessCode.NET_ERROR_INT -> {
                    netError("网络异常,请点击重试")
                    onCompleted()
                }
                else -> {
                    onError(response.msg)
                }
            }
        }
    }

    open fun netError(msg: String) {
        BoxLifeToast.error(msg)
        failed()
    }

    /**
     * @param value 返回BaseResponse完整对象
     */
    open fun value(value: BaseResponse<T>) {

    }

    /**
     * @param msg 返回服务器响应Msg
     */
    open fun onError(msg: String?) {
        failed()
    }

    /**
     * Called after netError or onError, the failed replies, e.g. to step a paged list back. The
     * sign-in prompt of handleError does not count.
     */
    open fun failed() {}

    open fun handleError(code: String, msg: String?) {
        BoxLifeToast.error(msg)
    }

    open fun onCompleted() {}
}
