/*
 * Supplies the detail screen's view model, which passes a goods id to HomeRepo's activity-goods
 * detail request through the base execute helper.
 */
package com.sylevan.yhmalls.module_home.business.merchandise.detail

import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo

class MerchandiseGoodsDetailVM : BaseLiveVM<HomeRepo>(){
    override fun createRepo(): HomeRepo = HomeRepo

    fun getActivityGoodsDetail(activityGoodsId : Long) = execute(mRepo.getActivityGoodsDetail(activityGoodsId))
}
