/*
 * Drives the preface home screen. loadData starts three PrefaceVM requests (categories, one page
 * of 12 hot tags, unread count), and each result arrives in an observer tied to this fragment's
 * lifecycle. The category observer rebuilds the tab list: two fixed local tabs followed by the
 * server categories. That list is handed to a new PrefaceCategoryAdapter on the view pager, and
 * the tab layout is bound to the pager. Header views, and the popup's child views once it
 * inflates, get ClickProxy(this) listeners whose ids onClickEvent branches on. The "more" popup
 * shares the dim_view overlay, which is shown with it and hidden on dismiss.
 */
package com.sylevan.yhmalls.module_preface.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.article.publish.PublishArticleActivity
import com.sylevan.yhmalls.module_preface.bean.PrefaceCategoryInfo
import com.sylevan.yhmalls.module_preface.bean.PrefaceHotTag
import com.sylevan.yhmalls.module_preface.bean.UnhandleMsgTag
import com.sylevan.yhmalls.module_preface.follow.FollowAuthorActivity
import com.sylevan.yhmalls.module_preface.home.adapter.PrefaceCategoryAdapter
import kotlinx.android.synthetic.main.fragment_preface.*

/**
 * @Description :序言主界面
 */
class PrefaceFragment : BaseFragment(), CommonPopupWindow.ViewInterface {
    override fun setViewId(): Int = R.layout.fragment_preface

    // Null until the first showMoreAction, rebuilt on every show while not already showing, and
    // set back to null in onDestroyView.
    var popupWindow: CommonPopupWindow? = null

    private val prefaceVM = PrefaceVM()
    // Page number sent with the hot-tag request alongside a page size of 12.
    private var mPage = 1
    private var mTotalPage = 1
    // Holds the last hot-tag page received; mPrefaceHotTagNameList is derived from it for
    // labelsView.
    private val mPrefaceHotTagList = mutableListOf<PrefaceHotTag>()
    val mPrefaceHotTagNameList = mutableListOf<String>()

    // Category tabs given to the pager adapter; index 0 is always the local "推荐" entry because
    // initFragments refills the list before server categories are appended.
    val mFragmentList = mutableListOf<PrefaceCategoryInfo>()

