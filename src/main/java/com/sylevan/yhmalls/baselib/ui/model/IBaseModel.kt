/*
 * Teardown contract; BaseViewModel calls onDestroy from onCleared.
 */
package com.sylevan.yhmalls.baselib.ui.model

interface IBaseModel {
    fun onDestroy()
}
