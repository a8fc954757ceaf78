package com.sylevan.yhmalls.module_mine.setting.vm

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseViewModel
import com.sylevan.yhmalls.module_mine.setting.model.UserModel

/**
 * Gets its UserModel from createModel and forwards loadUserInfo to mModel, so callers never touch
 * the model directly.
 */
open class UserVM : BaseViewModel<UserModel>() {
    override fun createModel(): UserModel = UserModel()

    /**
     * 加载用户信息
     */
    open fun loadUserInfo(userId: String): LiveData<BaseResponse<UserInfo>> = mModel.loadUserInfo(userId)

}
