/*
 * Shows one shop's detail page. It reads a shop id from the launching intent, asks HomeShopVM for
 * the shop detail and for paged preface items, and renders them into the banner, header, coupon
 * row, brand space, activity list, tabbed inner fragments and recommended shops. Detail results
 * arrive through homeShopDetailObserver, which caches shopDetail and drives data4UI. The click
 * handlers in onClickEvent all read that cached shopDetail, so most of them do nothing until the
 * detail has loaded. Preface paging shares mPage and mTotal between loadData, the load-more
 * listener and prefaceObserver. Follow state lives in shopDetail.iscollect and is mirrored on the
 * header collect icon.
 */
package com.sylevan.yhmalls.module_home.business.shop.home

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.SlidingTabLayout
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.CouponInfo
import com.sylevan.yhmalls.baselib.bean.MallVIPData
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.BoxCornsBannerAdapter
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.location.MapDialog
import com.sylevan.yhmalls.baselib.util.share.BoxShareUtils
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.ImpIntent
import com.sylevan.yhmalls.baselib.widget.IosBase2Dialog
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.MyViewPager
import com.sylevan.yhmalls.baselib.widget.ObservableScrollView
import com.sylevan.yhmalls.baselib.widget.banner.NumIndicator
import com.sylevan.yhmalls.baselib.widget.dialog.TipDialog
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.BusinessActivity
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo
import com.sylevan.yhmalls.module_home.bean.RecommendShop
import com.sylevan.yhmalls.module_home.bean.ShopDetail
import com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandActivity
import com.sylevan.yhmalls.module_home.business.brand.home.vip.BrandVipActivity
import com.sylevan.yhmalls.module_home.business.coupon.dialog.GetCouponDialog
import com.sylevan.yhmalls.module_home.business.merchandise.MerchandiseDetailActivity
import com.sylevan.yhmalls.module_home.business.shop.adapter.RecommendShopAdapter
import com.sylevan.yhmalls.module_home.business.shop.adapter.ShopActivityAdapter
import com.sylevan.yhmalls.module_home.business.shop.adapter.ShopCouponAdapter
import com.sylevan.yhmalls.module_home.business.shop.adapter.ShopPrefaceAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.yanzhenjie.permission.AndPermission
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig

/**
 * 店铺详情
 */
