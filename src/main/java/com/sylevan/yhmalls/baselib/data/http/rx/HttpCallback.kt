/*
 * Turns RxJava Observer events into request callbacks: subscription stores the Disposable and
 * calls onStart, items reach onSuccess, errors reach onFail, and completion calls onCompleted
 * before disposing.
 */
package com.sylevan.yhmalls.baselib.data.http.rx

import com.sylevan.yhmalls.baselib.data.http.exceptions.ServerException

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class HttpCallback<T> : Observer<T> {

    var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
        onStart(d)
    }

    override fun onNext(t: T) {
        // An empty-string item is passed on as null, which undoes the placeholder
        // ResponseObservableTransformer uses for a missing result.
        if ("" == t) {
            onSuccess(null)
        } else {
            onSuccess(t)
        }
    }

    override fun onError(e: Throwable) {
        // A ServerException gives code 1000 and a fixed text, and any other error gives 2000 and
        // the exception's message.
        if (e is ServerException) {
            onFail(1000L, "ServerException")
        } else {
            onFail(2000L, e.message)
        }
    }

    override fun onComplete() {
        onCompleted()
        disposable?.dispose()
    }

    /**
     * 请求开始调用
     * @param d
     */
    open fun onStart(d: Disposable?) {
    }
    /**
     * 请求结束时调用
     */
    open fun onCompleted() {

    }

    /**
     * 请求成功时调用
     * @param t
     */
    abstract fun onSuccess(t: T?)

    /**
     * 请求失败时调用, 必须实现
     * @param code 错误码
     * @param error 错误信息
     */
    abstract fun onFail(code: Long, error: String?)

}
