/*
 * Supplies the ArriveShopRepo object as the repository that BaseLiveVM works through.
 */
package com.sylevan.yhmalls.module_arrive_shop.category

import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_arrive_shop.api.ArriveShopRepo

class CategoryVM: BaseLiveVM<ArriveShopRepo>() {

    override fun createRepo(): ArriveShopRepo {
        return ArriveShopRepo
    }
}
