/*
 * Reacts to an authorization response by opening the returned address in the shared web page
 * through the router.
 */
package com.sylevan.yhmalls.module_home.business.mall.home

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.bean.AuthorizationBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver

class AuthorizationPageObserver : NewResponseObserver<AuthorizationBean>() {
    override fun value(value: BaseResponse<AuthorizationBean>) {
        val data: AuthorizationBean? = value.data
        // A null body or a null flag skips navigation, so only an explicit false opens the page.
        if (data?.authorizationFlag == false) {
            ARouter.getInstance()
                .build("/common/BaseWebActivity")
                .withString("WEB_URL", data.authorizationAddress)
                .navigation()
        }
    }
}
