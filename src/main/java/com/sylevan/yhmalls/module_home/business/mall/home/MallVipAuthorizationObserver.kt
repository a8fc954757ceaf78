/*
 * Handles an authorization response for a mall and picks one of three destinations. An explicit
 * false flag opens the returned address in the web page. Otherwise, a config switch either sends
 * the user back to the main screen and finishes the activity, or opens the mall VIP home with data
 * built from the mall's id and name. A null body does nothing.
 */
package com.sylevan.yhmalls.module_home.business.mall.home

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.bean.AuthorizationBean
import com.sylevan.yhmalls.baselib.bean.MallInfo
import com.sylevan.yhmalls.baselib.bean.MallVIPData
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.util.down.AppConfig

class MallVipAuthorizationObserver(
    private val info: MallInfo,
    private val activity: HomeMallActivity
) : NewResponseObserver<AuthorizationBean>() {
    override fun value(value: BaseResponse<AuthorizationBean>) {
        val data: AuthorizationBean? = value.data
        if (data != null) {
            // A null flag is not equal to false, so it counts as authorized and falls into the
            // else branch.
            if (data.authorizationFlag == false) {
                ARouter.getInstance()
                    .build("/common/BaseWebActivity")
                    .withString("WEB_URL", data.authorizationAddress)
                    .navigation()
            } else {
                if (AppConfig.getBackMallVip()) {
                    ARouter.getInstance().build("/main/MainActivity").navigation()
                    activity.finish()
                } else {
                    ARouter.getInstance().build("/vip/MallVIPHomeActivity")
                        .withSerializable(
                            "MallVIPData",
                            MallVIPData(0, info.marketId, info.name)
                        )
                        .navigation()
                }
            }
        }
    }
}
