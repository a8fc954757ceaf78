/*
 * Permission callback that dials the held mall's phone number through the app utility when
 * invoked, ignoring the permission list.
 */
package com.sylevan.yhmalls.module_home.business.mall.home

import com.sylevan.yhmalls.baselib.bean.MallInfo
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.yanzhenjie.permission.Action

internal class DialMallPhoneAction(private val info: MallInfo) : Action<List<String>> {
    override fun onAction(permissions: List<String>) {
        AppUtil.dial(info.phone)
    }
}
