/*
 * Serves message details per base type: getMsgDetail passes baseType to msgDetail on the
 * CommonRepo object and hands the call to execute, which returns it as LiveData.
 */
package com.sylevan.yhmalls.common.msg.detail

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.common.api.CommonRepo
import com.sylevan.yhmalls.common.bean.MsgItemInfo

class MsgDetailVM : BaseLiveVM<CommonRepo>() {
    override fun createRepo(): CommonRepo {
        return CommonRepo
    }

    fun getMsgDetail(baseType: Int): LiveData<BaseResponse<List<MsgItemInfo>>> {
        return execute(mRepo!!.msgDetail(baseType))
    }

}
