/*
 * Handles a profile save. On a value it toasts the activity's mCommitState and finishes the
 * activity three seconds later; on completion it reloads the profile through load().
 */
package com.sylevan.yhmalls.module_mine.info

import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import kotlinx.android.synthetic.main.activity_user_info.*

class UserInfoSavedObserver(private val activity: UserInfoActivity) :
    ResponseObserver<Any>() {
    override fun value(value: Any?) {
        BoxLifeToast.success(activity.mCommitState)
        activity.tv_real_name.postDelayed({
            activity.finish()
        }, 3000)
    }

    override fun onCompleted() {
        activity.load()
    }
}
