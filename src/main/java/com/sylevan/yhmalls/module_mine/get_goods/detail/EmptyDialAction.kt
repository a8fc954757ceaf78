package com.sylevan.yhmalls.module_mine.get_goods.detail

import com.sylevan.yhmalls.baselib.util.AppUtil
import com.yanzhenjie.permission.Action

/**
 * Permission callback that ignores the list it receives, including null, and calls AppUtil.dial
 * with a fixed argument rather than any order's phone number.
 */
object EmptyDialAction : Action<List<String>> {

        override fun onAction(data: List<String>?) {
                AppUtil.dial(
                        ""
                )
        }
}
