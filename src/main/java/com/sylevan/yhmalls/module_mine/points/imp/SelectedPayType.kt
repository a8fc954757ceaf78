/*
 * Declares onPayTypesSelected, which receives the ScoreOrderManualBean list type that PointVm's
 * score-order requests also return.
 */
package com.sylevan.yhmalls.module_mine.points.imp

import com.sylevan.yhmalls.module_mine.order.bean.ScoreOrderManualBean

interface SelectedPayType {
    fun onPayTypesSelected(data: List<ScoreOrderManualBean>)
}
