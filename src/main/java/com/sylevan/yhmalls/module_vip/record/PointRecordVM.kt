/*
 * Fetches one page of points history through the VIP repository, passing a fixed 1 between the
 * type and the score type, and gets LiveData from execute.
 */
package com.sylevan.yhmalls.module_vip.record

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_vip.api.VIPRepo
import com.sylevan.yhmalls.module_vip.bean.MemberPoint

class PointRecordVM : BaseLiveVM<VIPRepo>() {
    override fun createRepo(): VIPRepo {
        return VIPRepo
    }

    fun getUserHistoryInfoList(otherId: Long, baseType:Int,scoreType:Int,offsetPage:Int) : LiveData<BaseResponse<List<MemberPoint>>>{
        return execute(mRepo.getUserHistoryInfoList(otherId, baseType,1,scoreType,offsetPage))
    }
}
