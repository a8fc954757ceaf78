/*
 * Wraps the MineRepo region request for a given parent ID in the base execute helper and returns
 * its LiveData for RegionActivity to observe.
 */
package com.sylevan.yhmalls.module_mine.address.region

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.RegionInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo

class RegionVm : BaseLiveVM<MineRepo>() {
    override fun createRepo(): MineRepo {
        return MineRepo
    }

    fun loadRegionsData(parentid:String): LiveData<BaseResponse<List<RegionInfo>>> {
        return execute(mRepo.loadRegionsData(parentid))
    }
}
