/*
 * Exposes the home repository's shop category, second-level category and shop list requests to the
 * UI as LiveData, each built by handing the repository call to the base class's execute.
 */
package com.sylevan.yhmalls.module_home.business.shop.main

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo
import com.sylevan.yhmalls.module_home.bean.ShopCategory
import com.sylevan.yhmalls.module_home.bean.ShopListBean
import com.sylevan.yhmalls.module_home.business.mall.bean.ShopListInfo

class MainShopVM : BaseLiveVM<HomeRepo>() {
    /**
     * Returns the shared HomeRepo object, which the request methods below reach as mRepo.
     */
    override fun createRepo(): HomeRepo {
        return HomeRepo
    }

    fun loadShopCategory(): LiveData<BaseResponse<List<ShopCategory>>> = execute(
        mRepo.loadShopCategory()
    )

    fun loadSecondCategory(formatOneId: String?): LiveData<BaseResponse<List<ShopCategory>>> = execute(
        mRepo.loadSecondCategory(formatOneId)
    )

    fun loadShopList(data: ShopListBean): LiveData<BaseResponse<ShopListInfo>> = execute(
        mRepo.loadShopList(data)
    )
}
