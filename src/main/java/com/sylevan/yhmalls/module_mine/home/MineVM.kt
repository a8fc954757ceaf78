/*
 * Exposes the mine-home screen's server calls, from user info, collections and statistics to
 * sign-in, pay-code and help-centre requests. Each is a thin wrapper that passes one MineRepo call
 * through the base class's execute with its arguments unchanged.
 */
package com.sylevan.yhmalls.module_mine.home

import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.info.bean.ChangePayCodeBean

class MineVM: BaseLiveVM<MineRepo>() {
    /**
     * Returns the shared MineRepo object itself, not a new instance.
     */
    override fun createRepo(): MineRepo =MineRepo

    fun loadUserInfo() = execute(
            mRepo.loadUserinfo()
    )

    fun getMyCollect() = execute(
            mRepo.getMyCollect()
    )

    fun getStatisticUserAbout() = execute(
        mRepo.getStatisticUserAbout()
    )

    fun tokenCheck(token:String)=execute(
            mRepo.tokenCheck(token)
    )

    fun registrationList() = execute(
        mRepo.registrationList()
    )

    fun sign(id: String) = execute(
            mRepo.sign(id)
    )

    /**
     * Capitalised as in MineRepo; callers must use this exact name.
     */
    fun ChangePayCode(bean: ChangePayCodeBean) = execute(
            mRepo.ChangePayCode(bean)
    )

    fun getNewValidCode(mobile: String, type: String) = execute(
            mRepo.getNewValidCode(mobile, type)
    )

    fun avoidClosePay(avoidClosePay: String, payPassword: String) = execute(
            mRepo.avoidClosePay(avoidClosePay, payPassword)
    )

    fun isAvoidClosePay() = execute(
            mRepo.isAvoidClosePay()
    )
    /**
     * No range checking is done here; offsetPage and pageSize go to the repo exactly as given.
     */
    fun getSignInRecord(offsetPage: Int, pageSize: Int) = execute(
            mRepo.getSignInRecord(offsetPage, pageSize)
    )

    fun helpCenterMallList()= execute(
        mRepo.helpCenterMallList()
    )
    fun loadHelpCenterMallDetail(id:String)= execute(
        mRepo.loadHelpCenterMallDetail(id)
    )
    fun addLog(id:String,state:Int)= execute(
            mRepo.addLog(id,state)
    )
    fun countStatistics()= execute(
            mRepo.countStatistics()
    )

}
