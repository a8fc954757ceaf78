/*
 * Exposes the brand-cooperation screen's server calls: each method passes its arguments unchanged
 * to the same-named MineRepo call and hands the result to execute from BaseLiveVM. createRepo
 * returns the MineRepo object itself, so the VM keeps no state of its own.
 */
package com.sylevan.yhmalls.module_mine.cooperation.brand

import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams

class BrandCooperationVM : BaseLiveVM<MineRepo>(){

    override fun createRepo(): MineRepo {
        return MineRepo
    }

    fun loadQiniuToken(authTokenParams: AuthTokenParams) =
        execute(mRepo.loadQiniuToken(authTokenParams))

    fun loadRegionsData(parentid: String) = execute(mRepo.loadRegionsData(parentid))

    fun getBrandFirstFormat() = execute(mRepo.getBrandFirstFormat())

    /**
     * All ten values are Strings passed in parameter order, so two swapped arguments at a call
     * site still compile.
     */
    fun brandCooperation(
        brandName: String,
        brandStatus: String,
        brandType: String,
        province: String,
        city: String,
        county: String,
        linkmanBrand: String,
        mobileBrand: String,
        storeNumber: String,
        brandImage: String
    ) = execute(mRepo.brandCooperation(brandName, brandStatus, brandType, province, city, county, linkmanBrand, mobileBrand, storeNumber, brandImage))

}
