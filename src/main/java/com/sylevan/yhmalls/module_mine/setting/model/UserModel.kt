package com.sylevan.yhmalls.module_mine.setting.model

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.model.BaseModel
import com.sylevan.yhmalls.module_mine.api.MineRepo

/**
 * Runs the repo request through execute2 and hands the result to UserVM as LiveData.
 */
open class UserModel : BaseModel() {

    /**
     * 加载用户信息
     */
    open fun loadUserInfo(userId: String): LiveData<BaseResponse<UserInfo>> = execute2(
        MineRepo.loadUserinfo()
    )

}
