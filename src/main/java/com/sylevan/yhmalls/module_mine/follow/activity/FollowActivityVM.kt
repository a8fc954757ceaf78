/*
 * Exposes the MineRepo calls used by the followed-activity screen, wrapping each call in the base
 * class's execute so the screen receives a LiveData of BaseResponse to observe.
 */
package com.sylevan.yhmalls.module_mine.follow.activity

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.IdBean
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo

class FollowActivityVM: BaseLiveVM<MineRepo>() {

    /**
     * Returns the MineRepo object. The methods below reach it through mRepo.
     */
    override fun createRepo() = MineRepo

    fun getAttentionActivityList(
        lat: Double,
        lng: Double,
        offsetPage: Int,
        pageSize: Int
    ): LiveData<BaseResponse<MineActivityBean>> {
        // Page and size are passed through unchanged. The screen sends a page number starting at 1
        // and a size of 10.
        return execute(
            mRepo.getAttentionActivityList(lat,lng,offsetPage,pageSize)
        )
    }

    /**
     * 关注/取消关注
     */
    fun userFollow(userFollowBean: UserFollowBean): LiveData<BaseResponse<Any>> {
        return execute(
            mRepo.userFollow(userFollowBean)
        )
    }


    /**
     * 置顶/取消置顶
     */
    fun memberUserIsTop(id: String, type: Int): LiveData<BaseResponse<Any>> {
        return execute(
            mRepo.memberUserIsTop(id,type)
        )
    }

    /**
     * 删除会员收藏的活动
     */
    fun delUserCollectActivity(bean: IdBean): LiveData<BaseResponse<Any>> {
        return execute(
            mRepo.delUserCollectActivity(bean)
        )
    }
}
