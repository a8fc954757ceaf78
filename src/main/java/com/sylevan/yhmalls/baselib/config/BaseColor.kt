/*
 * Holds the app's ARGB colors as compile-time constants, with the top byte as alpha. BLACK is
 * converted to Int, and TRANSPARENT and MAIN_GRAY already fit in Int. Every other value is a Long
 * because a literal with a top byte of 0xFF exceeds Int's range, so callers that need an Int color
 * must convert those.
 */
package com.sylevan.yhmalls.baselib.config

object BaseColor {
    //黑色
    const val BLACK : Int = 0xFF000000.toInt()
    //白色
    const val WHITE : Long = 0xFFFFFFFF
    //透明
    const val TRANSPARENT =0x00000000
    //蒙层
    const val MAIN_GRAY = 0x77000000
    //标题黑色
    const val MAIN_TXT_BLACK : Long = 0xFF333333
    //正文浅黑色
    const val MAIN_TXT_LIGHT_BLACK : Long = 0xFF434343
    //次级文字级别黑色
    const val SECOND_TXT_BLACK : Long = 0xFF797979
    //第三文字级别色
    const val THIRD_TXT_BLACK : Long = 0xFFA1A1A1
    //淡灰色
    const val LIGHT_GRAY : Long = 0xFFF8F8F8
    //主题橙色
    const val MAIN_ORANGE : Long = 0xFFA5002A
    //主题红色
    const val MAIN_RED : Long = 0xFFFF2D51
    //主题白色
    const val MAIN_WHITE : Long = 0xFFFFFFFd
    //主题浅蓝
    const val MAIN_LIGHT_BLUE : Long = 0xFFF8FBFF
    //浅蓝
    const val LIGHT_BLUE : Long = 0xFF54C9FF
    //文字蓝色
    const val TEXT_BLUE : Long = 0xFF4397FF
    //默认分隔符
    const val DIVIDER_DEFAULT : Long = 0xFF434343
    //TAB 灰色
    const val TAB_GRAY : Long = 0xFF929297
}
