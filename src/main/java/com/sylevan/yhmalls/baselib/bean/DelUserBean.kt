/*
 * Pairs a reason string with a mobile string, both read-only and non-null.
 */
package com.sylevan.yhmalls.baselib.bean

class DelUserBean(val reason: String, val mobile: String)
