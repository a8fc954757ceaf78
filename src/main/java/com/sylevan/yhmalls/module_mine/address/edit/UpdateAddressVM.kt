/*
 * Passes delete, add and update address requests to MineRepo. Each result is wrapped by execute
 * from BaseLiveVM into a LiveData<BaseResponse<Any>>, which UpdateAddressActivity observes and
 * uses to finish on success.
 */
package com.sylevan.yhmalls.module_mine.address.edit

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.AddressBean
import com.sylevan.yhmalls.baselib.bean.AddressIdBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo

class UpdateAddressVM : BaseLiveVM<MineRepo>() {

    /**
     * MineRepo is a Kotlin object, so every instance of this ViewModel shares the same repo.
     */
    override fun createRepo(): MineRepo {
        return MineRepo
    }

    fun delDeliveryAddress(addressBean: AddressIdBean): LiveData<BaseResponse<Any>> =
        execute(mRepo.delDeliveryAddress(addressBean))

    fun addDeliveryAddress(addressBean: AddressBean): LiveData<BaseResponse<Any>> =
        execute(mRepo.addDeliveryAddress(addressBean))

    fun updateDeliveryAddress(addressBean: AddressBean): LiveData<BaseResponse<Any>> =
        execute(mRepo.updateDeliveryAddress(addressBean))
}
