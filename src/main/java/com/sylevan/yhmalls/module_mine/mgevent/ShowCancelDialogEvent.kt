/*
 * Event carrying whether a cancel dialog should show, and for which id.
 */
package com.sylevan.yhmalls.module_mine.mgevent

data class ShowCancelDialogEvent(val isShow: Boolean, val id: String)
