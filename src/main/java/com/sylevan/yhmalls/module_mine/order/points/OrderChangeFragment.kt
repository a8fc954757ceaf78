/*
 * Declares a fragment that gives the fragment_change_order_layout layout to BaseFragment and
 * overrides its view-setup and data-loading hooks.
 */
package com.sylevan.yhmalls.module_mine.order.points

import android.os.Bundle
import android.view.View
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.module_mine.R

class OrderChangeFragment : BaseFragment() {
    override fun setViewId(): Int = R.layout.fragment_change_order_layout

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun loadData() {
        TODO("Not yet implemented")
    }
}
