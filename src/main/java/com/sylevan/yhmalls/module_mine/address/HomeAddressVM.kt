/*
 * Gives the address screen LiveData of the delivery-address list. It passes MineRepo's request
 * through the base view model's execute.
 */
package com.sylevan.yhmalls.module_mine.address

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo

class HomeAddressVM : BaseLiveVM<MineRepo>() {
    override fun createRepo(): MineRepo {
        return MineRepo
    }

    /**
     * Each call starts a new request and returns a new LiveData. It does not reuse a cached
     * result.
     */
    fun loadDeliveryAddress(): LiveData<BaseResponse<List<UserAddress>>> {
        return execute(mRepo.loadDeliveryAddress())
    }
}
