/*
 * Shows an error toast saying the phone-call permission request failed; INSTANCE is one shared,
 * stateless instance handed over as the denial callback.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.yanzhenjie.permission.Action

/**
 * @description: 申请拨打电话权限失败 的 回调
 */
 internal class DialPermissionDeniedAction: Action<List<String>> {
    companion object {
        val INSTANCE = DialPermissionDeniedAction()
    }

    override fun onAction(permissions: List<String>?) {
        BoxLifeToast.error("申请打电话权限失败")
    }
}
