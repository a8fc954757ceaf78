/*
 * Exposes the home repository's trade-area and market-list requests to screens as LiveData. Each
 * method takes the request from the repository and passes it to the base class's execute, and the
 * caller observes the LiveData it returns.
 */
package com.sylevan.yhmalls.module_home.business.mall.list

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.NewMallBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo
import com.sylevan.yhmalls.module_home.bean.AreaResp
import com.sylevan.yhmalls.module_home.business.mall.bean.MallMarketBean

class MarketListVM: BaseLiveVM<HomeRepo>() {
    /**
     * Returns the HomeRepo object itself, so every instance of this view model uses the same
     * repository.
     */
    override fun createRepo(): HomeRepo {
       return HomeRepo
    }

    fun loadCityTradeArea(cityName:String): LiveData<BaseResponse<List<AreaResp>>> {
        return  execute(mRepo.loadCityTradeArea(cityName))
    }
    fun loadMarketList(bean: MallMarketBean): LiveData<BaseResponse<NewMallBean>> {
        return  execute(mRepo.loadMarketList(bean))
    }
}
