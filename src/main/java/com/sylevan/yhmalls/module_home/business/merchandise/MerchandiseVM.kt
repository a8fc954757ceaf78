/*
 * Exposes HomeRepo's merchandise activity requests to the UI as LiveData. Each method passes one
 * repository call to BaseLiveVM's execute and returns the resulting LiveData of a BaseResponse, so
 * callers observe the result instead of getting it back directly. The follow and cancel-follow
 * calls always pass ConstantConfig.TYPE_ACTIVITY as the followed item's type.
 */
package com.sylevan.yhmalls.module_home.business.merchandise

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo
import com.sylevan.yhmalls.module_home.bean.ActivityDetailBean
import com.sylevan.yhmalls.module_home.bean.MerchandiseGoods

class MerchandiseVM: BaseLiveVM<HomeRepo>() {
    override fun createRepo(): HomeRepo {
        // HomeRepo is returned by name as a HomeRepo, so it is a singleton object and every call
        // returns the same instance.
        return HomeRepo
    }

    fun getActivityDetail(activityId: String, userId: String): LiveData<BaseResponse<ActivityDetailBean>>{
        return execute(mRepo.getActivityDetail(activityId, userId))
    }

    fun getActivityGoodsList(activityId: String): LiveData<BaseResponse<List<MerchandiseGoods>>>{
        return execute(mRepo.getActivityGoodsList(activityId))
    }

    fun followMerchandise(userId: String, typeId: String): LiveData<BaseResponse<Any>>{
        // typeId identifies the activity; the fixed type constant says what kind of item is
        // followed.
        return execute(mRepo.follow(userId, ConstantConfig.TYPE_ACTIVITY, typeId))
    }

    fun cancelFollowMerchandise(userId: String, typeId: String): LiveData<BaseResponse<Any>>{
        return execute(mRepo.cancelFollow(userId, ConstantConfig.TYPE_ACTIVITY, typeId))
    }

    fun addActiWakeup(activityId: Long): LiveData<BaseResponse<Any>>{
        return execute(mRepo.addActiWakeup(activityId))
    }
    fun userFollow(userFollowBean: UserFollowBean): LiveData<BaseResponse<Any>>{
        return execute(mRepo.userFollow(userFollowBean))
    }
}
