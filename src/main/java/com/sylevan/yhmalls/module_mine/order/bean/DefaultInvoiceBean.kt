/*
 * Holds one invoice record's title, tax, bank, contact and timestamp fields as read-only values;
 * data class equality compares all sixteen properties.
 */
package com.sylevan.yhmalls.module_mine.order.bean

data class DefaultInvoiceBean(
    val accountBank: String,
    val accountNumber: String,
    val address: String,
    val contact: String,
    val createTime: String,
    val email: String,
    val flag: Int,
    val id: String,
    val invoiceSort: Int,
    val invoiceType: String,
    val taxId: String,
    val titleName: String,
    val titleType: Int,
    val updateTime: String,
    val userId: String,
    val version: Int
)
