/*
 * Loads the current user's info for QRCodeActivity through MineRepo. BaseLiveVM's execute wraps
 * the request as LiveData that the activity observes.
 */
package com.sylevan.yhmalls.module_mine.qr_code

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo

class QRCodeVM : BaseLiveVM<MineRepo>() {

    fun loadUserInfo(): LiveData<BaseResponse<UserInfo>> {
        return execute(mRepo.loadUserinfo())
    }

    /**
     * Returns the MineRepo object itself instead of building a new repository.
     */
    override fun createRepo(): MineRepo {
        return MineRepo
    }

}
