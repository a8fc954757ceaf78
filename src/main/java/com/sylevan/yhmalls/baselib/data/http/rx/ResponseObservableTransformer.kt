/*
 * Adds thread scheduling and response unwrapping to a stream of BaseResponse, so it yields the
 * inner result, or an error for a non-success code.
 */
package com.sylevan.yhmalls.baselib.data.http.rx

import com.sylevan.yhmalls.baselib.data.BaseResponse

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResponseObservableTransformer<T> : ObservableTransformer<BaseResponse<T>, T> {

    override fun apply(upstream: Observable<BaseResponse<T>>): ObservableSource<T> {
        return upstream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map(object : ResponseHandler<BaseResponse<T>, T>() {
                override fun handlerResp(t: BaseResponse<T>): T {
                    // A null result becomes an empty string because RxJava 2 map cannot emit null,
                    // and HttpCallback turns it back into null.
                    if (t.result == null) t.result = "" as T
                    return t.result as T
                }
            })
    }
}
