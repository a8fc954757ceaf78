/*
 * Supplies the followed-shop screen with MineRepo calls, each passed through BaseLiveVM.execute to
 * produce LiveData for the activity to observe.
 */
package com.sylevan.yhmalls.module_mine.follow.shop

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.BrandInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo

class FollowShopVM : BaseLiveVM<MineRepo>() {
    override fun createRepo(): MineRepo = MineRepo

    fun getMyBusinessList(
            offsetPage: Int
    ): LiveData<BaseResponse<List<BrandInfo>>> {
        // The page number is passed on unchanged, with a fixed page size of 10.
        return execute(mRepo.getMyBusinessList(offsetPage, 10))
    }

    /**
     * The follow is cancelled under ConstantConfig.TYPE_SHOP, with typeId as the shop's id.
     */
    fun cancelFollow(userId: String, typeId: Long): LiveData<BaseResponse<Any>> {
        return execute(
                mRepo.cancelFollow(
                        userId,
                        ConstantConfig.TYPE_SHOP,
                        typeId
                )
        )
    }
}
