/*
 * Exposes the points exchange request to PointExchangeActivity. postPointExchange passes otherId,
 * score and type to VIPRepo and hands that call to BaseLiveVM.execute, which returns LiveData of
 * the response.
 */
package com.sylevan.yhmalls.module_vip.exchange

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_vip.api.VIPRepo

class PointExchangeVM : BaseLiveVM<VIPRepo>() {

    override fun createRepo()=VIPRepo
    /**
     * 提交积分兑换
     */
    fun postPointExchange(otherId:Long,score:Long,type:Int):LiveData<BaseResponse<Any>>{
        return execute(mRepo.postPointExchange(otherId, score, type))
    }


}
