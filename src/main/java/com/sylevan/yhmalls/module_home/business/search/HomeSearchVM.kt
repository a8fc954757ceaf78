/*
 * View model for the search entry screen, bound to HomeRepo. hotSearch and homeSearch wrap
 * repository calls with the base class's execute to get LiveData, while homeSearchRecord reads
 * saved search records straight from the local database.
 */
package com.sylevan.yhmalls.module_home.business.search

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.SearchRecordInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.db.BoxDBManager
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo
import com.sylevan.yhmalls.module_home.bean.SearchResult

class HomeSearchVM : BaseLiveVM<HomeRepo>(){
    override fun createRepo(): HomeRepo = HomeRepo

    fun hotSearch(): LiveData<BaseResponse<List<String>>> = execute(mRepo.hotSearch())

    fun homeSearch(any: Any): LiveData<BaseResponse<List<SearchResult>>> = execute(mRepo.homeSearch(any))

    /**
     * Returns a new list on each call; it stays empty when the DAO or the query result is null.
     */
    fun homeSearchRecord(): MutableList<SearchRecordInfo>{
        val list = mutableListOf<SearchRecordInfo>()
        BoxDBManager.instance.getHomeSearchRecordDao()?.let {
            it.queryLimit10()?.let { result_list->
                list.addAll(result_list)
            }
        }
        return list
    }
}
