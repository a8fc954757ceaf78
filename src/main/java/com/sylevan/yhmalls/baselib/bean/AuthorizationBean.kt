/*
 * Both fields are nullable, so callers must handle a missing address or flag.
 */
package com.sylevan.yhmalls.baselib.bean

data class AuthorizationBean(val authorizationAddress: String?,
                             val authorizationFlag: Boolean?)
