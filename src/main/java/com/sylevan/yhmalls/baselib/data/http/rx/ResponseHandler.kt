/*
 * Unwraps a BaseResponse inside an RxJava map: a success result code hands the response to
 * handlerResp, and any other code throws ServerException, which sends the stream to onError.
 */
package com.sylevan.yhmalls.baselib.data.http.rx

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.HttpBusinessCode
import com.sylevan.yhmalls.baselib.data.http.exceptions.ServerException

import io.reactivex.functions.Function

abstract class ResponseHandler<T : BaseResponse<R>, R> : Function<T, R> {
    @Throws(Exception::class)
    override fun apply(t: T): R {
        return when (t.resultCode) {
            HttpBusinessCode.SUCCESS ->
                return handlerResp(t)

            else -> throw ServerException(HttpBusinessCode.UNKNOWN_SERVER, "服务数据异常")
        }
    }

    abstract fun handlerResp(t: T): R
}
