/*
 * Forwards two search queries to PrefaceRepo and wraps each repository call with execute,
 * returning LiveData of a BaseResponse holding a list of SearchPrefaceBean. The four-argument
 * overload takes city, latitude, longitude and text; the two-argument one takes text and a type.
 */
package com.sylevan.yhmalls.module_preface.search

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.SearchPrefaceBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_preface.api.PrefaceRepo

class PrefaceSearchVM : BaseLiveVM<PrefaceRepo>() {
    override fun createRepo(): PrefaceRepo {
        // PrefaceRepo is a Kotlin object, so every instance of this view model shares the same
        // repository.
        return PrefaceRepo
    }

    fun articleSearch(cityName: String, lat: Double, lng: Double, name: String)
            : LiveData<BaseResponse<List<SearchPrefaceBean>>> {
        return execute(mRepo.articleSearch(cityName, lat, lng, name))
    }

    fun articleSearch(name: String, type: Int)
            : LiveData<BaseResponse<List<SearchPrefaceBean>>> {
        return execute(mRepo.articleSearch(name, type))
    }
}
