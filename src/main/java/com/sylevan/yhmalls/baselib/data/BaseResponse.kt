/*
 * Models a server reply envelope generic in T, with status codes, messages, paging counts, two
 * payload slots (result and data) and login profile fields.
 */
package com.sylevan.yhmalls.baselib.data

class BaseResponse<T>(
    var resultCode: String, // 成功 000000
    var resultMessage: String?, // 成功
    var success: Boolean?,
    var status: String?, //0成功 -1失败
    var msg: String?,
    var count: Int,
    var currentPage: Int,
    var page: Int = 0,
    var result: T?,
    var temp: String,
    var weather: String,
    var data: T?,
    var code: Int,
    var openid: String?,
    var headimgurl: String?,
    var nickname: String?,
    var access_token: String?
) {
    /**
     * Builds a reply from a code and message alone: success is false and currentPage is 1. Status,
     * msg, result and data are null, the other numbers are 0 and the other strings are empty.
     */
    constructor(resultCode: String, resultMessage: String) : this(
        resultCode, resultMessage, false, null, null, 0, 1, 0, null, "", "", null, 0, "", "", "", ""
    )

    /**
     * Uses the same defaults, with resultCode "" and resultMessage null.
     */
    constructor() : this(
        "", null, false, null, null, 0, 1, 0, null, "", "", null, 0, "", "", "", ""
    )
}
