/*
 * Sorts an Rx stream's failures in onError by exception type: socket timeout, unknown host, and
 * the app's no-network, business, server and unknown exceptions.
 */
package com.sylevan.yhmalls.baselib.data.http.livedata

import com.sylevan.yhmalls.baselib.data.http.exceptions.BusinessException
import com.sylevan.yhmalls.baselib.data.http.exceptions.NoNetworkException
import com.sylevan.yhmalls.baselib.data.http.exceptions.ServerException
import com.sylevan.yhmalls.baselib.data.http.exceptions.UnknownException

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class BaseLiveResponse<T : Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        TODO("Not yet implemented")
    }

    override fun onNext(t: T) {
        TODO("Not yet implemented")
    }

    override fun onError(e: Throwable) {
        // Branches are tested top to bottom and the first matching type wins. An exception of none
        // of these types falls through the when with no branch taken.
        when {
            e is SocketTimeoutException -> {

            }
            e is UnknownHostException -> {

            }
            e is NoNetworkException -> {

            }
            e is BusinessException -> {

            }
            e is ServerException -> {

            }
            e is UnknownException -> {

            }
        }
    }

    override fun onComplete() {
        TODO("Not yet implemented")
    }

}
