/*
 * Same paging shape as SysMsgBean, but its records are RecordSys items.
 */
package com.sylevan.yhmalls.common.bean

data class SysMsgManageBean(
    val current:Int,
    val pages:Int,
    val records:List<RecordSys>,
    val searchCount:Boolean,
    val size:Int,
    val total:Int,

)
