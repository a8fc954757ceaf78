/*
 * Wraps a single string id as an immutable data class value.
 */
package com.sylevan.yhmalls.baselib.bean

data class IdBean(val id: String)
