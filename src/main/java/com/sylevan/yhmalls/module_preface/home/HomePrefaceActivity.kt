/*
 * Builds the preface home screen. loadData asks PrefaceVM for the categories, one page of hot tags
 * and the unhandled message count, and observes each result with this activity as lifecycle owner.
 * Every category outcome rebuilds the ViewPager adapter and binds it to the SlidingTabLayout. The
 * hot-tag result fills a LabelsView, and a label selection pushes a tag id into every live
 * category fragment. Header and popup clicks all lead to onClickEvent, which opens other screens
 * or toggles the action popup; prefaceVM is lateinit and set in initData, so loadData and tag
 * paging need initData to have run.
 */
package com.sylevan.yhmalls.module_preface.home

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.SlidingTabLayout
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.DimView
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.baselib.widget.labels.LabelsView
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.article.publish.PublishArticleActivity
import com.sylevan.yhmalls.module_preface.bean.PrefaceCategoryInfo
import com.sylevan.yhmalls.module_preface.bean.PrefaceHotTag
import com.sylevan.yhmalls.module_preface.bean.UnhandleMsgTag
import com.sylevan.yhmalls.module_preface.follow.FavoriteActivity
import com.sylevan.yhmalls.module_preface.follow.FollowAuthorActivity
import com.sylevan.yhmalls.module_preface.home.adapter.PrefaceCategoryAdapter
import com.sylevan.yhmalls.module_preface.search.PrefaceSearchActivity

@Route(path = "/preface/HomePrefaceActivity")
class HomePrefaceActivity : BaseActivity() , CommonPopupWindow.ViewInterface {

    /**
     * The hot-tag page now requested, counted from 1. The tag-change branch of onClickEvent
     * advances it and wraps it around mTotalPage.
     */
    private var mPage = 1
    /**
     * Starts at 1, so a tag change before any response keeps the page at 1: (1 % 1) + 1 = 1. With
     * mTotalPage 3, pages go 1 → 2 → 3 → 1.
     */
    private var mTotalPage = 1

    private lateinit var prefaceCategoryAdapter: PrefaceCategoryAdapter
    /**
     * Stays null until the first showMoreAction, so dismissMoreAction does nothing before that. A
     * new window replaces it each time the popup is opened.
     */
    var popupWindow: CommonPopupWindow? = null
    /**
     * Holds only tags whose name is non-null, in the same order as mPrefaceHotTagNameList, so a
     * LabelsView position indexes both lists.
     */
    private val mPrefaceHotTagList: MutableList<PrefaceHotTag> = ArrayList()
    val mPrefaceHotTagNameList: MutableList<String> = ArrayList()
    /**
     * The adapter receives this list, which is cleared and refilled each time a category response
     * or error arrives.
     */
    val mFragmentList: MutableList<PrefaceCategoryInfo> = ArrayList()
    private lateinit var prefaceVM: PrefaceVM

    override fun contentViewId() = R.layout.activity_home_preface

