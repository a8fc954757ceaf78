/*
 * Turns a BaseResponse delivered through LiveData into calls on overridable hooks, keyed on
 * resultCode. Success reaches value, while network errors and other codes show an error toast and
 * call failed. onCompleted follows every non-null response.
 */
package com.sylevan.yhmalls.baselib.data.http.livedata

import androidx.lifecycle.Observer

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.HttpBusinessCode
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast

open class OriginResponseObserver<T> : Observer<BaseResponse<T>> {
    override fun onChanged(response: BaseResponse<T>?) {
        response?.run {
            when (response.resultCode) {
                HttpBusinessCode.SUCCESS -> {
                    value(response)
                    onCompleted()
                }
                // BUZ_TOKEN completes without a toast or a failed call.
                HttpBusinessCode.BUZ_TOKEN -> {
                    onCompleted()
                }

                HttpBusinessCode.NET_ERROR -> {
                    netError("网络异常,请点击重试")
                    onCompleted()
                }
                else -> {
                    // Any other code, including UNKNOWN from HttpLiveData, shows resultMessage, or
                    // "系统异常" when resultMessage is null.
                    handleError(response.resultCode, response.resultMessage ?: "系统异常")
                    onCompleted()
                }
            }
        } ?: run {
            // A null response reports RESP_NULL but skips onCompleted.
            handleError(HttpBusinessCode.RESP_NULL, "数据异常(999998)")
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

    open fun handleError(code: String, msg: String) {
        BoxLifeToast.error(msg)
        failed()
    }

    /** Called after handleError or netError has shown a failed reply, e.g. to step a paged list back. */
    open fun failed() {}

    open fun onCompleted() {}
}
