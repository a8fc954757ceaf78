/*
 * Wraps MineRepo's followed-mall list and unfollow calls in the inherited execute and returns
 * LiveData for the activity to observe.
 */
package com.sylevan.yhmalls.module_mine.follow.mall

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.BrandInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo

class FollowMallVM :BaseLiveVM<MineRepo>() {
    override fun createRepo(): MineRepo {
        return MineRepo
    }

    fun loadFollowMallList(offsetPage: Int) : LiveData<BaseResponse<List<BrandInfo>>> {
        // The page size is fixed at 10 per request.
        return execute(mRepo.loadFollowMallList(offsetPage, 10))
    }

    fun cancelFollow(userId:String,typeId:Long):LiveData<BaseResponse<Any>>
    {
        // ConstantConfig.TYPE_MALL is used as the follow type.
        return execute(mRepo.cancelFollow(userId,ConstantConfig.TYPE_MALL,typeId))
    }
}
