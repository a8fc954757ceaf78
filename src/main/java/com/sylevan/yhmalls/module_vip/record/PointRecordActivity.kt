/*
 * Shows a points history screen with two tabs, one per score type, and each tab is a fragment that
 * loads its own pages. The type and otherId extras are read first. Without a type the screen
 * closes; otherwise both fragments get these values when the views are built.
 */
package com.sylevan.yhmalls.module_vip.record

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.flyco.tablayout.SlidingTabLayout
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_vip.R

class PointRecordActivity : BaseActivity() {
    private val titles = arrayOf("已获取", "已使用")
    private val fragmentList = ArrayList<Fragment>()

    private var mType: Int = -1
    private var mOtherId: Long = -1

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        intent?.let {
            mType = it.getIntExtra("type", -1)
            mOtherId = it.getLongExtra("otherId", -1)
        }

        // Only a missing type stops the screen; a missing otherId stays -1 and is passed to the
        // fragments unchanged.
        if (mType == -1) {
            BoxLifeToast.error("参数异常")
            finish()
            return
        }
    }

    override fun contentViewId(): Int {
        return R.layout.activity_point_record
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        findViewById<TextView>(R.id.tv_title).text = "积分明细"
        findViewById<ImageView>(R.id.header_msg).visibility = View.GONE
        findViewById<ImageView>(R.id.header_left).setOnClickListener { finish() }
        // The fragments must be in the same order as titles: scoreType 1 for the first tab and 2
        // for the second.
        fragmentList.add(PointRecordFragment.getInstance(mType, mOtherId, 1))
        fragmentList.add(PointRecordFragment.getInstance(mType, mOtherId, 2))
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(
            findViewById(R.id.vp_point),
            titles, this,
            fragmentList
        )
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 0
    }
}
