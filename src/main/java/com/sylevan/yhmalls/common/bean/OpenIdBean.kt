/*
 * Holds a single mutable openid string.
 */
package com.sylevan.yhmalls.common.bean

data class OpenIdBean(
    var openid: String
)
