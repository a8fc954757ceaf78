/*
 * Exposes the followed-brand operations of MineRepo to the UI. Each method hands the repository
 * call to the inherited execute and returns the resulting LiveData response for the caller to
 * observe. Listing, pinning, unpinning, following and unfollowing all take this same path.
 */
package com.sylevan.yhmalls.module_mine.follow.brand

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.SimpleBrandInfo
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo

/**
 * desc 我的关注-品牌-VM
 */

class FollowBrandVM : BaseLiveVM<MineRepo>() {
    override fun createRepo(): MineRepo {
        return MineRepo
    }

    fun loadFollowBrandList(type: Int, offsetPage: Int, pageSize: Int)
            : LiveData<BaseResponse<SimpleBrandInfo>> {
        return execute(mRepo.loadFollowBrandList(type, offsetPage, pageSize))
    }

    fun brandTop(id: Long) : LiveData<BaseResponse<Any>> {
        return execute(mRepo.brandTop(id))
    }

    fun cancelBrandTop(id: Long) : LiveData<BaseResponse<Any>> {
        return execute(mRepo.cancelBrandTop(id))
    }

    /**
     * The follow type is fixed to ConstantConfig.TYPE_BRAND, so callers supply only the user id
     * and brand id.
     */
    fun cancelFollow(userId: String, typeId: Long) : LiveData<BaseResponse<Any>> {
        return execute(mRepo.cancelFollow(userId, ConstantConfig.TYPE_BRAND, typeId))
    }

    fun userFollow(userFollowBean: UserFollowBean) : LiveData<BaseResponse<Any>> {
        return execute(mRepo.userFollow(userFollowBean))
    }

    fun memberUserIsTop(id: String, type: Int) : LiveData<BaseResponse<Any>> {
        return execute(mRepo.memberUserIsTop(id, type))
    }
}
