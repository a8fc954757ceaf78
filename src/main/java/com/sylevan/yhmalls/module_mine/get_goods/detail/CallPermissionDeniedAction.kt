/*
 * Permission-denied callback: whatever list it receives, including null, it shows an error toast
 * saying the call permission request failed.
 */
package com.sylevan.yhmalls.module_mine.get_goods.detail

import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.yanzhenjie.permission.Action

object CallPermissionDeniedAction : Action<List<String>> {

        override fun onAction(data: List<String>?) {
                BoxLifeToast.error("申请打电话权限失败")
        }
 }
