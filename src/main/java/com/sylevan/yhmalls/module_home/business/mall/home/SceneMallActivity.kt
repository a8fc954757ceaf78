/*
 * Shows one mall's page: a mall id from the launching intent drives requests through HomeMallVM
 * for the mall detail, the banner entries and a nearby-mall list, whose observers fill a banner, a
 * name and membership header and a four-page ViewPager. The pages are built only once the detail
 * arrives, because the parking page needs a key from it. The VIP button chains requests:
 * membership decides between an authorization check and an agreement dialog, and joining through
 * userOpen ends in a toast, a stored flag and another authorization check. EventBus messages from
 * the gift cabinet page show, hide and scroll to a row of three radio buttons, whose clicks post
 * scroll-position events. onStart and onStop attach and remove a location warning overlay.
 */
package com.sylevan.yhmalls.module_home.business.mall.home

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.tools.SPUtils
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.AuthorizationBean
import com.sylevan.yhmalls.baselib.bean.MallInfo
import com.sylevan.yhmalls.baselib.bean.MallVIPData
import com.sylevan.yhmalls.baselib.bean.MarketAlmightyBean
import com.sylevan.yhmalls.baselib.bean.OpenMallVipBean
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.event.GiftBoxTabNameEvent
import com.sylevan.yhmalls.baselib.event.MessageEvent
import com.sylevan.yhmalls.baselib.event.VipChildGiftBoxEvent
import com.sylevan.yhmalls.baselib.event.VipChildGiftBoxScrollEvent
import com.sylevan.yhmalls.baselib.imp.ImpListener
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.EventBusUtils
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.bd.LocationDeviceUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.down.AppConfig
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.OpenMemberDialog
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.LatelyMarketBean
import com.sylevan.yhmalls.module_home.bean.SceneNearMallBean
import com.sylevan.yhmalls.module_home.business.adapter.BannerImageAdapter
import com.sylevan.yhmalls.module_home.business.mall.bean.MallDetailBean
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.SceneNearMallAdapter
import com.sylevan.yhmalls.module_home.business.mall.home.fragment.ShopListFragment
import com.sylevan.yhmalls.module_home.business.mall.home.fragment.TotalViewFragment
import com.sylevan.yhmalls.module_home.business.mall.home.search.MarketSearchActivity
import com.yanzhenjie.permission.AndPermission
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.activity_scene_mall.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ClickableViewAccessibility")
class SceneMallActivity : BaseActivity(), ImpListener, NestedScrollView.OnScrollChangeListener {
    /**
     * Created with its constructor; every request made through it is observed with this activity
     * as the lifecycle owner.
     */
    val homeMallVM = HomeMallVM()
    private var mallDetailBean: MallDetailBean? = null
    /**
     * Set from the SCENE_MALL_KEY extra in initView and overwritten when a nearby mall is picked,
     * just before a new instance is started with that id.
     */
    private var mallId: String = ""
    /**
     * The order must match the four fragments added in initPage, because both are handed together
     * to tab_layout.setViewPager.
     */
    private val titles = arrayListOf("商户", "总览", "礼品柜", "智慧停车")
    private val fragmentList = arrayListOf<Fragment>()

    //定位经纬度
    val boxLocation: BoxLocation = BaseApplication.getBoxLocation()
    /**
     * Stays null until latelyObserver gets a non-null list; the tv_mall_name branch returns early
     * while it is null or empty, which keeps the !! in showSmartWindow from failing.
     */
    var nearMallList: MutableList<SceneNearMallBean>? = null
    /**
     * Built once, from the list present when the popup is first shown, and reused on every later
     * show.
     */
    var nearMallAdapter: SceneNearMallAdapter? = null
    /**
     * Held as a field so the refresh callback reaches the same instance that initPage puts into
     * the pager.
     */
    val totalViewFragment = TotalViewFragment()
    /**
     * A new window is built on each show; showSmartWindow returns early while the current one is
     * showing.
     */
    var smartWindow: CommonPopupWindow? = null
    /**
     * Last page chosen in the pager; onScrollChange acts only while it is 2, the third title.
     */
    var currentPos = 0
    /**
     * True while the location overlay is attached, so onStart does not add it twice and onStop
     * only removes a view that was added.
     */
    var isShowPopu = false
    override fun contentViewId() = R.layout.activity_scene_mall

