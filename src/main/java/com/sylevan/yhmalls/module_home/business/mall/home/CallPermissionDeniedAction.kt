/*
 * Permission callback that shows an error toast when the phone call permission request fails,
 * ignoring the permission list.
 */
package com.sylevan.yhmalls.module_home.business.mall.home

import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.yanzhenjie.permission.Action

internal object CallPermissionDeniedAction : Action<List<String>> {
    override fun onAction(permissions: List<String>) {
        BoxLifeToast.error("申请打电话权限失败")
    }
}