    // Popup child views are not wired here; they exist only after the popup inflates, so
    // getChildView registers them.
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        header.setOnClickListener(ClickProxy(this))
        dim_view.setOnClickListener(ClickProxy(this))
        llyout_location.setOnClickListener(ClickProxy(this))
        ll_search.setOnClickListener(ClickProxy(this))
        iv_publish.setOnClickListener(ClickProxy(this))
        rlyout_action.setOnClickListener(ClickProxy(this))
        iv_msg.setOnClickListener(ClickProxy(this))
        tv_change_tags.setOnClickListener(ClickProxy(this))
    }


    // Resets the list to the "推荐" tab (id -1, selected) and the "附近" tab (id 0). Every category
    // callback calls this first, so a repeated response does not duplicate tabs.
    private fun initFragments(){
        mFragmentList?.clear()
        val recommendCategoryInfo = PrefaceCategoryInfo(-1L, "推荐",0)
        recommendCategoryInfo.isSelected = true
        mFragmentList.add( recommendCategoryInfo)
        mFragmentList.add( PrefaceCategoryInfo(0, "附近",0))
    }

    // The three requests are independent, and their observers may run in any order.
    override fun loadData() {
        prefaceVM.loadPrefaceCategory().observe(this, mPrefaceCategoryObserver)
        prefaceVM.prefaceHotTag(mPage, 12).observe(this, mPrefaceHotTagObserver)
        prefaceVM.loadUnHandleMsgCount().observe(this, mUnhandleMsgObserver)
    }

    // Most branches close the popup; dismissMoreAction does nothing when no popup has been
    // created.
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.llyout_location -> {   //定位

                dismissMoreAction()
            }

            R.id.ll_search -> { //搜索

                dismissMoreAction()
            }

            R.id.iv_publish -> { //发布

                startActivity(PublishArticleActivity::class.java)
                dismissMoreAction()
            }

            R.id.rlyout_action -> {     //更多操作
                showMoreAction()
            }

            R.id.iv_msg -> { //消息中心
                ARouter.getInstance().build("/common/HomeMsgActivity").navigation()
                dismissMoreAction()
            }

            R.id.tv_change_tags -> { //换一批热点

            }

            R.id.ll_like_article -> { //我喜爱的文章
                dismissMoreAction()
            }
            R.id.ll_reply -> { //回复我的
                dismissMoreAction()
            }
            R.id.ll_browse_history -> {//浏览历史
                dismissMoreAction()
            }
            R.id.ll_follow -> {     //跟随作者
                startActivity(FollowAuthorActivity::class.java)
                dismissMoreAction()
            }
            R.id.dim_view -> {  //遮罩层
                dismissMoreAction()
            }
            R.id.header -> { //顶部
                dismissMoreAction()
            }
        }
    }

    // The early return keeps a second tap from stacking popups. Outside touch is turned off, so
    // the popup is closed by a tap on dim_view, header, or one of its own items.
    fun showMoreAction() {
        if (popupWindow?.isShowing == true) {
            return
        }
        popupWindow = CommonPopupWindow.Builder(mActivity)
                .setView(R.layout.window_preface_action)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDownFilter)
                .setViewOnclickListener(this).setOutsideTouchable(false).create()
        // The overlay is faded in before the popup appears. The dismiss listener set after showing
        // fades it out, whatever path closes the popup.
        dim_view.setVisibilityWithAlphaAnim(View.VISIBLE)
        popupWindow?.showAsDropDown(rlyout_action)
        popupWindow?.setOnDismissListener {
            dim_view.setVisibilityWithAlphaAnim(View.GONE)
        }
    }

    fun dismissMoreAction() {
        popupWindow?.dismiss()
    }

    // The casts must match the view types in window_preface_action: ll_reply is a RelativeLayout
    // and the others are LinearLayouts. A mismatch throws ClassCastException when the popup is
    // built.
    override fun getChildView(view: View?, layoutResId: Int) {
        if (view != null) {
            when (layoutResId) {
                R.layout.window_preface_action -> {
                    (view.findViewById<View>(R.id.ll_like_article) as LinearLayout).setOnClickListener(
                        ClickProxy(this)
                    )
                    (view.findViewById<View>(R.id.ll_reply) as RelativeLayout).setOnClickListener(
                        ClickProxy(this)
                    )
                    (view.findViewById<View>(R.id.ll_browse_history) as LinearLayout).setOnClickListener(
                        ClickProxy(this)
                    )
                    (view.findViewById<View>(R.id.ll_follow) as LinearLayout).setOnClickListener(
                        ClickProxy(
                            this
                        )
                    )
                }
            }
        }
    }

    // Dismissing and clearing the popup before the view hierarchy goes keeps it from staying
    // attached to a destroyed anchor.
    override fun onDestroyView() {
        popupWindow?.let {
            it.dismiss()
            popupWindow = null
        }
        super.onDestroyView()
    }


    /**
     *  app未读消息数目
     */
    private val mUnhandleMsgObserver = object : ResponseObserver<UnhandleMsgTag>() {
        override fun value(value: UnhandleMsgTag?) {
        }
    }

    /**
     *  序言 - 分类标签
     */
    private val mPrefaceCategoryObserver = object : ResponseObserver<List<PrefaceCategoryInfo>>() {
        // A null value still yields the two fixed tabs. For example, 3 server categories give 5
        // tabs, with "推荐" first.
        override fun value(value: List<PrefaceCategoryInfo>?) {
            initFragments()
            value?.let {
                mFragmentList?.addAll(value)
            }
            // A new adapter replaces the pager contents each time, and currentTab 0 selects the
            // recommend tab.
            viewpager.adapter = PrefaceCategoryAdapter(childFragmentManager, mFragmentList)
            tab_layout.setViewPager(viewpager)
            tab_layout.currentTab = 0
        }

        // On a network failure, the toast is shown and the pager falls back to only the two fixed
        // tabs.
        override fun netError(msg: String) {
            BoxLifeToast.error(msg)
            initFragments()
            viewpager.adapter = PrefaceCategoryAdapter(childFragmentManager, mFragmentList)
            tab_layout.setViewPager(viewpager)
            tab_layout.currentTab = 0
        }

        // A server-reported error gets the same toast and two-tab fallback as netError.
        override fun handleError(code: String, msg: String) {
            BoxLifeToast.error(msg)
            initFragments()
            viewpager.adapter = PrefaceCategoryAdapter(childFragmentManager, mFragmentList)
            tab_layout.setViewPager(viewpager)
            tab_layout.currentTab = 0
        }
    }

    /**
     *  序言 - 主页热点
     */
    private val mPrefaceHotTagObserver = object : ResponseObserver<List<PrefaceHotTag>>() {
        // A null value leaves the previous tags shown; a non-null value replaces both lists.
        override fun value(value: List<PrefaceHotTag>?) {
            value?.let {
                mPrefaceHotTagList.clear()
                mPrefaceHotTagNameList.clear()
                mPrefaceHotTagList.addAll(it)
                // Tags with a null name are skipped, so 12 tags with 2 null names produce 10
                // labels.
                mPrefaceHotTagList.forEach { prefaceHotTag ->
                    prefaceHotTag.name?.let {
                        mPrefaceHotTagNameList.add(it)
                    }
                }

                labelsView.setLabels(mPrefaceHotTagNameList)
            }
        }
    }
}
