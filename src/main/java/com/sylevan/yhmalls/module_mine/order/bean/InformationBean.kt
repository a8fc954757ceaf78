/*
 * Mutable holder for an order's address, contact, delivery person and logistics fields.
 */
package com.sylevan.yhmalls.module_mine.order.bean

data class InformationBean(
    var address: String,
    var contact: String,
    var deliveryPerson: String,
    var logisticsName: String,
    var logisticsNumber: String,
    var orderId: String
)
