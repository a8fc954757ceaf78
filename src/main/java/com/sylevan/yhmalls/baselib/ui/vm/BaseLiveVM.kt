/*
 * ViewModel base that owns a repository built by the subclass and runs Rx observables on the io
 * scheduler, delivering results on the main thread into HttpLiveData. Disposables from execute go
 * into one CompositeDisposable, which onCleared disposes and sets to null.
 */
package com.sylevan.yhmalls.baselib.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.sylevan.yhmalls.baselib.data.http.BaseRepo
import com.sylevan.yhmalls.baselib.data.http.livedata.HttpLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

abstract class BaseLiveVM<T : BaseRepo> : ViewModel() {

    private var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * createRepo runs inside this base constructor, before subclass properties are initialised, so
     * an override must not read them.
     */
    @JvmField
    var mRepo = createRepo()

    fun getMRepo(): T = mRepo

    init {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
    }

    /**
     * This T is the method's own type parameter and shadows the class's repository type.
     */
    fun <T> execute(observable: Observable<T>): LiveData<T> {
        val data = HttpLiveData<T>()
        data.disposable?.let { mCompositeDisposable?.add(it) }
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data)

        return data.getData()
    }

    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable?.clear()
        mCompositeDisposable?.dispose()
        mCompositeDisposable = null
    }

    abstract fun createRepo(): T
}