    /**
     * onClickEvent has a branch for every view id wired here, whether the listener is the activity
     * or a ClickProxy around it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        scene_mall_nestedScrollView.setOnScrollChangeListener(this)
        rb_integral_purchase.setOnClickListener(ClickProxy(this))
        rb_integral_exchange.setOnClickListener(ClickProxy(this))
        rb_integral_coupon.setOnClickListener(ClickProxy(this))

        header_left.setOnClickListener(this)
        iv_msg.setOnClickListener(ClickProxy(this))
        tv_join_vip.setOnClickListener(this)
        tv_search_info.setOnClickListener(this)
        tv_mall_name.setOnClickListener(this)
        scene_dim_view.setOnClickListener(this)
        // A missing key falls back to an empty id.
        mallId = intent.extras?.getString("SCENE_MALL_KEY", "").toString()
        // Only pull-to-refresh is used; the callback reruns the banner and nearby-mall requests
        // but not the mall detail, and ends the spinner at once without waiting for the responses.
        smart_refresh.setEnableLoadMore(false)
        smart_refresh.setOnRefreshListener {
            reload()
            smart_refresh.finishRefresh()
            // The overview page is added only after initPage ran, which needs the detail response,
            // so a refresh before that skips it.
            if (totalViewFragment.isAdded) {
                totalViewFragment.refresh()
            }
        }
    }


    /**
     * The detail is requested once here; its observer builds the pages and header, while reload
     * covers the parts that refresh repeats.
     */
    override fun loadData() {
        //商城详情
        homeMallVM.sceneMarketDetail(mallId, AppUtil.getUserId() ?: "")
            .observe(this, mallObserver)
        reload()
    }

