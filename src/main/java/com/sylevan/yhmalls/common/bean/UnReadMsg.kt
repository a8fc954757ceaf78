/*
 * Mutable count-and-type pair, made Serializable so it can be passed between components.
 */
package com.sylevan.yhmalls.common.bean

import java.io.Serializable

data class UnReadMsg(var counts: Int, var type: Int) : Serializable {
}
