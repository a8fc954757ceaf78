/*
 * Immutable holder for a token result: auth type and description, openId, result code, phone,
 * token and two expiry values. Every field is a String, so callers must parse any number
 * themselves.
 */
package com.sylevan.yhmalls.baselib.bean

data class OneKeyTokenBean(val authType: String,
                           val authTypeDes: String,
                           val openId: String,
                           val resultCode: String,
                           val scripExpiresIn: String,
                           val securityphone: String,
                           val token: String,
                           val tokenExpiresIn: String)
