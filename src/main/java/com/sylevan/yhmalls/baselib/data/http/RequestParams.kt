package com.sylevan.yhmalls.baselib.data.http

/**
 * Builds a request body map in insertion order:
 * RequestParams.buildParams().append("pageSize", 10).params
 */
class RequestParams private constructor() {
    val params: MutableMap<String, Any?> = LinkedHashMap()

    fun append(key: String, value: Any?): RequestParams {
        params[key] = value
        return this
    }

    companion object {
        fun buildParams(): RequestParams = RequestParams()
    }
}
