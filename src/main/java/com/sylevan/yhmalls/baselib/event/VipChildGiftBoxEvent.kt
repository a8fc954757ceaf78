/*
 * Event carrying an optional view and whether the top radio group shows.
 */
package com.sylevan.yhmalls.baselib.event

import android.view.View

data class VipChildGiftBoxEvent(val view: View?, val isShowTopRadioGroup: Boolean) : MessageEvent()
