/*
 * Bridges an Rx stream into a MutableLiveData. Each item is posted to data, while an empty-string
 * item or any error posts null. Completion disposes the stored subscription.
 */
package com.sylevan.yhmalls.baselib.data.http.livedata

import androidx.lifecycle.MutableLiveData

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class BaseHttpLiveData<T : Any> : Observer<T> {
    open val data: MutableLiveData<T> = MutableLiveData()
    var disposable: Disposable? = null
    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    /**
     * setValue must run on the main thread, so the source stream has to deliver there.
     */
    override fun onNext(t: T) {
        if ("" == t) {
            data.value = null
        } else {
            data.value = t
        }
    }

    override fun onError(e: Throwable) {
        data.value = null
    }

    override fun onComplete() {
        disposable?.let {
            it.dispose()
        }
    }
}
