/*
 * Narrower view model for the results screen: it binds HomeRepo and exposes only the keyword
 * search, turning the repository call into LiveData through the base class's execute.
 */
package com.sylevan.yhmalls.module_home.business.search

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo
import com.sylevan.yhmalls.module_home.bean.SearchResult

class SearchResultVM : BaseLiveVM<HomeRepo>(){
    override fun createRepo() = HomeRepo

    fun homeSearch(any: Any): LiveData<BaseResponse<List<SearchResult>>> = execute(mRepo.homeSearch(any))

}
