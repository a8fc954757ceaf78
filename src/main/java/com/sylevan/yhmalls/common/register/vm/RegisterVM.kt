/*
 * Gives the registration screen three server calls: each public method builds a request from
 * CommonRepo, passes it to the inherited execute and returns the resulting LiveData, so the screen
 * observes the BaseResponse instead of subscribing itself.
 */
package com.sylevan.yhmalls.common.register.vm

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.NewLoginTokenBean
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.common.api.CommonRepo

class RegisterVM : BaseLiveVM<CommonRepo>() {

    override fun createRepo(): CommonRepo {
        return CommonRepo
    }

    fun loadVerifyCode(mobile: String, type: String): LiveData<BaseResponse<String>> {
        return execute(CommonRepo.loadVerifyCode(mobile, type))
    }

    fun register(mobile: String, code: String, pwd: String): LiveData<BaseResponse<UserInfo>> {
        return execute(CommonRepo.register(mobile, code, pwd))
    }

    /**
     * The response data type is nullable, so a successful reply may carry no NewLoginTokenBean and
     * callers must check for null.
     */
    fun initNewLogin(oldToken: String): LiveData<BaseResponse<NewLoginTokenBean?>>{
        return execute(CommonRepo.initNewLogin(oldToken))
    }
}