    override fun isGrayStatusBarTxtColor(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The provider is keyed to this activity, so the ViewModel belongs to this screen.
        prefaceVM = ViewModelProvider(this).get(PrefaceVM::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each id registered here has a branch in onClickEvent; header and dim_view only close the
        // popup.
        findViewById<View>(R.id.header).setOnClickListener(ClickProxy(this))
        findViewById<View>(R.id.llyout_location).setOnClickListener(ClickProxy(this))
        findViewById<View>(R.id.dim_view).setOnClickListener(ClickProxy(this))
        findViewById<View>(R.id.ll_search).setOnClickListener(ClickProxy(this))
        findViewById<View>(R.id.iv_publish).setOnClickListener(ClickProxy(this))
        findViewById<View>(R.id.rlyout_action).setOnClickListener(ClickProxy(this))
        findViewById<View>(R.id.iv_msg).setOnClickListener(ClickProxy(this))
        findViewById<View>(R.id.tv_change_tags).setOnClickListener(ClickProxy(this))
        findViewById<View>(R.id.img_change_tags).setOnClickListener(ClickProxy(this))
        // Selecting a label sends that tag's id to every registered category fragment, and
        // deselecting sends 0. The position is used as an index into mPrefaceHotTagList.
        // prefaceCategoryAdapter is lateinit and is set only by mPrefaceCategoryObserver, so this
        // listener does nothing until a category response has arrived.
        findViewById<LabelsView>(R.id.labelsView).setOnLabelSelectChangeListener { label, data, isSelect, position ->
            if (!::prefaceCategoryAdapter.isInitialized) return@setOnLabelSelectChangeListener
            // Only fragments that the adapter currently lists get the tag id, and each is read
            // through get().
            val items = prefaceCategoryAdapter.registeredFragments
            val count = items.size()
            for (i in 0 until count) {
                val fragmentRef = items.valueAt(i)
                if (fragmentRef != null) {
                    (fragmentRef.get() as PrefaceCategoryFragment)
                        .refreshData4Tag((
                            if (isSelect)
                                mPrefaceHotTagList[position].id
                            else
                                0))
                }
            }
        }
    }

    /**
     * Only empties the category list; every caller then builds a new adapter from it.
     */
    private fun initFragments() {
        mFragmentList.clear()
    }

    override fun loadData() {
        // The three requests are observed on their own and may complete in any order. Hot tags
        // start at page mPage (1) with 12 per page.
        prefaceVM.loadPrefaceCategory().observe(this, mPrefaceCategoryObserver)
        prefaceVM.prefaceHotTag(mPage, 12).observe(this, mPrefaceHotTagObserver)

        prefaceVM.loadUnHandleMsgCount().observe(this, mUnhandleMsgObserver)
    }

    private val mUnhandleMsgObserver: ResponseObserver<UnhandleMsgTag> = object : ResponseObserver<UnhandleMsgTag>() {
        override fun value(value: UnhandleMsgTag?) {
        }
    }

    /**
     * Success, network error and server error all rebuild the pager, so an error leaves the pager
     * with an empty adapter rather than a stale one.
     */
    private val mPrefaceCategoryObserver: ResponseObserver<List<PrefaceCategoryInfo>> = object : ResponseObserver<List<PrefaceCategoryInfo>>() {
        override fun value(value: List<PrefaceCategoryInfo>?) {
            initFragments()
            if (value != null) {
                // A null result leaves mFragmentList empty, which gives a pager with no tabs.
                mFragmentList.addAll(value)
            }

            prefaceCategoryAdapter = PrefaceCategoryAdapter(supportFragmentManager,mFragmentList)
            findViewById<ViewPager>(R.id.viewpager)!!.adapter = prefaceCategoryAdapter
            // The tab layout is bound after the adapter is set, so its tabs follow the new
            // adapter; tab 0 is then selected.
            findViewById<SlidingTabLayout>(R.id.tab_layout)!!.setViewPager(findViewById<ViewPager>(R.id.viewpager))
            findViewById<SlidingTabLayout>(R.id.tab_layout)!!.currentTab = 0
        }

        // Shows the message, then runs the same rebuild as success with an empty list.
        override fun netError(msg: String) {
            BoxLifeToast.error(msg)
            initFragments()
            prefaceCategoryAdapter = PrefaceCategoryAdapter(supportFragmentManager,mFragmentList)
            findViewById<ViewPager>(R.id.viewpager)!!.adapter = prefaceCategoryAdapter
            findViewById<SlidingTabLayout>(R.id.tab_layout)!!.setViewPager(findViewById<ViewPager>(R.id.viewpager))
            findViewById<SlidingTabLayout>(R.id.tab_layout)!!.currentTab = 0
        }

        override fun handleError(code: String, msg: String) {
            BoxLifeToast.error(msg)
            initFragments()
            prefaceCategoryAdapter = PrefaceCategoryAdapter(supportFragmentManager,mFragmentList)
            findViewById<ViewPager>(R.id.viewpager)!!.adapter = prefaceCategoryAdapter
            findViewById<SlidingTabLayout>(R.id.tab_layout)!!.setViewPager(findViewById<ViewPager>(R.id.viewpager))
            findViewById<SlidingTabLayout>(R.id.tab_layout)!!.currentTab = 0
        }
    }

    private val mPrefaceHotTagObserver: OriginResponseObserver<List<PrefaceHotTag>> = object : OriginResponseObserver<List<PrefaceHotTag>>() {
        override fun value(value: BaseResponse<List<PrefaceHotTag>>) {
            // The response's page field becomes the wrap-around limit for tag paging.
            mTotalPage = value.page
            val tags = value.result

            // On a null or empty result the whole tag row is hidden. It returns before the lists
            // are cleared, so the earlier tags stay in memory.
            if (tags == null || tags.size == 0) {
                findViewById<LinearLayout>(R.id.llyout_tags_root)!!.visibility = View.GONE
                return
            } else {
                findViewById<LinearLayout>(R.id.llyout_tags_root)!!.visibility = View.VISIBLE
            }

            mPrefaceHotTagList.clear()
            // Tags with a null name are dropped here, so the name loop below adds every remaining
            // tag and positions stay aligned.
            mPrefaceHotTagList.addAll(tags.filter { it.name != null })


            mPrefaceHotTagNameList.clear()

            for (tag in mPrefaceHotTagList) {
                var name = tag.name
                if (name != null) {
                    mPrefaceHotTagNameList.add(name)
                }
            }

            // Replaces the shown labels; positions reported by the selection listener index
            // mPrefaceHotTagList.
            findViewById<LabelsView>(R.id.labelsView)!!.setLabels(mPrefaceHotTagNameList)
        }
    }

    /**
     * Handles clicks from the activity views and from the popup entries wired in getChildView.
     * Most branches close the popup before or after navigating.
     */
    override fun onClickEvent(view: View) {
        if (view.id == R.id.llyout_location) {
            // The location row closes this screen.
            finish()
        }
        else if (view.id == R.id.ll_search) {
            dismissMoreAction()
            startActivity(PrefaceSearchActivity::class.java)
        }
        else if (view.id == R.id.iv_publish) {
            dismissMoreAction()
            startActivity(PublishArticleActivity::class.java)
        }
        else if (view.id == R.id.rlyout_action) {
            dismissMoreAction()

            // The message screen is opened by route path, not by class.
            ARouter.getInstance().build("/common/HomeMsgActivity").navigation()
        }
        else if (view.id == R.id.iv_msg) {
            showMoreAction()
        }
        else if (view.id == R.id.img_change_tags || view.id == R.id.tv_change_tags) {
            // cycle to the next page of hot tags, wrapping back to the first
            mPage = (mPage % mTotalPage) + 1

            // Each tag change observes a fresh request with the same observer, which replaces the
            // labels when the new page arrives.
            prefaceVM.prefaceHotTag(mPage, 12).observe(this, mPrefaceHotTagObserver)
        }
        else if (view.id == R.id.ll_like_article) {
            val bundle = Bundle()
            // FavoriteActivity serves both favourites and browse history; only this title extra
            // tells them apart.
            bundle.putString("title","收藏文章");
            startActivity(bundle, FavoriteActivity::class.java)

            dismissMoreAction()
        }
        else if (view.id == R.id.ll_reply) {
            // The reply entry only closes the popup.
            dismissMoreAction()
        }
        else if (view.id == R.id.ll_browse_history) {
            val bundle = Bundle()
            bundle.putString("title","浏览历史");
            startActivity(bundle, FavoriteActivity::class.java)

            dismissMoreAction()
        }
        else if (view.id == R.id.ll_follow) {
            startActivity(FollowAuthorActivity::class.java)
            dismissMoreAction()
        }
        else if (view.id == R.id.dim_view) {
            dismissMoreAction()
        }
        else if (view.id == R.id.header) {
            dismissMoreAction()
        }
    }

    /**
     * Works as a toggle: if the popup is showing it is dismissed; otherwise a new window is built
     * and shown below rlyout_action.
     */
    fun showMoreAction() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
            return
        }

