/*
 * Continues the avatar change after UserInfoActivity has fetched upload tokens. It uploads the
 * paths in selectList with those tokens, then saves the returned key as the new header image
 * through userInfoVM, which avatarUpdateObserver observes. A null token list, an empty key, a
 * network error and a server error each close the loading indicator and show a toast.
 */
package com.sylevan.yhmalls.module_mine.info

import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.bean.UserInfoChangeBean
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_mine.info.pic_selector.QiniuUploadManager

class QiniuObserver(private val activity: UserInfoActivity) :
    ResponseObserver<List<QiniuNewToken>>() {
    override fun value(value: List<QiniuNewToken>?) {
        if (null == value) {
            BoxLifeToast.error("提交失败")
            activity.closeLoading()
            return
        }

        QiniuUploadManager.upload(
            activity.selectList,
            value
        ) { qiuniuKey: String? ->
            if (qiuniuKey == null || qiuniuKey.isEmpty()) {
                activity.closeLoading()
                BoxLifeToast.error("提交失败")

            } else {
                if (AppUtil.getUserId() != null) {
                    // Only headerImg carries real data here; nickName and birthday are sent empty
                    // and sex is sent as -1.
                    activity.userInfoVM.updateUserInfo(
                        UserInfoChangeBean(
                            headerImg = qiuniuKey,
                            nickName = "",
                            birthday = "",
                            sex = -1,
                        )
                    )
                        .observe(activity, activity.avatarUpdateObserver)
                }
            }
        }
    }

    override fun netError(msg: String) {
        activity.closeLoading()
        BoxLifeToast.info(msg)
    }

    override fun handleError(code: String, msg: String) {
        activity.closeLoading()
        // The code is prefixed directly to the message, so code "401" with msg "x" shows "401x".
        BoxLifeToast.info(code + msg)
    }

}
