/*
 * Masks the middle four digits of each eleven-digit run; null or blank input returns empty.
 */
package com.sylevan.yhmalls.baselib.util

object StringUtils {

    /**
     * 电话号 隐身
     * 12345678901 -> 123****8901
     */
    fun phoneMasking(phoneNum: String?): String {
        return if (phoneNum.isNullOrBlank()) "" else "(\\d{3})\\d{4}(\\d{4})".toRegex()
            .replace(phoneNum, "$1****$2")
    }


}