        // Outside touches do not close this window, so the dim_view and header clicks close it on
        // purpose.
        popupWindow = CommonPopupWindow.Builder(this)
            .setView(R.layout.window_preface_action)
            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.AnimDownFilter)
            .setViewOnclickListener(this)
            .setOutsideTouchable(false)
            .create()

        // The dim overlay appears before the popup. The dismiss listener below hides it again,
        // whatever path closes the window.
        findViewById<DimView>(R.id.dim_view)!!.setVisibilityWithAlphaAnim(View.VISIBLE)

        popupWindow?.showAsDropDown(findViewById<RelativeLayout>(R.id.rlyout_action))

        popupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                findViewById<DimView>(R.id.dim_view)!!.setVisibilityWithAlphaAnim(View.GONE)
            }
        })
    }

    fun dismissMoreAction() {
        popupWindow?.dismiss()
    }

    /**
     * Wires the four action-popup entries to onClickEvent. A null view or any other layout id is
     * ignored.
     */
    override fun getChildView(view: View?, layoutResId: Int) {
        if (view == null) return
        when(layoutResId) {
            R.layout.window_preface_action -> {
                view.findViewById<LinearLayout>(R.id.ll_like_article)!!.setOnClickListener(ClickProxy(this))
                view.findViewById<RelativeLayout>(R.id.ll_reply)!!.setOnClickListener(ClickProxy(this))
                view.findViewById<LinearLayout>(R.id.ll_browse_history)!!.setOnClickListener(ClickProxy(this))
                view.findViewById<LinearLayout>(R.id.ll_follow)!!.setOnClickListener(ClickProxy(this))
            }
        }
    }
}
