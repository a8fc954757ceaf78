/*
 * Base model that runs Rx requests on the io scheduler and delivers them on the main thread into
 * an HttpLiveData, returning that observer's LiveData. Each execute call tries to register the
 * observer's disposable in one shared CompositeDisposable. onDestroy clears and disposes that
 * composite.
 */
package com.sylevan.yhmalls.baselib.ui.model

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.HttpLiveData
import com.sylevan.yhmalls.baselib.data.http.rx.ResponseObservableTransformer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

open class BaseModel : IBaseModel {

    private var mCompositeDisposable: CompositeDisposable? = null


    constructor() {
        mCompositeDisposable = CompositeDisposable()
    }

    /**
     * ResponseObservableTransformer maps the BaseResponse<T> stream to a T stream, so the caller's
     * LiveData holds the payload and not the wrapper.
     */
    fun <T> execute(observable: Observable<out BaseResponse<T>>): LiveData<T> {
        val data = HttpLiveData<T>()
        data.disposable?.let { mCompositeDisposable?.add(it) }
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ResponseObservableTransformer<T>())
            .subscribe(data)
        return data.getData()
    }

    /**
     * Same pipeline without the response transformer, for streams that already emit the final
     * value.
     */
    fun <T> execute2(observable: Observable<T>): LiveData<T> {
        val data = HttpLiveData<T>()
        data.disposable?.let { mCompositeDisposable?.add(it) }
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data)
        return data.getData()
    }


    /**
     * After this the field is null, so later execute calls still subscribe but their disposables
     * are no longer collected.
     */
    override fun onDestroy() {
        mCompositeDisposable?.clear()
        mCompositeDisposable?.dispose()
        mCompositeDisposable = null
    }


}
