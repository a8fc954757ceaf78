/*
 * Gives the UI MineRepo's pickup-order and credential list calls. Each passes its filter and page
 * straight to the repository and wraps the result with execute into LiveData of a BaseResponse;
 * GetGoodsActivity uses credentialsList.
 */
package com.sylevan.yhmalls.module_mine.get_goods

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.get_goods.bean.GetDoodsStockBean

class GetGoodsVM : BaseLiveVM<MineRepo>(){
    override fun createRepo(): MineRepo {
        return MineRepo
    }

     fun takeGoodsOrderList(type :Int,offsetPage:Int): LiveData<BaseResponse<List<GetDoodsStockBean>>>{
        return execute(mRepo.takeGoodsOrderList(type, offsetPage))
    }

    fun credentialsList(stats:String,offsetPage:Int):LiveData<BaseResponse<GetDoodsStockBean>>{
        return execute(mRepo.credentialsList(stats,offsetPage))
    }
}
