/*
 * Drives the "arrive shop" home screen: a collapsing header, a horizontal strip of recommended
 * goods with a countdown, and a paged vertical goods list that three drop-down filters narrow.
 * loadData requests the recommendations and the first page of the list, and onResume refreshes the
 * followed-shop badge and avatars through reLoad. Each filter popup stores its choice in a
 * selected* field, resets mPage to 1 and calls loadGoodsList, which builds the request from all
 * three selections plus the current location. Responses come back through LiveData observers bound
 * to this fragment, and goodsObserver keeps mPage and mTotal in step for load-more.
 */
package com.sylevan.yhmalls.module_arrive_shop

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.google.android.material.appbar.AppBarLayout
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.ChildAreaInfo
import com.sylevan.yhmalls.baselib.bean.ChildArriveShopCategory
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.share.BoxShareUtils
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.DimView
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.baselib.widget.text.TextImageView
import com.sylevan.yhmalls.module_arrive_shop.bean.AttentionMsg
import com.sylevan.yhmalls.module_arrive_shop.bean.CouponFilterInfo
import com.sylevan.yhmalls.baselib.bean.GoodsStockPromoteRes
import com.sylevan.yhmalls.module_arrive_shop.bean.GoodsStockPromoteResult
import com.sylevan.yhmalls.module_arrive_shop.follow.FollowActivity
import com.sylevan.yhmalls.module_arrive_shop.goods.GoodsDetailActivity
import com.sylevan.yhmalls.module_arrive_shop.goods.adapter.HomeRecommondAdapter
import com.sylevan.yhmalls.module_arrive_shop.home.AreaPopupWindow
import com.sylevan.yhmalls.module_arrive_shop.home.CategoryPopupWindow
import com.sylevan.yhmalls.module_arrive_shop.home.CouponPopupWindow
import com.sylevan.yhmalls.module_arrive_shop.home.adapter.ArriveGoodsAdapter
import com.sylevan.yhmalls.module_arrive_shop.search.SearchShopActivity
import com.sylevan.yhmalls.module_arrive_shop.util.HotGoodsDownTimer
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.lang.ref.WeakReference
import kotlin.math.abs

class ArriveShopFragment : BaseFragment() {

    /**
     * The view model is created directly as a plain field, so it is rebuilt whenever the fragment
     * instance is, and every request below goes through it.
     */
    val arriveShopVM = ArriveShopVM()

    /**
     * Holds the only running countdown; startHotDownTimer replaces it, so at most one timer writes
     * to the hour, minute and second TextViews at a time.
     */
    private var hotGoodsDownTimer: HotGoodsDownTimer? = null

    override fun setViewId(): Int {
        return R.layout.fragment_arrive_shop
    }

    /**
     * Any ticking timer is cancelled before the new one is made; otherwise two timers would both
     * write to the same three TextViews with different remaining times.
     */
    fun startHotDownTimer(futureMs: Long) {
        if (hotGoodsDownTimer != null) {
            if (hotGoodsDownTimer!!.isTicking) {
                hotGoodsDownTimer!!.cancel()
            }
            hotGoodsDownTimer = null
        }

        // The views are held through WeakReference, so the timer does not keep them alive once the
        // fragment's view is destroyed.
        hotGoodsDownTimer = HotGoodsDownTimer(
            WeakReference(requireView().findViewById<TextView>(R.id.tv_hour)),
            WeakReference(requireView().findViewById<TextView>(R.id.tv_mins)),
            WeakReference(requireView().findViewById<TextView>(R.id.tv_ss)),
            futureMs
        )
        hotGoodsDownTimer?.start()
    }

