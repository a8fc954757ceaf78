/*
 * Gives BaseLiveVM a HomeRepo and exposes one query, a mall's followed shops by market id, which
 * execute wraps as LiveData for the activity.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.follow

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.FollowShopInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo

/**
 * description: 我的关注-ViewModel
 */
class FollowShopVM : BaseLiveVM<HomeRepo>() {
    /**
     * HomeRepo is used as a value of its own type, so the object itself serves as the repo.
     */
    override fun createRepo(): HomeRepo = HomeRepo

    // 获取关注的门店列表 (商场详情)
    fun loadMallDetailFollowShops(
        marketId: Long
    ): LiveData<BaseResponse<List<FollowShopInfo>>> = execute(mRepo.loadMallDetailFollowShops(marketId))
}