    /**
     * The banner request sends the id with the values 300 and "410" as they stand.
     */
    fun reload() {
        //获取banner
        homeMallVM.getMarketAlmightyList(mallId, 300, "410").observe(this, bannerObserver)
        //附近商城
        val city = boxLocation.city
        val latitude = boxLocation.latitude
        val longitude = boxLocation.longitude
        // A missing city is replaced by a fixed city name, and a logged-out user is sent as an
        // empty id.
        homeMallVM.getLatelyMarketList(
            LatelyMarketBean(
                city ?: "上海市",
                latitude,
                longitude,
                AppUtil.getUserId() ?: ""
            )
        ).observe(this, latelyObserver)
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            R.id.iv_msg -> {
                // Logged-in users open the message screen by route; others go to
                // startLoginActivity with 0.
                if (AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/HomeMsgActivity").navigation()
                } else {
                    startLoginActivity(0)
                }
            }
            R.id.tv_join_vip -> {
                // A missing user id is treated as logged out even when isLogin reports true.
                if (AppUtil.getUserId() == null || !AppUtil.isLogin()) {
                    ARouter.getInstance()
                        .build("/common/LoginNewActivity")
                        .navigation()
                } else {
                    // Nothing happens before the detail has loaded, since the bean is null until
                    // then.
                    mallDetailBean?.run {
                        // Members get an authorization check. A flag of false opens the returned
                        // address in a web page, while true or null goes on to the VIP screens.
                        if (isMember) {
                            val openMallVipBean = OpenMallVipBean(mallId.toString(), 100, 1, "")
                            homeMallVM.getAuthorization(openMallVipBean)
                                .observe(this@SceneMallActivity, object :
                                    NewResponseObserver<AuthorizationBean>() {
                                    override fun value(value: BaseResponse<AuthorizationBean>) {
                                        value.data?.run {
                                            if (authorizationFlag == false) {
                                                ARouter.getInstance().build("/common/BaseWebActivity")
                                                    .withString("WEB_URL", authorizationAddress)
                                                    .navigation()
                                            } else {
                                                // The flag read here is stored as true by
                                                // toBeVipObserver after joining, so a member who
                                                // just joined goes back to the main screen and this
                                                // page closes.
                                                if (AppConfig.getBackMallVip()) {
                                                    ARouter.getInstance()
                                                        .build("/main/MainActivity")
                                                        .navigation()
                                                    finish()
                                                } else {
                                                    ARouter.getInstance()
                                                        .build("/vip/MallVIPHomeActivity")
                                                        .withSerializable(
                                                            "MallVIPData", MallVIPData(
                                                                0,
                                                                mallId,
                                                                marketName
                                                            )
                                                        )
                                                        .navigation()
                                                }
                                            }
                                        }
                                    }
                                })
                        } else {
                            // Non-members get the agreement with type 2; observeQunYi shows the
                            // join dialog, and userOpen, the ImpListener callback here, sends the
                            // join request.
                            homeMallVM.membersAgreement(mallId.toString(), 2)
                                .observe(this@SceneMallActivity, observeQunYi)
                        }
                    }
                }
            }
            R.id.tv_search_info -> {
                val bundle = Bundle()
                bundle.putString("MarketId", mallId)
                startActivity(bundle, MarketSearchActivity::class.java)
            }
            R.id.tv_mall_name -> {
                // Returns for a null list (null != false is true) and for an empty one (true !=
                // false); only a list with items reaches the popup.
                if (nearMallList?.isEmpty() != false) return
                showSmartWindow()
            }
            // The dim layer sits behind the popup, which is not outside-touchable, so tapping it
            // is how the popup is closed.
            R.id.scene_dim_view -> {
                if (smartWindow != null && smartWindow?.isShowing == true) {
                    smartWindow?.dismiss()
                }
            }
            // The buttons post 1-based positions: 1, 2 and 3 for the first, second and third
            // button.
            R.id.rb_integral_purchase -> {
                setRB1Drawable()
                scrollToPos(1)
            }
            R.id.rb_integral_exchange -> {
                setRB2Drawable()
                scrollToPos(2)
            }
            R.id.rb_integral_coupon -> {
                // This branch does inline for the third button what setRB1Drawable and
                // setRB2Drawable do for the other two.
                rb_integral_purchase.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                rb_integral_exchange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                rb_integral_coupon.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, R.drawable.home_shape_giftbox_button_drawable
                )
                rb_integral_purchase.isChecked = false
                rb_integral_exchange.isChecked = false
                rb_integral_coupon.isChecked = true
                scrollToPos(3)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onStart() {
        super.onStart()
        // The flag keeps the overlay from being added again while it is attached.
        if (!isShowPopu) {
            // Shows the permission warning when the stored flag is false or either location
            // permission is missing; mView, layoutParams and mWindowManager are declared outside
            // this class.
            if (!SPUtils.getInstance().getBoolean("isLocationGranted") ||
                !AndPermission.hasPermissions(
                    this,
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            ) {
                showLocationNotOpenView(ConstantConfig.TYPE_NOT_LOCATION_PERMISSION)
                layoutParams?.y = ScreenUtil.dip2px(this, 10f)
                mWindowManager?.addView(mView, layoutParams)
                isShowPopu = true
            } else if (SPUtils.getInstance().getBoolean("isLocationGranted") &&
                !LocationDeviceUtil.isOpenGPSService(
                    this
                )
            ) {
                showLocationNotOpenView(ConstantConfig.TYPE_NOT_GPS_SERVICE)
                layoutParams?.y = ScreenUtil.dip2px(this, 10f)
                mWindowManager?.addView(mView, layoutParams)
                isShowPopu = true
            }
        }
    }

    /**
     * Only posts the event; onEvent here handles neither this type nor the scroll.
     */
    fun scrollToPos(pos: Int) {
        EventBusUtils.post(VipChildGiftBoxScrollEvent(pos))
    }

    override fun userOpen(id: String) {
        // The id argument is not used; the request is built from mallId with the same 100, 1 and
        // "" as the authorization request.
        homeMallVM.addMemberRelation(OpenMallVipBean(mallId.toString(), 100, 1, ""))
            .observe(this@SceneMallActivity, toBeVipObserver)
    }

    /**
     * Unlike the tv_join_vip path, only the false flag is acted on here, opening the web page; any
     * other result does nothing.
     */
    fun getAuth() {
        homeMallVM.getAuthorization(
            OpenMallVipBean(
                mallId.toString(),
                100, 1, ""
            )
        ).observe(this@SceneMallActivity, object :
            NewResponseObserver<AuthorizationBean>() {
            override fun value(value: BaseResponse<AuthorizationBean>) {
                value.data?.run {
                    if (authorizationFlag == false) {
                        ARouter.getInstance().build("/common/BaseWebActivity")
                            .withString("WEB_URL", authorizationAddress)
                            .navigation()
                    }
                }
            }
        })
    }

    /**
     * Both branches set the same icon; only the button text depends on isMember.
     */
    private fun data4UI(mallDetailBean: MallDetailBean) {
        tv_mall_name.text = mallDetailBean.marketName
        if (mallDetailBean.isMember) {
            tv_join_vip.text = "会员专享"
            tv_join_vip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_vip_logo, 0, 0, 0
            )
        } else {
            tv_join_vip.text = "加入会员"
            tv_join_vip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_vip_logo, 0, 0, 0
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The subscription starts on resume and ends in onStop, while the banner plays only from
        // resume to pause.
        EventBusUtils.register(this)
        banner_scene_mall.start()
    }

    override fun onPause() {
        super.onPause()
        banner_scene_mall.stop()
    }

    private fun showSmartWindow() {
        if (smartWindow != null && smartWindow?.isShowing == true) return
        // Built fresh each time, with getChildView filling the inflated layout when create runs.
        smartWindow = CommonPopupWindow.Builder(this)
            .setView(R.layout.layout_smart_filter)
            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.AnimDownFilter)
            .setViewOnclickListener(object : CommonPopupWindow.ViewInterface {
                @SuppressLint("NotifyDataSetChanged")
                override fun getChildView(view: View?, layoutResId: Int) {
                    val recyclerView = view!!.findViewById<RecyclerView>(R.id.rcv_smart)
                    recyclerView.layoutManager = LinearLayoutManager(
                        BaseApplication.instance,
                        LinearLayoutManager.VERTICAL, false
                    )
                    if (nearMallAdapter == null) {
                        nearMallAdapter = SceneNearMallAdapter(nearMallList!!)
                    }
                    recyclerView.adapter = nearMallAdapter
                    // The click sets mallId first so the new instance gets the picked id under the
                    // same key initView reads; this one then closes.
                    nearMallAdapter?.setOnItemClickListener { adapter, view, position ->
                        val bean = adapter.getItem(position) as SceneNearMallBean
                        mallId = bean.id
                        val bundle = Bundle()
                        bundle.putString("SCENE_MALL_KEY", mallId.toString())
                        startActivity(bundle, SceneMallActivity::class.java)
                        // Dismissing before finish lets the dismiss listener hide the dim view and
                        // reset the arrow.
                        smartWindow!!.dismiss()
                        finish()
                    }
                }
            })
            .setOutsideTouchable(false)
            .create()
        // Opening flips the arrow icon to area_up and shows the dim view, and this listener undoes
        // both on any dismiss.
        smartWindow?.setOnDismissListener {
            scene_dim_view.visibility = GONE
            tv_mall_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_location_white_icon, 0,
                R.drawable.area_down, 0
            )
        }
        tv_mall_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_location_white_icon, 0,
            R.drawable.area_up, 0
        )
        scene_dim_view.visibility = VISIBLE
        smartWindow?.showAsDropDown(tv_mall_name)
    }

    /**
     * Delivered on the main thread, because both branches change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        if (event is VipChildGiftBoxEvent) {
            if (event.isShowTopRadioGroup) {
                scene_mall_radio_group.visibility = VISIBLE
            } else {
                scene_mall_radio_group.visibility = GONE
            }
            if (event.view != null) {
                // Scrolls to 500 px above the sent view's y; a view at y 1800 gives a scroll
                // position of 1300.
                scene_mall_nestedScrollView.smoothScrollTo(
                    0, event.view!!.y.toInt() - 500
                )
            }
        } else if (event is GiftBoxTabNameEvent) {
            val tabName = event.tabName
            // One to three names show that many buttons in order. Other sizes change nothing, and
            // buttons left out keep their earlier text and visibility.
            when (tabName.size) {
                1 -> {
                    rb_integral_purchase.text = tabName[0]
                    rb_integral_purchase.visibility = VISIBLE
                }
                2 -> {
                    rb_integral_purchase.text = tabName[0]
                    rb_integral_exchange.text = tabName[1]

                    rb_integral_purchase.visibility = VISIBLE
                    rb_integral_exchange.visibility = VISIBLE
                }
                3 -> {
                    rb_integral_purchase.text = tabName[0]
                    rb_integral_exchange.text = tabName[1]
                    rb_integral_coupon.text = tabName[2]

                    rb_integral_purchase.visibility = VISIBLE
                    rb_integral_exchange.visibility = VISIBLE
                    rb_integral_coupon.visibility = VISIBLE
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Removes the overlay only if onStart added it, and clears the flag so the next start can
        // show it again.
        if (isShowPopu) {
            mWindowManager?.removeViewImmediate(mView)
            isShowPopu = false
        }
        EventBusUtils.unregister(this)
    }

    /**
     * Acts only on the third page, comparing the scrollX value with the pager's top y. Past it,
     * the button row and the alternate search background are shown; otherwise both are reset. The
     * first button is marked while the row is hidden, the second while it is shown.
     */
    @SuppressLint("SetTextI18n")
    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        //2，礼品柜
        if (currentPos == 2) {
            if (scrollX > vp.y) {
                scene_mall_radio_group.visibility = VISIBLE
                tv_search_info.setBackgroundResource(R.drawable.shape_scene_mall_search_back)
            } else {
                scene_mall_radio_group.visibility = GONE
                tv_search_info.setBackgroundResource(R.drawable.shape_white_r30)
            }
            if (scene_mall_radio_group.visibility == GONE) {
                setRB1Drawable()
            } else {
                setRB2Drawable()
            }
        }
    }

    /**
     * Puts the underline drawable on the first button, clears the other two, and leaves only the
     * first checked.
     */
    private fun setRB1Drawable() {
        rb_integral_purchase.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, 0, R.drawable.home_shape_giftbox_button_drawable
        )
        rb_integral_exchange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        rb_integral_purchase.isChecked = true
        rb_integral_exchange.isChecked = false
        rb_integral_coupon.isChecked = false
        rb_integral_coupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Same as setRB1Drawable but for the second button.
     */
    private fun setRB2Drawable() {
        rb_integral_exchange.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, 0, R.drawable.home_shape_giftbox_button_drawable
        )
        rb_integral_purchase.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        rb_integral_purchase.isChecked = false
        rb_integral_exchange.isChecked = true
        rb_integral_coupon.isChecked = false
        rb_integral_coupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun initPage() {
        // Clearing keeps a repeated detail response from appending a second set of pages.
        fragmentList.clear()
        val bundle = Bundle()
        // The shared bundle is read by the first two pages under "mallId"; the routed gift cabinet
        // page gets the id as "markerId" instead.
        bundle.putString("mallId", mallId)
        //1、商户
        val shopListFragment = ShopListFragment()
        shopListFragment.arguments = bundle
        fragmentList.add(shopListFragment)
        //2、总览
        totalViewFragment.arguments = bundle
        fragmentList.add(totalViewFragment)
        //3、礼品柜
        val vipChildGifBoxFragment =
            ARouter.getInstance().build("/vip/VipChildGifBoxFragment")
                .withString("markerId", mallId)
                .navigation() as Fragment
        fragmentList.add(vipChildGifBoxFragment)
        //4、智慧停车
        val vipTabSmartParkFragment = ARouter.getInstance().build("/vip/VipTabSmartParkFragment")
            .withString("membersParkingKey", mallDetailBean?.membersParkingKey)
            .navigation() as Fragment
        fragmentList.add(vipTabSmartParkFragment)
        tab_layout.setViewPager(vp, titles.toTypedArray(), this, fragmentList)
        // Keeps up to two pages on each side of the current one alive.
        vp.offscreenPageLimit = 2
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                vp.requestLayout()
            }

            override fun onPageSelected(position: Int) {
                // Stores the index that onScrollChange compares against 2.
                currentPos = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun isGrayStatusBarTxtColor() = false

    private val latelyObserver: ResponseObserver<MutableList<SceneNearMallBean>> =
        object : ResponseObserver<MutableList<SceneNearMallBean>>() {
            override fun value(bean: MutableList<SceneNearMallBean>?) {
                // A null response keeps the previous list.
                if (bean != null) {
                    nearMallList = bean
                }
            }
        }

    val bannerObserver: ResponseObserver<List<MarketAlmightyBean>> =
        object : ResponseObserver<List<MarketAlmightyBean>>() {
            override fun value(bean: List<MarketAlmightyBean>?) {
                // A null response leaves the banner as is; an empty list hides it, and a non-empty
                // list gets a new adapter, circle indicator and click handler.
                if (bean != null) {
                    if (bean.isEmpty()) {
                        banner_scene_mall.visibility = GONE
                    } else {
                        BannerImageAdapter(bean).run {
                            banner_scene_mall.addBannerLifecycleObserver(this@SceneMallActivity)
                                .setAdapter(this).setIndicatorGravity(1)
                            banner_scene_mall.setIndicator(CircleIndicator(this@SceneMallActivity))
                            setOnBannerListener(object : OnBannerListener<MarketAlmightyBean?> {
                                override fun OnBannerClick(data: MarketAlmightyBean?, position: Int) {
                                    // Entries with an empty or null url do nothing when clicked.
                                    if (!TextUtils.isEmpty(data?.url)) {
                                        ARouter.getInstance().build("/common/BaseWebActivity")
                                            .withString("WEB_URL", data?.url)
                                            .navigation()
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    private val mallObserver: ResponseObserver<MallDetailBean> =
        object : ResponseObserver<MallDetailBean>() {
            override fun value(bean: MallDetailBean?) {
                // A non-null detail is stored first, because initPage reads membersParkingKey from
                // the stored bean before the header is filled.
                if (bean != null) {
                    mallDetailBean = bean
                    initPage()
                    data4UI(bean)
                }
            }

            override fun onCompleted() {
                // Switches the state view to content in onCompleted, whatever value arrived.
                msv.viewState = MultiStateView.ViewState.CONTENT
            }
        }
    private val observeQunYi: ResponseObserver<XieYiBean> =
        object : ResponseObserver<XieYiBean>() {
            override fun value(bean: XieYiBean?) {
                if (bean != null) {
                    // The MallInfo passed to the dialog takes only disable, isMember, logo
                    // (twice), mallId and marketName from the detail; every other field is an
                    // empty or zero value.
                    mallDetailBean?.run {
                        OpenMemberDialog(
                            this@SceneMallActivity, this@SceneMallActivity, MallInfo(
                                "", null, null, "", disable, null, null, "", isMember,
                                0, 0.0, 0.0, logo, logo, "", mallId, marketName, 0, "",
                                null, null, false, "", "", "", null, "", ""
                            ),
                            bean, "2"
                        ).show()
                    }
                }
            }
        }

    private val toBeVipObserver: ResponseObserver<Any> =
        object : ResponseObserver<Any>() {
            // Any value counts as success: the toast, the stored flag used by the tv_join_vip
            // branch, a local isMember update with a header refresh, then getAuth.
            override fun value(bean: Any?) {
                super.value(bean)
                BoxLifeToast.success("已成为会员")
                AppConfig.saveBackMallVip(true)
                mallDetailBean?.let {
                    it.isMember = true
                    data4UI(it)
                }
                getAuth()
            }
        }
}
