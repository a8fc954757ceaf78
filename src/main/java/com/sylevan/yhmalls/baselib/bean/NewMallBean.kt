/*
 * Immutable page of RecordMall entries with its counts: current, pages, size and total.
 */
package com.sylevan.yhmalls.baselib.bean

data class NewMallBean (
        val current:Int,
        val pages:Int,
        val records:List<RecordMall>,
        val searchCount:Boolean,
        val size:Int,
        val total:Int
        )
