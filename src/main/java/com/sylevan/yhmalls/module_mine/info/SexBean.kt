/*
 * Gender entry for the picker view, which displays sex as each row's text.
 */
package com.sylevan.yhmalls.module_mine.info

import com.contrarywind.interfaces.IPickerViewData

/**
 * 性别实体类
 */
data class SexBean(
    var sex:String,
    var id:Int
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return this.sex
    }
}
