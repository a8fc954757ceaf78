/*
 * Shows point records for one member, split into tabs by record source and filtered by three
 * buttons that all tabs share. The "types" extra decides which tab titles and source values are
 * built. Each source value becomes the "type" argument of one PointDetailedTypeFragment, along
 * with memberId and blocFlag. A page-change listener keeps the visible tab in mCurrentPage, and
 * tapping a filter button restyles the three buttons and sends the button's index to the fragment
 * on that tab alone.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sylevan.yhmalls.module_mine.coupon.home.adapter.VPPagerAdapter as BaseTabPageAdapter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.fragments.PointDetailedTypeFragment
import kotlinx.android.synthetic.main.activity_point_detailed.*

class PointDetailedTypeActivity : BaseActivity() {
    private val listTitle: MutableList<String> = mutableListOf()
    private val listForm: MutableList<Int> = mutableListOf()
    private var fragments: MutableList<Fragment> = mutableListOf()

    // Index of the visible pager page. It starts at 0 to match the first tab and changes only in
    // onPageSelected.
    var mCurrentPage = 0

    // Stays -1 when the extra is absent, which matches no branch below and leaves the pager with
    // no tabs.
    var superType: Int = -1
    var memberId: String = ""
    var blocFlag: Int = 0

    override fun contentViewId(): Int {
        return R.layout.activity_point_detailed
    }

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        tv_all_in.setOnClickListener(this)
        tv_get_all.setOnClickListener(this)
        tv_us.setOnClickListener(this)
        // When a key is missing, getString returns the "" default and getInt returns -1 or 0. The
        // !! checks therefore throw only when the intent has no extras bundle at all.
        tv_title.text = intent.extras?.getString("title", "")
        memberId = intent.extras?.getString("memberId", "")!!
        superType = intent.extras?.getInt("types", -1)!!
        val points = intent.extras?.getString("score", "")
        blocFlag = intent.extras?.getInt("blocFlag")!!

        // Emptied before the branches append to it, so its entries are exactly those of the chosen
        // type.
        listForm.clear()

        // listForm holds the record source type passed to each tab's fragment
        when (superType) {
            // Type 1 gets three tabs with source values 0, 500 and 400. Types 2, 3 and 5 add a
            // fourth tab, and types 2 and 5 build identical lists. Titles and values are appended
            // in step, so entry i of each list belongs to the same tab.
            1 -> {
                tv_point_money_dw.text = "乐乐币"
                tv_point_money.text = points
                listTitle.add("全部")
                listTitle.add("礼品柜")
                listTitle.add("积分商城")
                listForm.add(0)
                listForm.add(500)
                listForm.add(400)
            }
            2 -> {
                tv_point_money_dw.text = "积分"
                tv_point_money.text = points
                listTitle.add("全部")
                listTitle.add("礼品柜")
                listTitle.add("积分商城")
                listTitle.add("会员中心")
                listForm.add(0)
                listForm.add(500)
                listForm.add(400)
                listForm.add(200)

            }
            3 -> {
                tv_point_money_dw.text = "积分"
                tv_point_money.text = points
                listTitle.add("全部")
                listTitle.add("礼品柜")
                listTitle.add("积分商城")
                listTitle.add("会员旗舰店")
                listForm.add(0)
                listForm.add(500)
                listForm.add(400)
                listForm.add(300)
            }
            5 -> {
                tv_point_money_dw.text = "积分"
                tv_point_money.text = points
                listTitle.add("全部")
                listTitle.add("礼品柜")
                listTitle.add("积分商城")
                listTitle.add("会员中心")
                listForm.add(0)
                listForm.add(500)
                listForm.add(400)
                listForm.add(200)
            }
            else -> {

            }
        }


        // Only the value is used. For type 2 this builds four fragments with types 0, 500, 400 and
        // 200, and each one also carries the same memberId and blocFlag.
        for ((_, item) in listForm.withIndex()) {
            val fragment = PointDetailedTypeFragment()
            val bundle = Bundle()
            bundle.putInt("type", item)
            bundle.putString("memberId", memberId)
            bundle.putInt("blocFlag", blocFlag)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        // Bound after the adapter is set so the tab strip has pages to show. The listener added
        // next keeps mCurrentPage in step with page changes.
        msg_view_pager.adapter = BaseTabPageAdapter(supportFragmentManager, fragments, listTitle);
        tab_mag_home.setViewPager(msg_view_pager);
        msg_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only the selection matters here, since the filter buttons read this value to find
            // the fragment they target.
            override fun onPageSelected(position: Int) {
                mCurrentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })

    }

    // No request is made here, because each tab's fragment gets its memberId, blocFlag and type
    // through its arguments.
    override fun loadData() {
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }

            // The tapped button gets the highlighted background and white text, and the other two
            // turn gray. Its index, 0, is then passed through changePageType to the fragment on
            // the current page only. The lookup expects a fragment at index mCurrentPage, which
            // exists only when superType matched a branch.
            R.id.tv_all_in -> {
                tv_all_in.setBackgroundResource(R.drawable.shape_ji_si_se_r5)
                tv_get_all.setBackgroundResource(R.drawable.shape_gray_f4f4f4_r5)
                tv_us.setBackgroundResource(R.drawable.shape_gray_f4f4f4_r5)

                tv_all_in.setTextColor(ContextCompat.getColor(this, R.color.white))
                tv_get_all.setTextColor(ContextCompat.getColor(this, R.color.main_txt_999_color))
                tv_us.setTextColor(ContextCompat.getColor(this, R.color.main_txt_999_color))
                (fragments[mCurrentPage] as PointDetailedTypeFragment).changePageType(0)

            }
            // Same pattern as the first button, with index 1 sent to the current page's fragment.
            R.id.tv_get_all -> {
                tv_get_all.setBackgroundResource(R.drawable.shape_ji_si_se_r5)
                tv_all_in.setBackgroundResource(R.drawable.shape_gray_f4f4f4_r5)
                tv_us.setBackgroundResource(R.drawable.shape_gray_f4f4f4_r5)

                tv_get_all.setTextColor(ContextCompat.getColor(this, R.color.white))
                tv_all_in.setTextColor(ContextCompat.getColor(this, R.color.main_txt_999_color))
                tv_us.setTextColor(ContextCompat.getColor(this, R.color.main_txt_999_color))
                (fragments[mCurrentPage] as PointDetailedTypeFragment).changePageType(1)

            }
            // Same pattern with index 2. The button styles change only on taps, not when the pager
            // moves to another page.
            R.id.tv_us -> {
                tv_us.setBackgroundResource(R.drawable.shape_ji_si_se_r5)
                tv_get_all.setBackgroundResource(R.drawable.shape_gray_f4f4f4_r5)
                tv_all_in.setBackgroundResource(R.drawable.shape_gray_f4f4f4_r5)

                tv_us.setTextColor(ContextCompat.getColor(this, R.color.white))
                tv_get_all.setTextColor(ContextCompat.getColor(this, R.color.main_txt_999_color))
                tv_all_in.setTextColor(ContextCompat.getColor(this, R.color.main_txt_999_color))
                (fragments[mCurrentPage] as PointDetailedTypeFragment).changePageType(2)

            }
        }
    }



}
