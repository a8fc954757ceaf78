/*
 * Carries one page of Record items together with its paging fields.
 */
package com.sylevan.yhmalls.common.bean

data class SysMsgBean(
    val current:Int,
    val pages:Int,
    val records:List<Record>,
    val searchCount:Boolean,
    val size:Int,
    val total:Int,

)