@Route(path = "/home/HomeShopActivity")
class HomeShopActivity : BaseActivity(), ObservableScrollView.OnObservableScrollViewListener,
    ImpIntent {
    /**
     * Scroll offset in pixels, converted from 200dp, at or beyond which
     * onObservableScrollViewListener puts the shop name into the title bar.
     */
    var mHeight = ScreenUtil.dip2px(BaseApplication.instance, 200.0f)
    /**
     * Each loader on this view model returns something this activity observes with its own
     * lifecycle and one of the observers below.
     */
    private val homeShopVM: HomeShopVM = HomeShopVM()
    private lateinit var recommendShopAdapter: RecommendShopAdapter
    private lateinit var shopActivityAdapter: ShopActivityAdapter//推荐
    private lateinit var shopPrefaceAdapter: ShopPrefaceAdapter
    private lateinit var shopCouponAdapter: ShopCouponAdapter//优惠券
    /**
     * -1 marks a missing shop id; initData finishes the activity when the extra is absent or holds
     * this value.
     */
    private var mShopId: Long = -1
    /**
     * Keeps the raw RecommendShop items so a tapped position can be mapped back to a shop id; the
     * adapter itself receives a mapped copy.
     */
    private val recommendShopList = mutableListOf<RecommendShop>()//推荐商品
    private val shopActivityList = mutableListOf<BusinessActivity>()//活动
    /**
     * Accumulates preface items across pages, and the preface adapter is built on this same list
     * instance; loadData clears it before requesting page 1 again.
     */
    private val prefaceList = mutableListOf<PrefaceInfo>()
    private val fragments = arrayListOf<Fragment>()
    /**
     * Full coupon list from the last detail load, kept apart from couponSubList, which is what the
     * horizontal coupon row is given.
     */
    private val couponList = mutableListOf<CouponInfo>()
    private val couponSubList = mutableListOf<CouponInfo>()
    private var shopDetail: ShopDetail? = null
    /**
     * Current preface page, 1-based; it is raised before a load-more request and lowered again by
     * prefaceObserver.failed.
     */
    private var mPage = 1
    /**
     * Total preface pages as reported by the server; until the first response overwrites it, 2
     * lets the first load-more from page 1 go ahead.
     */
    private var mTotal = 2
    private lateinit var iosDialog: IosBase2Dialog
    /**
     * On a successful follow, sets iscollect to 1 on the cached detail and swaps the icon, so the
     * next header tap takes the cancel branch without a reload.
     */
    private val followObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            shopDetail?.let {
                it.iscollect = 1
            }
            BoxLifeToast.success("关注成功")
            findViewById<ImageView>(R.id.header_collect).setImageResource(R.drawable.ic_yellow_followed)
        }
    }

    /**
     * Mirror of followObserver: resets iscollect to 0 and restores the unfollowed icon after the
     * cancel request succeeds.
     */
    private val cancelFollowObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            shopDetail?.let {
                it.iscollect = 0
            }
            BoxLifeToast.success("已取消关注")
            findViewById<ImageView>(R.id.header_collect).setImageResource(R.drawable.ic_follow_white)
        }
    }

    /**
     * Maps the detail result to the MultiStateView: a non-null body goes to CONTENT and is
     * rendered, a null body or a handled server error goes to EMPTY, and a network error goes to
     * ERROR. Tapping the EMPTY or ERROR view calls loadData again.
     */
    private val homeShopDetailObserver = object : ResponseObserver<ShopDetail>() {
        override fun value(value: ShopDetail?) {
            if (value != null) {
                shopDetail = value
                findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.CONTENT
                data4UI(value)
            } else {
                findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.EMPTY
            }

        }

        override fun netError(msg: String) {
            findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.ERROR
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.EMPTY
        }
    }

    /**
     * Uses OriginResponseObserver so the whole BaseResponse is available, because the page count
     * is read from it as well as the list.
     */
    private val prefaceObserver = object :
        OriginResponseObserver<MutableList<PrefaceInfo>>() {
        override fun value(value: BaseResponse<MutableList<PrefaceInfo>>) {
            // The server's page value becomes the new upper bound checked by the load-more
            // listener.
            mTotal = value.page
            value.result?.run {
                prefaceList.addAll(this)
            }

            // Visibility follows the accumulated list rather than this page alone, so an empty
            // later page does not hide items already shown.
            if (prefaceList.size == 0) {
                findViewById<RecyclerView>(R.id.recyclerview_prefaces).visibility = View.GONE
                findViewById<ImageView>(R.id.no_datas).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.recyclerview_prefaces).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.no_datas).visibility = View.GONE
            }
            shopPrefaceAdapter.setDatas(prefaceList)
        }

        // Undoes the increment made in onLoadMore so the next load-more asks for the same page
        // again; the guard keeps mPage at 1 or more.
        override fun failed() {
            if (mPage > 1) mPage--
        }

    }

    /**
     * Reads the shop id before anything is requested. Example: a launch without SHOP_ID_KEY makes
     * getLongExtra return -1, which shows the error toast and finishes.
     */
    override fun initData(savedInstanceState: Bundle?) {
        intent?.apply {
            mShopId = getLongExtra(SHOP_ID_KEY, -1)
            if (mShopId == -1L) {
                BoxLifeToast.error("店铺参数异常")
                finish()
            }
        } ?: BoxLifeToast.error("店铺参数异常").run {
            finish()
        }
    }

    override fun contentViewId(): Int = R.layout.activity_home_shop

    override fun initView(savedInstanceState: Bundle?) {

        // Registers the scroll listener only after banner_root has been laid out once; the layout
        // listener removes itself, so registration happens a single time.
        findViewById<LinearLayout>(R.id.banner_root).run {
            val vto = this.viewTreeObserver
            if (vto != null) {
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        findViewById<LinearLayout>(R.id.banner_root).viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                        findViewById<ObservableScrollView>(R.id.osv_root)
                            .setOnObservableScrollViewListener(this@HomeShopActivity)
                    }
                })
            }
        }

        // These header and section buttons all use ClickProxy(this), and their ids are told apart
        // in onClickEvent.
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.header_share).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.header_collect).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.img_local).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.img_call_phone).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.img_arrow_right).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.llyout_vip).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_brand_space).setOnClickListener(ClickProxy(this))
        // Built once and shown by data4UI when the shop is marked as paused; the activity is
        // passed as the ImpIntent whose closed() finishes this screen.
        iosDialog = IosBase2Dialog("暂停营业,换一个试试吧", "确定", this)

        //店铺活动
        findViewById<RecyclerView>(R.id.recyclerview_recommend).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The activity adapter reads shopActivityList, which data4UI clears and refills on every
        // detail load.
        shopActivityAdapter =
            ShopActivityAdapter(this, R.layout.item_shop_activity, shopActivityList)
        shopActivityAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                when (view?.id) {
                    //商品详情
                    R.id.rl_frame -> {
                        // Opens merchandise detail, passing the item's id and mainId under the
                        // keys that screen reads.
                        val bundle = Bundle()
                        bundle.putLong(
                            "MERCHANDISE_DETAIL_KEY",
                            shopActivityList[position].id
                        )
                        bundle.putLong(
                            "MERCHANDISE_DEL_KEY",
                            shopActivityList[position].mainId
                        )
                        startActivity(bundle, MerchandiseDetailActivity::class.java)
                    }


                }
            }
        })
        findViewById<RecyclerView>(R.id.recyclerview_recommend).adapter = shopActivityAdapter
        //推荐商品
        findViewById<RecyclerView>(R.id.recyclerview_products).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Built with a fresh empty list, not recommendShopList; data4UI later supplies it mapped
        // items.
        recommendShopAdapter =
            RecommendShopAdapter(this, R.layout.item_shop_recommend_goods, mutableListOf())

        recommendShopAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                when (view?.id) {
                    //店铺详情
                    R.id.rl_frame -> {
                        // A tapped recommended shop opens a new HomeShopActivity for that shop's
                        // id on top of this one.
                        val bundle = Bundle()
                        bundle.putLong(
                            SHOP_ID_KEY,
                            recommendShopList[position].id
                        )

                        startActivity(bundle, HomeShopActivity::class.java)
                    }

                }
            }
        })
        findViewById<RecyclerView>(R.id.recyclerview_products).adapter = recommendShopAdapter
        //预告数据
        findViewById<RecyclerView>(R.id.recyclerview_prefaces).run {
            layoutManager =
                LinearLayoutManager(this@HomeShopActivity, LinearLayoutManager.VERTICAL, false)
            shopPrefaceAdapter =
                ShopPrefaceAdapter(this@HomeShopActivity, R.layout.item_brand_preface, prefaceList)
            adapter = shopPrefaceAdapter
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Stops paging once the current page reaches the total. Example: with mTotal 3,
                // mPage 3 ends with no more data, while mPage 2 becomes 3 and page 3 is requested.
                if (mPage >= mTotal) {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData()
                    return
                }
                // Incremented before the request, so prefaceObserver.failed can step back one page
                // if it fails.
                mPage++
                homeShopVM.loadPreface(mShopId, mPage).observe(
                    this@HomeShopActivity,
                    prefaceObserver
                )
                // The footer is closed as soon as the request is issued, not when it answers; new
                // items appear later when prefaceObserver appends them.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            }
        })
        //优惠券
        findViewById<RecyclerView>(R.id.rcv_coupons).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The coupon adapter is built on couponList, but data4UI hands it couponSubList, so at
        // most the trimmed subset is shown.
        shopCouponAdapter = ShopCouponAdapter(this, R.layout.item_shop_coupon, couponList)
        findViewById<RecyclerView>(R.id.rcv_coupons).adapter = shopCouponAdapter
        // Tapping the ERROR view switches to LOADING and calls loadData again.
        findViewById<MultiStateView>(R.id.msv).getView(MultiStateView.ViewState.ERROR)?.setOnClickListener(
            object : View.OnClickListener {

                override fun onClick(v: View?) {
                    findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.LOADING
                    loadData()
                }
            }
        )
        // The EMPTY view gets the same retry: LOADING, then a full reload of detail and prefaces.
        findViewById<MultiStateView>(R.id.msv).getView(MultiStateView.ViewState.EMPTY)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.LOADING
                    loadData()
                }
            }
        )
    }

    /**
     * Single dispatcher for the ClickProxy-wrapped views registered in initView, matched by view
     * id.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            //主页面左边按钮
            R.id.header_left -> {
                finish()
            }
            //主页面右边按钮
            R.id.header_share -> {
                // The listener only reports the share outcome as a toast and changes no state.
                val listener = object : PlatformActionListener {
                    override fun onComplete(
                        platform: Platform?,
                        action: Int,
                        res: HashMap<String, Any>?
                    ) {
                        BoxLifeToast.success("分享成功")

                    }

                    override fun onCancel(platform: Platform?, action: Int) {
                        BoxLifeToast.warn("分享已取消")

                    }

                    override fun onError(platform: Platform?, action: Int, thr: Throwable?) {
                        BoxLifeToast.error("分享失败")
                    }
                }
                // Shares only when the detail and its image string are present; the first
                // comma-separated entry is the thumbnail. Example: "a.jpg,b.jpg" shares a.jpg.
                shopDetail?.let { shopDetail ->
                    shopDetail.image?.let {
                        val arr = it.split(",")
                        BoxShareUtils.shareWebTxtImg(
                            this,
                            shopDetail.name,
                            shopDetail.context,
                            "http://www.store.example/h5/#/code",
                            arr[0],
                            listener
                        )
                    }
                }
            }
            R.id.header_collect -> {
                // Following needs a login; without one the login route is opened and nothing else
                // runs.
                if (!AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }
                // When iscollect is 0 the follow request is sent at once; otherwise a confirm
                // dialog must be accepted before the cancel request. A missing user id falls
                // through to the login route.
                shopDetail?.let {
                    AppUtil.getUserId()?.let { userId ->
                        if (it.iscollect == 0) {
                            homeShopVM.followShop(userId, mShopId.toString())
                                .observe(this@HomeShopActivity, followObserver)
                        } else {
                            TipDialog("提示", "您确定取消关注？").apply {
                                setPositiveListener {
                                    homeShopVM.cancelFollowShop(userId, mShopId.toString())
                                        .observe(this@HomeShopActivity, cancelFollowObserver)
                                }
                            }.run {
                                show(supportFragmentManager, "tipDialog")
                            }
                        }
                    } ?: ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                }
            }
            // Hands the shop's coordinates and address to the map chooser dialog.
            R.id.img_local -> {
                shopDetail?.let {
                    MapDialog.loadMapComp(this, it.lat, it.lng, it.address)
                }
            }
            R.id.img_call_phone -> {
                // The phone number is dialled only after CALL_PHONE is granted at runtime. A
                // denial shows an error toast, and a missing detail shows the no-phone toast.
                shopDetail?.run {
                    AndPermission.with(this@HomeShopActivity).runtime()
                        .permission(Manifest.permission.CALL_PHONE)
                        .onDenied {
                            BoxLifeToast.error("申请打电话权限失败")
                        }
                        .onGranted { AppUtil.dial(phone) }
                        .start()
                } ?: BoxLifeToast.error("暂无电话")
            }
            // Opens the coupon dialog with the full couponInfoRes list, not the trimmed subset
            // shown in the row.
            R.id.img_arrow_right -> {
                shopDetail?.run {
                    couponInfoRes?.let {
                        GetCouponDialog(this@HomeShopActivity, it).show()
                    }
                } ?: return

            }
            // Opens the brand home with the brand's name and id, and only when the shop has brand
            // info.
            R.id.rl_brand_space -> {
                shopDetail?.run {
                    brandInfo?.let {
                        val bundle = Bundle()
                        bundle.putString("brand_name", it.name)
                        bundle.putString("brand_Id", it.id)
                        startActivity(bundle, HomeBrandActivity::class.java)
                    }
                }
            }
            R.id.llyout_vip -> {
                // The VIP entry needs both a user id and a login. Members go to the brand VIP home
                // with MallVIPData built from the brand id and shop name; non-members see the
                // brand's remark image on the purchase page. A shop without brand info does
                // nothing.
                if (AppUtil.getUserId() != null && AppUtil.isLogin()) {
                    shopDetail?.run {
                        if (null != brandInfo) {
                            if (member) {
                                ARouter.getInstance().build("/vip/BrandVIPHomeActivity")
                                    .withSerializable(
                                        "BrandVIPData",
                                        MallVIPData(0, brandInfo.id, name)
                                    )
                                    .navigation()
                            } else {//购买vip，品牌详情
                                val bundle = Bundle()
                                bundle.putString("VIP_IMG_KEY", brandInfo.remarkImg)
                                startActivity(bundle, BrandVipActivity::class.java)
                            }
                        }
                    }
                } else {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                }
            }
        }
    }


    /**
     * Shows the shop name in the title only once the scroll offset reaches mHeight. Example: with
     * mHeight 600, t 650 shows the name, while t 300 or t 0 clears it.
     */
    override fun onObservableScrollViewListener(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (t <= 0) {
            findViewById<TextView>(R.id.tv_title).text = ""
        } else if (t >= mHeight) {//滑动到了顶部
            shopDetail?.apply {
                findViewById<TextView>(R.id.tv_title).text = name
            }
        } else {
            findViewById<TextView>(R.id.tv_title).text = ""
        }
    }

    /**
     * Requests the detail and restarts preface paging: the list is cleared and mPage reset before
     * page 1 is requested, so a retry does not append duplicates.
     */
    override fun loadData() {
        homeShopVM.loadShopDetailData(mShopId).observe(this, homeShopDetailObserver)
        prefaceList.clear()
        mPage = 1
        homeShopVM.loadPreface(mShopId, 1).observe(this, prefaceObserver)
    }

    /**
     * 设置数据源到各个控件，完成UI展示
     */
    private fun data4UI(data: ShopDetail) {

        // The icon is set from the server's iscollect so the follow toggle starts in the matching
        // state.
        findViewById<ImageView>(R.id.header_collect).setImageResource(
            if (data.iscollect == 0)
                R.drawable.ic_follow_white
            else
                R.drawable.ic_yellow_followed
        )

        //数据源
        banner(data.image)

        //数据填充到UI
        findViewById<TextView>(R.id.tv_shop_title).text = data.name + "  (" + data.marketName + ")"

        // Member shops show the member-center label and gold text; others show the open-membership
        // label in grey.
        if (data.member) {
            findViewById<ImageView>(R.id.img_membr_flag).setImageResource(R.drawable.ic_vip)
            findViewById<TextView>(R.id.tv_member).text = "会员中心"
            findViewById<TextView>(R.id.tv_member).setTextColor(Color.parseColor("#b99c60"))
        } else {
            findViewById<ImageView>(R.id.img_membr_flag).setImageResource(R.drawable.kaitonghuiyuan)
            findViewById<TextView>(R.id.tv_member).text = "开通会员"
            findViewById<TextView>(R.id.tv_member).setTextColor(Color.parseColor("#666666"))
        }
        // A shop flagged with nousage 1 pops the paused-business dialog.
        if (data.nousage == 1) {
            iosDialog.show(supportFragmentManager, "shop")
        }

        // toInt() drops any fraction of the average spend. Example: 35.8 is shown as ￥35/人.
        findViewById<TextView>(R.id.tvspend).text = "￥${data.spend.toInt()}" + "/人"

        // Tags arrive comma-separated and are shown with vertical bars. Example: "a,b" becomes
        // "a|b"; an empty value hides the tag row.
        data.tags.run {
            if (TextUtils.isEmpty(this)) {
                findViewById<LinearLayout>(R.id.ll_tags).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_tags).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tags).text =
                    this.replace(",", "|")
            }
        }


        // The dynamic block shows only with non-empty text, and dynamicName is handed to the image
        // loader for the round avatar.
        if (!data.dynamic.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llyout_dynamic).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_dynamic).text = data.dynamic//账户动态
            //店长头像
            ImageLoaderManager.getInstance().load(
                BaseApplication.instance,
                data.dynamicName,
                findViewById<CircleImageView>(R.id.sdv_icon)
            )
        } else {
            findViewById<LinearLayout>(R.id.llyout_dynamic).visibility = View.GONE
        }


        // The address line is assembled from area, floor with its level suffix, and house number.
        findViewById<TextView>(R.id.tv_address).text = "店铺地址：${data.area}" + "${data.floor}层" + "-" +
                "${data.houseNumber}"
        findViewById<TextView>(R.id.tv_acti_dates).text =
            "营业时间：${data.openTimeS}" + " - " + "${data.closeTimeS}"

        //优惠券
        data.couponInfoRes?.run {
            if (isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.rl_getcoupons).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.rl_getcoupons).visibility = View.VISIBLE
                couponList.clear()
                couponList.addAll(this)
                if (this.size > 3) {
                    couponSubList.addAll(this.subList(0, 2))
                } else {
                    couponSubList.addAll(this)
                }
                shopCouponAdapter.setDatas(couponSubList)
            }
        } ?: let {
            findViewById<LinearLayout>(R.id.rl_getcoupons).visibility = View.GONE
        }
        //品牌空间
        data.brandInfo?.run {

            findViewById<LinearLayout>(R.id.ll_brandspace).visibility = View.VISIBLE

            ImageLoaderManager.getInstance().load(
                BaseApplication.instance,
                this.logo,
                findViewById<RoundedImageView>(R.id.sdv_brand_cover)
            )

            findViewById<TextView>(R.id.tv_brandname).text = this?.brandName+"品牌空间"
            findViewById<TextView>(R.id.tv_branddes).text = this?.introduce
        } ?: let {
            findViewById<LinearLayout>(R.id.ll_brandspace).visibility = View.GONE
        }
        //店铺活动
        shopActivityList.clear()
        // A null or empty activity list swaps the list for the no-data image; otherwise the
        // cleared list is refilled and pushed to the adapter.
        data.businessActivity?.apply {
            if (this.size == 0) {
                findViewById<RecyclerView>(R.id.recyclerview_recommend).visibility = View.GONE
                findViewById<ImageView>(R.id.img_nodata_acti).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.recyclerview_recommend).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_nodata_acti).visibility = View.GONE
                shopActivityList.addAll(this)
                shopActivityAdapter.setDatas(shopActivityList)
            }
        } ?: let {
            findViewById<ImageView>(R.id.img_nodata_acti).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerview_recommend).visibility = View.GONE
        }
        //动态
        innerTab(data)

        //推荐商品
        recommendShopList.clear()
        // The adapter gets toShops() copies in the same order, so a clicked position still indexes
        // recommendShopList.
        data.recommendShop?.apply {
            if (this.size > 0) {
                recommendShopList.addAll(this)
                recommendShopAdapter.setDatas(recommendShopList.map { it.toShops() })
            }
        }

    }

    //动态内容
    val titleList = arrayListOf<String>()

    //组装子页面
    private fun innerTab(data: ShopDetail) {
        // Rebuilds the tabs from scratch in a fixed order (到店 type 1, 新品 type 2, 人气 type 3),
        // adding each only when its list is non-empty. Example: only hotGoods present gives a
        // single 人气 tab at position 0.
        titleList.clear()
        fragments.clear()
        //到店
        data.pageInfo?.list?.run {
            if (this.size > 0) {
                fragments.add(InnerShopDetailFragment.newInstance(1, this, null))
                titleList.add("到店")
            }
        }
        //新品
        data.frontNewGoods?.run {
            if (this.size > 0) {
                fragments.add(InnerShopDetailFragment.newInstance(2, null, data.frontNewGoods))
                titleList.add("新品")
            }
        }
        //人气
        data.hotGoods?.run {
            if (this.size > 0) {
                fragments.add(InnerShopDetailFragment.newInstance(3, null, data.hotGoods))
                titleList.add("人气")
            }
        }
        //动态内容配置
        if (titleList.size == 0) {
            findViewById<View>(R.id.line_inner).visibility = View.GONE
            findViewById<SlidingTabLayout>(R.id.slide_indicator).visibility = View.GONE
            findViewById<MyViewPager>(R.id.viewpager).visibility = View.GONE
        } else {
            findViewById<View>(R.id.line_inner).visibility = View.VISIBLE
            findViewById<SlidingTabLayout>(R.id.slide_indicator).visibility = View.VISIBLE
            findViewById<MyViewPager>(R.id.viewpager).visibility = View.VISIBLE
            // Binds the titles and fragments to the pager, then resets the selection to the first
            // tab after every rebuild.
            findViewById<SlidingTabLayout>(R.id.slide_indicator).setViewPager(
                findViewById<MyViewPager>(R.id.viewpager),
                titleList.toArray(arrayOfNulls<String>(titleList.size)),
                this,
                fragments

            )
            findViewById<SlidingTabLayout>(R.id.slide_indicator).currentTab = 0
        }
    }

    //设置轮播图
    private fun banner(imageUrls: String?) {
        // A null or empty string returns early and leaves any earlier banner in place.
        if (imageUrls == null || imageUrls.isEmpty()) {
            return
        }
        // Each comma-separated URL becomes one slide. The banner follows this activity's lifecycle
        // and shows a numeric indicator on the right.
        findViewById<Banner<String, BoxCornsBannerAdapter>>(R.id.banner_shop).addBannerLifecycleObserver(this)
            .setAdapter(
                BoxCornsBannerAdapter(
                    imageUrls.split(",")
                )
            )
            .setIndicator(NumIndicator(this@HomeShopActivity))
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .start()
    }

    /**
     * ImpIntent callback, reached through the dialog that receives this activity, which closes the
     * shop screen.
     */
    override fun closed() {
        finish()
    }

    companion object {
        /**
         * Intent extra key read by initData and written when a recommended shop is opened.
         */
        const val SHOP_ID_KEY: String = "SHOP_ID_KEY"
    }
}
