/*
 * Serializable read-only record of three strings, including time kept as text.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

data class OrderRefundCashInfo(val describe: String,
                               val name: String,
                               val time: String): Serializable {
}
