/*
 * Holds one record's order and goods details as a single immutable value whose eleven properties
 * are all required and non-null.
 */
package com.sylevan.yhmalls.common.bean

/**
 * Generated equality, hashing and copy use every property, so two records with the same id can
 * still differ.
 */
data class Record(val conversionTime: String,
                  val goodsImg: String,
                  val goodsName: String,
                  val id: String,
                  val orderId: String,
                  val platform: Int,
                  val shipping: Int,
                  val state: Int,
                  val time: String,
                  val orderRefundId: String,
                  val messageName: String)
