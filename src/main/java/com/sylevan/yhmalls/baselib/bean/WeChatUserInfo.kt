/*
 * Mutable holder for an account's identifiers, profile, location and token fields, all non-null
 * strings that can be reassigned after construction.
 */
package com.sylevan.yhmalls.baselib.bean

data class WeChatUserInfo(
    var openid: String,
    var nickname: String,
    var headimgurl: String,
    var access_token: String,
    var city: String,
    var country: String,
    var province: String,
    var unionid: String,
    var refresh_token: String,
    var scope: String
)
