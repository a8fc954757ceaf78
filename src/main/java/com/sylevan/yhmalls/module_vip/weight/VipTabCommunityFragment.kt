/*
 * Provides a community tab fragment that only inflates its layout; initViews and loadData do
 * nothing.
 */
package com.sylevan.yhmalls.module_vip.weight

import android.os.Bundle
import android.view.View
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.module_vip.R

class VipTabCommunityFragment : BaseFragment() {


    override fun setViewId(): Int {
        return R.layout.vip_tab_community_fragment
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
    }

    override fun loadData() {

    }

    /**
     * Factory that returns a new instance with no arguments.
     */
    companion object {
        @JvmStatic
        fun getInstance(): VipTabCommunityFragment {
            return VipTabCommunityFragment()
        }
    }
}
