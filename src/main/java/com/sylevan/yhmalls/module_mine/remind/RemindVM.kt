/*
 * Exposes the remind screen's MineRepo requests as LiveData: each method passes the repo's call to
 * the inherited execute and returns a LiveData of its BaseResponse for the activity to observe.
 */
package com.sylevan.yhmalls.module_mine.remind

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.BoxActivityInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo

class RemindVM : BaseLiveVM<MineRepo>() {
    /**
     * Supplies the MineRepo object that the inherited execute calls use as mRepo.
     */
    override fun createRepo() = MineRepo


    fun loadWakeupList(cityName: String, lat: Double, lng: Double): LiveData<BaseResponse<List<BoxActivityInfo>>> =
        execute(mRepo.loadWakeupList(cityName,lat,lng))

    fun activityTopping(id:Long): LiveData<BaseResponse<Any>> =
        execute(mRepo.activityTopping(id))

    fun activityUntopping(id:Long): LiveData<BaseResponse<Any>> =
        execute(mRepo.activityUntopping(id))

    fun addActiWakeup(activityId:Long): LiveData<BaseResponse<Any>> =
        execute(mRepo.addActiWakeup(activityId))
}
