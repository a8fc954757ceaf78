/*
 * Passes the activity's member requests to VIPRepo, and execute wraps each repo call in a result
 * the activity observes as LiveData; loadMemberDetail always sends type 3.
 */
package com.sylevan.yhmalls.module_vip.brand

import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_vip.api.VIPRepo

class BrandVIPVM  : BaseLiveVM<VIPRepo>() {

    /**
     * The repository instance is the VIPRepo object itself, not a new instance.
     */
    override fun createRepo(): VIPRepo {
        return VIPRepo
    }

    /**
     * 查询会员详细信息
     */
    fun loadMemberDetail(count: Int, otherId: String) =
        execute(mRepo.loadMemberDetail(count, otherId, 3))

    /**
     * 会员权益
     */
    fun getMemberBenefit(otherId: String, type: Int) =
        execute(mRepo.getMemberBenefit(otherId, type))

    /**
     * 会员优惠券列表
     */
    fun getVIPCouponList(otherId: Long, type: Int) =
        execute(mRepo.getVIPCouponList(otherId, type))
}
