/*
 * Wraps one Rx Disposable and disposes it on ON_STOP once registered as an observer on a
 * lifecycle.
 */
package com.sylevan.yhmalls.baselib.ex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.Disposable

class LifecycleDisposable(private val disposable: Disposable) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposable.dispose()
    }

}
