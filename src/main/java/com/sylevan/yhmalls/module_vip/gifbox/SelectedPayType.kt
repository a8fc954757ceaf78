/*
 * A callback interface whose single method passes a list of SubmitOrderManualBean entries to the
 * implementer.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import com.sylevan.yhmalls.module_vip.bean.SubmitOrderManualBean

interface SelectedPayType {
    fun getSelectedItem(data: List<SubmitOrderManualBean>)
}
