/*
 * Supplies FootHistoryActivity with footmark data: MineRepo is the repository, and loadFootmarks
 * passes the requested page to it and wraps the call with execute to return LiveData.
 */
package com.sylevan.yhmalls.module_mine.foot

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo

/**
 * 我的足迹
 */
class FootHistoryVM : BaseLiveVM<MineRepo>(){
    override fun createRepo(): MineRepo {
        return MineRepo
    }

     fun loadFootmarks(offsetPage:Int): LiveData<BaseResponse<List<Any>>>{
        return execute(mRepo.loadFootmarks(offsetPage))
    }

}
