/*
 * A thin view model in which each method passes a MineRepo request through execute. Each returns
 * LiveData of BaseResponse, which HomeComplaintActivity observes with its ResponseObserver
 * instances.
 */
package com.sylevan.yhmalls.module_mine.complaint

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.FeedBackBean
import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams

class HomeComplaintVM : BaseLiveVM<MineRepo>() {
    /**
     * Supplies the MineRepo object that the methods below reach as mRepo.
     */
    override fun createRepo(): MineRepo {
        return MineRepo
    }


    fun loadQiniuToken(authTokenParams: AuthTokenParams): LiveData<BaseResponse<List<QiniuNewToken>>> {
        return execute(mRepo.loadQiniuToken(authTokenParams))
    }

    fun complaint(
        type: String,
        introduce: String,
        imgs: String
    ): LiveData<BaseResponse<Any>> {
        return execute(mRepo.complaint(type, introduce, imgs))
    }

    fun userFeedback(feedBackBean: FeedBackBean): LiveData<BaseResponse<Any>> {
        return execute(mRepo.userFeedback(feedBackBean))
    }
}
