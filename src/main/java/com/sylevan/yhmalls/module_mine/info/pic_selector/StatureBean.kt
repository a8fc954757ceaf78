/*
 * Picker row holding a height label and an id; the picker shows the height text.
 */
package com.sylevan.yhmalls.module_mine.info.pic_selector

import com.contrarywind.interfaces.IPickerViewData

class StatureBean(var height: String, var id: Int) : IPickerViewData {
    override fun getPickerViewText(): String {
        return height
    }
}
