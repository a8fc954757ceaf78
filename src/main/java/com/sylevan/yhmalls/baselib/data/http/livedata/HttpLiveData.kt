/*
 * Bridges an Rx stream of T into the MutableLiveData returned by getData, turning any failure into
 * a BaseResponse value instead of an exception. onError sets resultCode by failure class, which
 * observers such as OriginResponseObserver branch on. onComplete releases the subscription stored
 * by onSubscribe.
 */
package com.sylevan.yhmalls.baselib.data.http.livedata

import androidx.lifecycle.MutableLiveData

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.HttpBusinessCode
import com.sylevan.yhmalls.baselib.data.http.exceptions.BusinessException
import com.sylevan.yhmalls.baselib.data.http.exceptions.NoNetworkException
import com.sylevan.yhmalls.baselib.data.http.exceptions.ServerException
import com.sylevan.yhmalls.baselib.data.http.exceptions.UnknownException

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HttpLiveData<T> : Observer<T> {
    private val mLiveData: MutableLiveData<T> = MutableLiveData()
    var disposable: Disposable? = null
    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    /**
     * setValue must run on the main thread, so the stream must deliver there. An item equal to the
     * empty string is posted as null.
     */
    override fun onNext(t: T) {
        if ("" == t) {
            mLiveData.value = null
        } else {
            mLiveData.value = t
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        val baseResponse = BaseResponse<T>()
        // Timeout, unknown host, NoNetworkException and ConnectException give NET_ERROR, and
        // BusinessException gives BUZ_TOKEN. ServerException gives UNKNOWN with no message set
        // here. UnknownException and any other throwable give UNKNOWN with "系统异常" in both
        // resultMessage and msg.
        when {
            e is SocketTimeoutException -> {
                baseResponse.resultCode = HttpBusinessCode.NET_ERROR
            }
            e is UnknownHostException -> {
                baseResponse.resultCode = HttpBusinessCode.NET_ERROR
            }
            e is NoNetworkException -> {
                baseResponse.resultCode = HttpBusinessCode.NET_ERROR
            }
            e is ConnectException -> {
                baseResponse.resultCode = HttpBusinessCode.NET_ERROR
            }
            e is BusinessException -> {
                baseResponse.resultCode = HttpBusinessCode.BUZ_TOKEN
            }
            e is ServerException -> {
                baseResponse.resultCode = HttpBusinessCode.UNKNOWN
            }
            e is UnknownException -> {
                baseResponse.resultCode = HttpBusinessCode.UNKNOWN
                baseResponse.resultMessage = "系统异常"
                baseResponse.msg = "系统异常"
            }
            else -> {
                baseResponse.resultCode = HttpBusinessCode.UNKNOWN
                baseResponse.resultMessage = "系统异常"
                baseResponse.msg = "系统异常"
            }
        }
        // T must be a BaseResponse type. Erasure leaves this cast unchecked, so a mismatch
        // surfaces only where an observer reads the value.
        mLiveData.value = baseResponse as T
    }

    override fun onComplete() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            disposable = null
        }
    }

    fun getData(): MutableLiveData<T> = mLiveData
}
