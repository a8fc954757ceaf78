/*
 * Exposes two brand-list requests from HomeRepo as LiveData through the base execute wrapper: one
 * with no arguments returning FirstBrandFormat entries and one that takes SecondFormatParams and
 * returns BrandList entries.
 */
package com.sylevan.yhmalls.module_home.business.brand.list

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo
import com.sylevan.yhmalls.module_home.bean.BrandList
import com.sylevan.yhmalls.module_home.bean.FirstBrandFormat
import com.sylevan.yhmalls.module_home.bean.SecondFormatParams

class BrandListVM: BaseLiveVM<HomeRepo>() {
    /**
     * Returns the shared HomeRepo object rather than building a new repository.
     */
    override fun createRepo(): HomeRepo = HomeRepo

    fun loadBrandSpaceFirstFormat(): LiveData<BaseResponse<List<FirstBrandFormat>>> {
        return  execute(mRepo.loadBrandSpaceFirstFormat())
    }
    fun loadBrandSpaceSecondFormat(secondFormatParams: SecondFormatParams): LiveData<BaseResponse<List<BrandList>>> {
        return  execute(mRepo.loadBrandSpaceSecondFormat(secondFormatParams))
    }
}