    /**
     * Wires click handling through ClickProxy into onClickEvent, sets up pull-to-refresh and
     * load-more, fades the header as the app bar scrolls, and installs both adapters with their
     * item clicks that open GoodsDetailActivity.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // These ClickProxy-wrapped listeners all go to onClickEvent, which tells the views apart
        // by id.
        requireView().findViewById<TextImageView>(R.id.iv_share).setOnClickListener(ClickProxy(this))
        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener(ClickProxy(this))
        requireView().findViewById<RelativeLayout>(R.id.rlattention).setOnClickListener(ClickProxy(this))

        requireView().findViewById<LinearLayout>(R.id.lltab1).setOnClickListener(ClickProxy(this))
        requireView().findViewById<LinearLayout>(R.id.lltab2).setOnClickListener(ClickProxy(this))
        requireView().findViewById<LinearLayout>(R.id.lltab3).setOnClickListener(ClickProxy(this))

        requireView().findViewById<DimView>(R.id.dim_view).setOnClickListener(ClickProxy(this))

        // Refresh and load-more share mPage and mTotal with goodsObserver, which writes mTotal
        // from each response.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // mTotal starts at 2, so the first load-more is allowed before any response
                // arrives; for example mPage 1 and mTotal 2 gives mPage 2 and a request for page
                // 2, while mPage 3 with mTotal 3 stops with no more data.
                if (mPage < mTotal) {
                    mPage++
                    loadGoodsList()
                    // The indicator is closed as soon as the request is issued; the new rows are
                    // appended later, when goodsObserver receives page mPage and calls addData.
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData()
                }
            }

            // Setting mPage back to 1 makes goodsObserver replace the list with setNewData instead
            // of appending.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadGoodsList()
                // As with load-more, the refresh indicator closes once the request is sent, before
                // its response is observed.
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

                //刷新关注红点和头像logo
                reLoad()
            }
        })
        // Maps how far the app bar has collapsed onto the alpha of the header colour, keeping the
        // same RGB of 245, 75, 100 throughout.
        requireView().findViewById<AppBarLayout>(R.id.app_barlayout).addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            //verticalOffset为负数
            if (verticalOffset == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.header_layout).setBackgroundColor(
                    Color.argb(0, 245, 75, 100)
                )
            } else {
                // The offset is zero when fully expanded and grows more negative as the bar
                // collapses, so abs gives the distance already scrolled.
                val dis = abs(verticalOffset)
                // At or past the full scroll range the header is drawn fully opaque.
                if (dis >= appBarLayout.totalScrollRange) {
                    //不透明
                    requireView().findViewById<ConstraintLayout>(R.id.header_layout).setBackgroundColor(
                        Color.argb(255, 245, 75, 100)
                    )
                } else {
                    //折返比例
                    val f = dis.toFloat() / appBarLayout.totalScrollRange * 255
                    // Alpha is proportional to the distance scrolled; with totalScrollRange 200
                    // and verticalOffset -50, dis is 50, f is 50 / 200 * 255 = 63.75 and a becomes
                    // 63.
                    val a = f.toInt()
                    requireView().findViewById<ConstraintLayout>(R.id.header_layout).setBackgroundColor(
                        Color.argb(a,  245, 75, 100)
                    )
                }
            }
        }

        // The recommendation strip scrolls horizontally and shares mRecommendGoodsList with its
        // adapter; recommendObserver refills that list and hands it back through setDatas.
        requireView().findViewById<RecyclerView>(R.id.recyclerView_salse_hot_top).layoutManager =
            LinearLayoutManager(BaseApplication.instance, RecyclerView.HORIZONTAL, false)
        homeRecommondAdapter = HomeRecommondAdapter(mRecommendGoodsList)
        // Positions index mRecommendGoodsList directly, so the adapter and the list must stay in
        // the same order.
        homeRecommondAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                val bundle = Bundle()
                // The goods and stock ids are nullable here and may be stored as another type, so
                // they are converted with toLong and fall back to -1 when absent.
                bundle.putLong("GOODS_DETAIL_GOODS_ID", mRecommendGoodsList[position].goodsId?.toLong() ?: -1L)
                bundle.putLong("GOODS_DETAIL_STOCK_ID", mRecommendGoodsList[position].id?.toLong() ?: -1L)
                startActivity(bundle, GoodsDetailActivity::class.java)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView_salse_hot_top).adapter = homeRecommondAdapter

        requireView().findViewById<RecyclerView>(R.id.rcv_arrive_goods).layoutManager = LinearLayoutManager(
            BaseApplication.instance, RecyclerView.VERTICAL, false
        )
        arriveGoodsAdapter = ArriveGoodsAdapter(null)
        // List items come from the adapter, filled by goodsObserver, and their goodsId and id are
        // passed as they are, with no null fallback.
        arriveGoodsAdapter.setOnItemClickListener { adapter, _, position ->
            val goodsItem = adapter.getItem(position) as GoodsInfo

            val bundle = Bundle()
            bundle.putLong("GOODS_DETAIL_GOODS_ID", goodsItem.goodsId)
            bundle.putLong("GOODS_DETAIL_STOCK_ID", goodsItem.id)
            startActivity(bundle, GoodsDetailActivity::class.java)
        }
        requireView().findViewById<RecyclerView>(R.id.rcv_arrive_goods).adapter = arriveGoodsAdapter

    }

    /**
     * Called before any filter popup opens: it puts the gradient back on the header and collapses
     * the app bar, so the popup drops down from the tab bar.
     */
    fun menuTop() {
        //没有滑动的顶部
        requireView().findViewById<ConstraintLayout>(R.id.header_layout)
            .setBackgroundResource(R.drawable.shape_header_grandent_drawable)
        // Posting defers the change until the nested scroll view next runs its message queue,
        // after the current layout pass.
        requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).post {
            val layoutParams: CoordinatorLayout.LayoutParams =
                requireView().findViewById<AppBarLayout>(R.id.app_barlayout).layoutParams as CoordinatorLayout.LayoutParams
            val behavior = layoutParams.behavior as AppBarLayout.Behavior
            // Resetting the behaviour's offset to 0 first, then collapsing with animation off,
            // moves the bar to the collapsed state in a single step.
            behavior.topAndBottomOffset = 0
            requireView().findViewById<AppBarLayout>(R.id.app_barlayout).setExpanded(false, false) //收起
        }
    }

    /**
     * The city falls back to 上海市. Latitude and longitude
     * are sent as strings here but as raw values in loadGoodsList.
     */
    override fun loadData() {
        val boxLocation = BaseApplication.getBoxLocation()
        arriveShopVM.arriveShopRecommend(
            boxLocation.city ?: "上海市",
            boxLocation.latitude.toString(),
            boxLocation.longitude.toString()
        ).observe(this, recommendObserver)
        loadGoodsList()
    }

    //刷新关注红点和头像logo
    fun reLoad() {
        // The observer decides on its own whether the badge and avatar row are shown, so this can
        // be called again at any time, as onRefresh and onResume do.
        arriveShopVM.loadAttentionShopNewsLogo().observe(this, attentionShopNewsObserver)
    }


    /**
     * All five avatar views are hidden first and then filled from sdv_5 backwards, so logo i goes
     * into sdv_(5 - i); with three logos, sdv_5, sdv_4 and sdv_3 show and sdv_1 and sdv_2 stay
     * hidden.
     */
    fun followNews4UI(attentionMsg: AttentionMsg) {
        requireView().findViewById<CircleImageView>(R.id.sdv_1).visibility = View.GONE
        requireView().findViewById<CircleImageView>(R.id.sdv_2).visibility = View.GONE
        requireView().findViewById<CircleImageView>(R.id.sdv_3).visibility = View.GONE
        requireView().findViewById<CircleImageView>(R.id.sdv_4).visibility = View.GONE
        requireView().findViewById<CircleImageView>(R.id.sdv_5).visibility = View.GONE
        // A null list or one longer than five matches no branch, which leaves all five avatars
        // hidden; attentionShopNewsObserver only calls this for a non-empty list.
        when (attentionMsg.rpBusLogoResList?.size) {
            // A single logo always goes to sdv_5, the same slot that holds the first logo in every
            // larger case.
            1 -> {
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(0)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_5)
                )
                requireView().findViewById<CircleImageView>(R.id.sdv_5).visibility = View.VISIBLE
            }
            2 -> {
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(0)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_5)
                )
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(1)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_4)
                )
                requireView().findViewById<CircleImageView>(R.id.sdv_4).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.sdv_5).visibility = View.VISIBLE
            }
            3 -> {
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(0)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_5)
                )
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(1)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_4)
                )
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(2)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_3)
                )
                requireView().findViewById<CircleImageView>(R.id.sdv_3).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.sdv_4).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.sdv_5).visibility = View.VISIBLE
            }
            4 -> {
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(0)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_5)
                )
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(1)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_4)
                )
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(2)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_3)
                )
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(3)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_2)
                )
                requireView().findViewById<CircleImageView>(R.id.sdv_2).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.sdv_3).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.sdv_4).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.sdv_5).visibility = View.VISIBLE
            }
            5 -> {
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(0)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_5)
                )
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(1)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_4)
                )
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(2)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_3)
                )
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(3)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_2)
                )
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    attentionMsg.rpBusLogoResList?.get(4)?.logo,
                    requireView().findViewById<CircleImageView>(R.id.sdv_1)
                )
                requireView().findViewById<CircleImageView>(R.id.sdv_1).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.sdv_2).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.sdv_3).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.sdv_4).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.sdv_5).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The three tab clicks follow the same order: collapse the header with menuTop, close the
     * other two popups, then toggle their own, so at most one filter popup is open at a time.
     */
    override fun onClickEvent(v: View) {
        super.onClickEvent(v)
        when (v.id) {
            R.id.tv_search -> {
                startActivity(SearchShopActivity::class.java)
            }
            R.id.iv_share -> {
                // Shares a fixed title, description, page and image through BoxShareUtils, and the
                // listener reports completion, error or cancel with a toast.
                BoxShareUtils.shareWebTxtImg(
                    mActivity,
                    "【补贴直降】示例优选补贴商品必买清单",
                    "平台贴钱直降，全部到店商品高额补贴",
                    "http://www.mall.example/h5/#/code",
                    "http://img.mall.example/share_logo",
                    object : PlatformActionListener {
                        override fun onComplete(
                            platform: Platform?,
                            i: Int,
                            hashMap: java.util.HashMap<String, Any>?
                        ) {
                            BoxLifeToast.success("分享成功")
                        }

                        override fun onError(
                            platform: Platform?,
                            i: Int,
                            throwable: Throwable?
                        ) {
                            BoxLifeToast.error("分享失败")
                        }

                        override fun onCancel(platform: Platform?, i: Int) {
                            BoxLifeToast.warn("分享已取消")
                        }
                    })
            }
            R.id.rlattention -> {
                startActivity(FollowActivity::class.java)
            }

            // showCategoryPop closes the category popup if it is already open, so tapping the same
            // tab twice opens it and then closes it.
            R.id.lltab1 -> {
                menuTop()
                if (null != areaPopupWindow && areaPopupWindow!!.isShowing) {
                    areaPopupWindow!!.dismiss()
                }
                if (null != couponPopupWindow && couponPopupWindow!!.isShowing) {
                    couponPopupWindow!!.dismiss()
                }
                showCategoryPop()
            }

            R.id.lltab2 -> {
                menuTop()
                if (null != couponPopupWindow && couponPopupWindow!!.isShowing) {
                    couponPopupWindow!!.dismiss()
                }
                if (null != categoryPopupWindow && categoryPopupWindow!!.isShowing) {
                    categoryPopupWindow!!.dismiss()
                }
                showAreaWindow()
            }

            R.id.lltab3 -> {
                menuTop()
                if (null != areaPopupWindow && areaPopupWindow!!.isShowing) {
                    areaPopupWindow!!.dismiss()
                }
                if (null != categoryPopupWindow && categoryPopupWindow!!.isShowing) {
                    categoryPopupWindow!!.dismiss()
                }
                showCouponPop()
            }

            // The dim overlay covers the page while a popup is open; tapping it closes whichever
            // popup is showing, and that popup's dismiss listener then hides the overlay.
            R.id.dim_view -> {
                if (null != areaPopupWindow && areaPopupWindow!!.isShowing) {
                    areaPopupWindow!!.dismiss()
                }
                if (null != couponPopupWindow && couponPopupWindow!!.isShowing) {
                    couponPopupWindow!!.dismiss()
                }
                if (null != categoryPopupWindow && categoryPopupWindow!!.isShowing) {
                    categoryPopupWindow!!.dismiss()
                }
            }
        }
    }

    //优惠券分类
    var couponPopupWindow: CouponPopupWindow? = null
    /**
     * Starts on the coupon filter with id 0, which loadGoodsList sends as the coupon id until the
     * user picks another.
     */
    private var selectedCouponInfo: CouponFilterInfo =
        CouponFilterInfo(0, "贴劵", true)

    /**
     * Toggles the coupon popup: if it is showing it is only dismissed; otherwise a new popup is
     * built, seeded with the current selection.
     */
    private fun showCouponPop() {
        if (null != couponPopupWindow && couponPopupWindow!!.isShowing) {
            couponPopupWindow!!.dismiss()
            return
        }
        // A fresh popup is made on every opening, so it receives its selection from
        // selectedCouponInfo and not from an earlier popup instance.
        couponPopupWindow = CouponPopupWindow(mActivity, selectedCouponInfo)
        couponPopupWindow?.run {
            animationStyle = R.style.AnimDownFilter
            // A pick stores the filter and reloads from page 1; loadGoodsList then closes this
            // popup itself.
            setOnSelectedListener(object : CouponPopupWindow.OnSelectedListener {
                override fun onSelected(couponFilterInfo: CouponFilterInfo) {
                    selectedCouponInfo = couponFilterInfo
                    mPage = 1
                    loadGoodsList()
                }
            })
            // Hiding the overlay on dismiss covers every way the popup can close: a pick, the dim
            // view, another tab or onPause.
            setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    requireView().findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.GONE)
                }
            })
            // The overlay is shown before showAsDropDown, so it is already fading in when the
            // popup appears under lltab3.
            requireView().findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.VISIBLE)
            showAsDropDown(requireView().findViewById<LinearLayout>(R.id.lltab3))
        }
    }

    var categoryPopupWindow: CategoryPopupWindow? = null
    /**
     * Null means no category has been chosen; loadGoodsList then labels the tab 推荐 and sends 0 for
     * both parentId and id.
     */
    private var selectedChildArriveShopCategory: ChildArriveShopCategory? = null

    /**
     * Same toggle-and-rebuild flow as showCouponPop, anchored under lltab1 and seeded with the
     * current category.
     */
    private fun showCategoryPop() {
        if (null != categoryPopupWindow && categoryPopupWindow!!.isShowing) {
            categoryPopupWindow!!.dismiss()
            return
        }
        categoryPopupWindow = CategoryPopupWindow(mActivity, selectedChildArriveShopCategory)
        categoryPopupWindow?.run {
            animationStyle = R.style.AnimDownFilter
            setOnSelectedListener(object : CategoryPopupWindow.OnSelectedListener {
                override fun onSelected(category: ChildArriveShopCategory) {
                    selectedChildArriveShopCategory = category
                    mPage = 1
                    loadGoodsList()
                }
            })
            setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    requireView().findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.GONE)
                }
            })
            requireView().findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.VISIBLE)
            showAsDropDown(requireView().findViewById<LinearLayout>(R.id.lltab1))
        }
    }


    var areaPopupWindow: AreaPopupWindow? = null
    /**
     * The initial area choice is labelled 附近, and its countyId and id feed the list request until
     * another area is picked.
     */
    private var selectedChildArea: ChildAreaInfo =
        ChildAreaInfo("", 0, -1, "附近", true)


    /**
     * Same toggle-and-rebuild flow as the other filters, but the current area is passed through
     * setSelectedChildArea after construction, not through the constructor.
     */
    private fun showAreaWindow() {
        if (null != areaPopupWindow && areaPopupWindow!!.isShowing) {
            areaPopupWindow!!.dismiss()
            return
        }
        areaPopupWindow = AreaPopupWindow(mActivity)
        areaPopupWindow?.run {
            // Seeding the new popup with selectedChildArea lets it show the current choice,
            // because every opening creates a new AreaPopupWindow.
            setSelectedChildArea(selectedChildArea)
            animationStyle = R.style.AnimDownFilter
            setOnSelectedListener(object : AreaPopupWindow.OnSelectedListener {
                override fun onSelected(childAreaInfo: ChildAreaInfo) {
                    selectedChildArea = childAreaInfo
                    mPage = 1
                    loadGoodsList()
                }
            })

            setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    requireView().findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.GONE)
                }
            })
            requireView().findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.VISIBLE)
            showAsDropDown(requireView().findViewById<LinearLayout>(R.id.lltab2))
        }
    }


    /**
     * Handles the followed-shop response in two separate steps: the red unread count, then the row
     * of shop logos.
     */
    private val attentionShopNewsObserver = object : ResponseObserver<AttentionMsg>() {
        override fun value(value: AttentionMsg?) {
            // A null value leaves the badge as it was, while the logo row below is still hidden
            // for null.
            if (value != null) {
                //查询小红点数量
                if (value.remindNumber > 0 && AppUtil.isLogin()) {
                    requireView().findViewById<TextView>(R.id.txt_salse_shop_count).text =
                        value.remindNumber.toString()
                    requireView().findViewById<RelativeLayout>(R.id.rlattention).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rlattention).visibility = View.GONE
                }
            }

            // The logo row appears only for a non-empty list; an empty or missing list hides it,
            // and a null value reaches the same kotlin.run branch.
            value?.rpBusLogoResList?.let {
                if (it.isNotEmpty()) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_users).visibility = View.VISIBLE
                    followNews4UI(value)
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rl_users).visibility = View.GONE
                }
            } ?: kotlin.run {
                requireView().findViewById<RelativeLayout>(R.id.rl_users).visibility = View.GONE
            }

        }
    }


    /**
     * Fills the recommendation strip and starts its countdown; a null result, a null list or an
     * empty list all hide the llyout_arrive section.
     */
    private val recommendObserver = object : ResponseObserver<GoodsStockPromoteResult>() {
        override fun value(value: GoodsStockPromoteResult?) {
            value?.let {
                // The list is cleared before the checks, so an empty response leaves the adapter's
                // shared list empty as well as hiding the section.
                mRecommendGoodsList.clear()
                it.goodsStockPromoteResList?.let {
                    if (!it.isEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.llyout_arrive).visibility = View.VISIBLE
                        mRecommendGoodsList.addAll(it)
                        homeRecommondAdapter.setDatas(mRecommendGoodsList)
                        // A positive surplusTime is multiplied by 1000 before it reaches the
                        // timer, so 90 becomes 90000; zero or less shows 00:00:00 without a timer.
                        if (value.surplusTime > 0) {
                            startHotDownTimer(value.surplusTime * 1000)

                        } else {
                            requireView().findViewById<TextView>(R.id.tv_hour).text = "00"
                            requireView().findViewById<TextView>(R.id.tv_mins).text = "00"
                            requireView().findViewById<TextView>(R.id.tv_ss).text = "00"
                        }
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llyout_arrive).visibility = View.GONE
                    }
                } ?: kotlin.run {
                    requireView().findViewById<LinearLayout>(R.id.llyout_arrive).visibility = View.GONE
                }
            } ?: kotlin.run {
                requireView().findViewById<LinearLayout>(R.id.llyout_arrive).visibility = View.GONE
            }

        }
    }

    private lateinit var arriveGoodsAdapter: ArriveGoodsAdapter
    /**
     * Receives the whole BaseResponse instead of only the result because it also needs the page
     * field for paging.
     */
    private val goodsObserver = object : OriginResponseObserver<List<GoodsInfo>>() {
        override fun value(value: BaseResponse<List<GoodsInfo>>) {
            // The response's page value becomes the upper bound that onLoadMore compares mPage
            // against.
            mTotal = value.page
            value.result?.apply {
                // An empty page switches the container to its EMPTY state whatever the current
                // mPage is.
                if (size == 0) {
                    requireView().findViewById<MultiStateView>(R.id.msv_arrive_goods)
                        .viewState = MultiStateView.ViewState.EMPTY
                } else {
                    requireView().findViewById<MultiStateView>(R.id.msv_arrive_goods)
                        .viewState = MultiStateView.ViewState.CONTENT

                    // Page 1 replaces the list, as after a refresh or a filter change, while later
                    // pages are appended after the rows already shown.
                    if (mPage == 1) {
                        arriveGoodsAdapter.setNewData(this)
                    } else {
                        arriveGoodsAdapter.addData(this)
                    }
                }

            }
        }

        // A network failure shows EMPTY on any page.
        override fun netError(msg: String) {
            super.netError(msg)
            requireView().findViewById<MultiStateView>(R.id.msv_arrive_goods).viewState = MultiStateView.ViewState.EMPTY
        }

        // A server-side error shows EMPTY only on page 1; on later pages the rows already loaded
        // stay as they are.
        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            if (mPage == 1) requireView().findViewById<MultiStateView>(R.id.msv_arrive_goods).viewState = MultiStateView.ViewState.EMPTY
        }
    }

    private lateinit var homeRecommondAdapter: HomeRecommondAdapter
    /**
     * Shared between recommendObserver, which refills it, and the strip's click listener, which
     * reads goods by position.
     */
    private val mRecommendGoodsList = mutableListOf<GoodsStockPromoteRes>()


    private var mPage = 1
    /**
     * mPage is the page to request next time and mTotal the bound read from the last response;
     * both start as 1 and 2 so that load-more can ask for page 2 before any response.
     */
    private var mTotal = 2

    /**
     * Refreshes the three tab labels from the current selections, closes the coupon popup, then
     * requests page mPage with the location and all three filters; the response goes to
     * goodsObserver.
     */
    private fun loadGoodsList(){
        // With no category chosen the tab reads 推荐, and the area tab shows the chosen area's
        // tradeName, falling back to 附近.
        requireView().findViewById<TextView>(R.id.tv_tab1).text = selectedChildArriveShopCategory?.name ?: "推荐"
        requireView().findViewById<TextView>(R.id.tv_tab2).text = selectedChildArea?.tradeName ?: "附近"
        if (selectedCouponInfo?.name?.contains("贴券")!!) {
            requireView().findViewById<TextView>(R.id.tv_tab3).text = "贴券"
        } else {
            requireView().findViewById<TextView>(R.id.tv_tab3).text = selectedCouponInfo?.name ?: "贴券"
        }
        // Closing the coupon popup here means that picking a coupon filter, which calls this
        // method, also closes the popup.
        if (couponPopupWindow != null && couponPopupWindow!!.isShowing) {
            couponPopupWindow?.dismiss()
        }

        val boxLocation = BaseApplication.getBoxLocation()
        // Latitude and longitude are passed as raw values here, and a missing category sends 0 for
        // both its parent id and its id.
        arriveShopVM.loadArriveGoodsList(
            boxLocation.city ?: "上海市",
            boxLocation.latitude,
            boxLocation.longitude,
            selectedChildArea.countyId,
            1,
            selectedChildArea.id,
            selectedCouponInfo.id,
            selectedChildArriveShopCategory?.parentId ?: 0,
            selectedChildArriveShopCategory?.id ?: 0,
            mPage
        )
            .observe(this, goodsObserver)
    }

    /**
     * Closes any filter popup that is showing, the same steps onPause takes; each popup's dismiss
     * listener hides the dim overlay.
     */
    fun dismissWindows() {
        if (null != couponPopupWindow && couponPopupWindow!!.isShowing) {
            couponPopupWindow!!.dismiss()
        }
        if (null != categoryPopupWindow && categoryPopupWindow!!.isShowing) {
            categoryPopupWindow!!.dismiss()
        }
        if (null != areaPopupWindow && areaPopupWindow!!.isShowing) {
            areaPopupWindow!!.dismiss()
        }
    }

    /**
     * Popups are closed when the fragment pauses, so none is left showing over another screen.
     */
    override fun onPause() {
        super.onPause()
        if (couponPopupWindow != null && couponPopupWindow!!.isShowing) {
            couponPopupWindow!!.dismiss()
        }
        if (categoryPopupWindow != null && categoryPopupWindow!!.isShowing) {
            categoryPopupWindow!!.dismiss()
        }
        if (areaPopupWindow != null && areaPopupWindow!!.isShowing) {
            areaPopupWindow!!.dismiss()
        }
    }

    /**
     * Runs reLoad on every resume, so the unread badge and logos update after returning from
     * FollowActivity or any other screen.
     */
    override fun onResume() {
        super.onResume()

        reLoad()
    }


}
