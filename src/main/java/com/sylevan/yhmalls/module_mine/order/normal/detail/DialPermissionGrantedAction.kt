/*
 * When the permission request succeeds, this calls AppUtil.dial. The granted permission list is
 * ignored, and INSTANCE is one shared, stateless instance.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import com.sylevan.yhmalls.baselib.util.AppUtil
import com.yanzhenjie.permission.Action

/**
 * @description: 申请打电话权限的 回调
 */
internal class DialPermissionGrantedAction: Action<List<String>> {
    companion object {
        val INSTANCE = DialPermissionGrantedAction()
    }

    override fun onAction(permissions: List<String>?) {
        AppUtil.dial("")
    }
}
