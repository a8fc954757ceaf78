/*
 * Immutable holder for an access token, its token type, expiry value and date.
 */
package com.sylevan.yhmalls.baselib.bean

data class NewLoginTokenBean (
        val access_token:String,
        val date:Any,
        val expires_in:Long,
        val token_type:String
        )
