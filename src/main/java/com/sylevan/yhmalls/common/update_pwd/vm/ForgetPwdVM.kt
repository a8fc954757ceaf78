/*
 * Backs the password screens with three CommonRepo calls, each passed through the inherited
 * execute so the caller observes a LiveData of the BaseResponse.
 */
package com.sylevan.yhmalls.common.update_pwd.vm

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.EditPwd
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.common.api.CommonRepo

class ForgetPwdVM : BaseLiveVM<CommonRepo>() {

    override fun createRepo(): CommonRepo {
        return CommonRepo
    }

    fun loadVerifyCode(mobile: String, type: String): LiveData<BaseResponse<String>> {
        return execute(CommonRepo.loadVerifyCode(mobile, type))
    }

    fun updatePwd(mobile: String, code: String, pwd: String): LiveData<BaseResponse<Any>> {
        return execute(CommonRepo.updatePwd(mobile, code, pwd))
    }

    /**
     * Unlike updatePwd, which takes mobile, code and password as separate values, this sends one
     * EditPwd object.
     */
    fun userEditPwd(editPwd: EditPwd): LiveData<BaseResponse<Any>> {
        return execute(CommonRepo.userEditPwd(editPwd))
    }
}
