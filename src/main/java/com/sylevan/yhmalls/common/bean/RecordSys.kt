/*
 * Holds one record's message, score and refund details as a single immutable value whose thirteen
 * properties are all required and non-null.
 */
package com.sylevan.yhmalls.common.bean

/**
 * score and refundAmount are strings, so arithmetic on them needs parsing first; nothing here
 * checks the range of the three Int type codes.
 */
data class RecordSys(val conversionTime: String,
                     val id: String,
                     val mesageDetailType: Int,
                     val messageContent: String,
                     val name: String,
                     val score: String,
                     val scoreDetailId: String,
                     val sendTime: String,
                     val time: String,
                     val remark: String,
                     val refundAmount:String,
                     val payType: Int,
                     val orderRefundOrPayType:Int)
