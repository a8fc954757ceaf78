/*
 * Pairs a Result value with an integer status as one immutable value.
 */
package com.sylevan.yhmalls.baselib.bean

data class AddressToLngBean(val result: Result,
                            val status: Int)
