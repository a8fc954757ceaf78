/*
 * Shows a success toast when the request delivers a value, and hides the activity's loading
 * indicator once the request completes.
 */
package com.sylevan.yhmalls.module_mine.info

import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast

class ComplaintObserver(private val activity: UserInfoActivity) :
    ResponseObserver<Any>() {
    override fun value(value: Any?) {
        BoxLifeToast.success("提交成功")
    }

    override fun onCompleted() {
        activity.closeLoading()
    }
}
