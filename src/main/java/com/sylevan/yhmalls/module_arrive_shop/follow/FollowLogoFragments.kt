/*
 * Fragment that receives a tab type and a list of followed entries through its arguments.
 * newInstance packs them under "type" and "data", and initArgus copies them into mType and
 * mDataList.
 */
package com.sylevan.yhmalls.module_arrive_shop.follow

import android.os.Bundle
import android.view.View
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.bean.BusLogoResList
import java.io.Serializable

/**
 *功能描述：关注-logo页面
 */
class FollowLogoFragments : BaseFragment() {

    private lateinit var followTopAdapter: FollowTopAdapter
    private var mType = 0
    private val mDataList: MutableList<BusLogoResList> = mutableListOf<BusLogoResList>()

    override fun initArgus(mArguments: Bundle) {
        mType = mArguments.getInt("type")
        // The list's items are copied into this fragment's own mDataList after clearing it.
        val list = mArguments.getSerializable("data") as MutableList<BusLogoResList>
        mDataList.clear()
        mDataList.addAll(list)
    }

    override fun setViewId(): Int {

        return R.layout.fragment_follow_logo

    }

    private fun updateMsg(data: BusLogoResList) {
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {

    }

    companion object {
        fun newInstance(data: List<BusLogoResList>, type: Int): FollowLogoFragments {
            val fragment = FollowLogoFragments()
            val bundle = Bundle()
            bundle.putInt("type", type)
            // The cast throws unless the given list's implementation is Serializable, as ArrayList
            // is.
            bundle.putSerializable("data", data as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun loadData() {

    }

}
