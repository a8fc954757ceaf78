/*
 * Wraps HomeRepo calls for the news screen. Each method hands a repository request to the base
 * execute helper and returns LiveData carrying a BaseResponse.
 */
package com.sylevan.yhmalls.module_home.business.news

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo
import com.sylevan.yhmalls.module_home.bean.FlashGroupDatePageBean
import com.sylevan.yhmalls.module_home.business.news.bean.GroupNews

class FastNewsVM : BaseLiveVM<HomeRepo>(){
    override fun createRepo(): HomeRepo  = HomeRepo

    fun loadFastNewsList(): LiveData<BaseResponse<List<GroupNews>>> = execute(mRepo.loadFastNewsList())

    /**
     * The request object is forwarded untyped, and FastNewsActivity passes a
     * HomeRequestActivityBeanTow.
     */
    fun loadHomeNews(any: Any): LiveData<BaseResponse<FlashGroupDatePageBean>>  = execute(HomeRepo.loadHomeNews(any))

}
