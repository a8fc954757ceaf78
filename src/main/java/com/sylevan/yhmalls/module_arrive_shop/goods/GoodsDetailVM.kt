/*
 * Fetches goods detail and sends follow and unfollow requests. Each method passes the repository
 * call to execute from BaseLiveVM and returns the resulting LiveData of a BaseResponse.
 */
package com.sylevan.yhmalls.module_arrive_shop.goods

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.GoodsDetail
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_arrive_shop.api.ArriveShopRepo

class GoodsDetailVM : BaseLiveVM<ArriveShopRepo>() {

   /**
    * Returns the ArriveShopRepo object itself, so every instance of this VM shares one repository.
    */
   override fun createRepo():ArriveShopRepo{
       return ArriveShopRepo
   }

    fun getGoodsInfoDetail(goodsId: Long, promoteId: Long): LiveData<BaseResponse<GoodsDetail>> {

        return execute(mRepo.getGoodsInfoDetail(goodsId, promoteId))
    }

    /**
     * Description: 添加关注
     */
    fun follow(userId: Long, type: Int, typeId: Long): LiveData<BaseResponse<Any>> {

        return execute(mRepo.follow(userId, type, typeId))
    }

    /**
     * Description: 取关
     */
    fun cancelFollow(userId: Long, type: Int, typeId: Long): LiveData<BaseResponse<Any>> {

        return execute(mRepo.cancelFollow(userId, type, typeId))
    }
}
