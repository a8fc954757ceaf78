/*
 * Supplies the fragment_arrive_goods layout id to BaseFragment, and leaves its view setup and data
 * loading hooks empty.
 */
package com.sylevan.yhmalls.module_arrive_shop

import android.os.Bundle
import android.view.View

import com.sylevan.yhmalls.baselib.base.BaseFragment

class ArriveGoodsFragment : BaseFragment() {
    override fun setViewId(): Int {
        return R.layout.fragment_arrive_goods
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
    }

    override fun loadData() {
    }

}
