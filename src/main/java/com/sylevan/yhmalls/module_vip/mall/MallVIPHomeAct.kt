/*
 * Runs the VIP home screen for one mall, identified by the MallVIPData passed in the intent.
 * initData reads that data and closes the screen when it or its marketId is missing, and initView
 * wires the clicks, the horizontal level list and the tab entities. Each onResume asks MallVIPVM
 * for the member record and fills the header from it. The first answer also builds the four pager
 * tabs through uiInit. Radio-button clicks and EventBus events then keep the gift-box bar in step
 * with the home tab. onStart and onStop add and remove a location warning overlay as a pair.
 */
package com.sylevan.yhmalls.module_vip.mall

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.luck.picture.lib.tools.SPUtils
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.MallVIPData
import com.sylevan.yhmalls.baselib.bean.TabEntity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.event.GiftBoxTabNameEvent
import com.sylevan.yhmalls.baselib.event.MessageEvent
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.EventBusUtils
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.bd.LocationDeviceUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.NoScrollViewPager
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.VIPPagerAdapter
import com.sylevan.yhmalls.module_vip.mall.adapter.MallUserAdapter
import com.sylevan.yhmalls.module_vip.mall.bean.VipMallUserBean
import com.sylevan.yhmalls.module_vip.msg.VipMsgActivity
import com.sylevan.yhmalls.module_vip.msgevent.ChangeRadioButtonBackEvent
import com.sylevan.yhmalls.module_vip.msgevent.NestScrollEvent
import com.sylevan.yhmalls.module_vip.utils.PointInfoDialog
import com.sylevan.yhmalls.module_vip.utils.VipUserCodeDialog
import com.sylevan.yhmalls.module_vip.weight.VipTabCommunityFragment
import com.sylevan.yhmalls.module_vip.weight.VipTabHomeFragment
import com.sylevan.yhmalls.module_vip.weight.VipTabInterestsFragment
import com.sylevan.yhmalls.module_vip.weight.VipTabSmartParkFragment
import com.yanzhenjie.permission.AndPermission

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 商场首页
 * */
@Route(path = "/vip/MallVIPHomeActivity")
class MallVIPHomeAct : BaseActivity() {

    /**
     * Obtained through ViewModelProvider in initData, so the same instance survives configuration
     * changes while the activity is alive.
     */
    private lateinit var mMallVIPVM: MallVIPVM

    /**
     * True while the location overlay is attached. onStart checks it so the view is never added
     * twice, and onStop removes the view and clears it.
     */
    var isShowPopu = false
    /**
     * Starts empty and receives the member level list from each member response in onResume.
     */
    lateinit var mallAdapter: MallUserAdapter
    /**
     * Stays null when the intent carried no MallVIPData, which makes initData finish the activity.
     * Every later use goes through a null-safe run.
     */
    private var mallVIPData: MallVIPData? = null
    /**
     * Set by each non-null member response. uiInit reads its parking key, and the member-code
     * click reads its card fields.
     */
    private lateinit var mallUserBean: VipMallUserBean
    /**
     * Tab titles in pager order. Index i must match index i of both icon arrays and of the
     * fragments added in uiInit.
     */
    private val titles = mutableListOf<String>("首页", "社区", "会员权益", "智慧停车")    //标题
    private val fragmentList = ArrayList<Fragment>()
    /**
     * One entity per title, built in initView and handed to the tab layout in uiInit.
     */
    private val mTabEntities = ArrayList<CustomTabEntity>()

    /**
     * Assigned only inside uiInit, after the first member response. The radio-button handlers call
     * scrollToPos on it.
     */
    lateinit var tabHomeFragment:VipTabHomeFragment

    /**
     * Unselected tab icons, indexed like titles. initView reads one entry per title, so this array
     * needs at least titles.size entries.
     */
    private val mIconUnselectIds = intArrayOf(
        R.drawable.vip_tab_home_unselect, R.drawable.vip_tab_uncommunity_icon, R.drawable.vip_un_interests_icon,
        R.drawable.vip_un_smartpark_icon)
    /**
     * Selected tab icons, paired with mIconUnselectIds by index.
     */
    private val mIconSelectIds = intArrayOf(
        R.drawable.vip_tab_home_select, R.drawable.vip_tab_community_icon, R.drawable.vip_interests_icon,
        R.drawable.vip_smartpark_icon)

    /**
     * Single dialog instances reused on every click instead of being created per show.
     */
    private val pointInfoDialog = PointInfoDialog()
    private var vipUserCodeDialog = VipUserCodeDialog()

    override fun contentViewId() = R.layout.vip_activity_mall

    /**
     * Finishes the activity with an error toast when the extra is absent or its marketId is null
     * or empty. Otherwise it leaves the data for onResume and uiInit.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mMallVIPVM = ViewModelProvider(this).get(MallVIPVM::class.java)
        val intent = intent
        if (null != intent) {
            // The nullable cast turns a missing extra into null, which the elvis branch below
            // handles.
            mallVIPData = intent.getSerializableExtra("MallVIPData") as MallVIPData?
        }
        // The elvis branch runs only when mallVIPData is null. When it is present, run returns
        // Unit from the if, which is never null, so a present but empty marketId is handled inside
        // run.
        mallVIPData?.run {
            if (marketId.isNullOrEmpty()) {
                BoxLifeToast.error("参数异常")
                finish()
            }
        } ?: this.run {
            BoxLifeToast.error("参数异常")
            finish()
        }
    }

    /**
     * Most views route clicks through ClickProxy. The search bar and the back icon pass the
     * activity directly.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventBusUtils.register(this)
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.header_msg).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_mall_home).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_vip_code).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_wait_search).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_point).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).setOnClickListener(ClickProxy(this))
        findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).setOnClickListener(ClickProxy(this))
        findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).setOnClickListener(ClickProxy(this))

        val layoutManager = LinearLayoutManager(this@MallVIPHomeAct, LinearLayoutManager.HORIZONTAL, false)
        // Built with null data. The level list appears only once onResume calls setNewData.
        mallAdapter = MallUserAdapter(null)
        findViewById<RecyclerView>(R.id.rv_level).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_level).adapter = mallAdapter

        // Example: with four titles this adds four TabEntity objects, each pairing a title with
        // its unselected and selected icon.
        for (index in titles.indices) {
            mTabEntities.add(TabEntity(titles[index], mIconUnselectIds[index], mIconSelectIds[index]))
        }
        // Stays visible until onCompleted of the first member request closes it after a 500 ms
        // delay.
        showLoading("loading...")
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Chooses which warning to show. A missing location permission, or a false stored
     * isLocationGranted flag, gives the permission type. Otherwise a disabled GPS service gives
     * the GPS type. In either case the overlay is attached once, until onStop.
     */
    override fun onStart() {
        super.onStart()
        if (!isShowPopu) {
            //定位权限是否开启
            val isShowPopuView =
                if (!SPUtils.getInstance().getBoolean("isLocationGranted") || !AndPermission.hasPermissions(
                        this, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"
                    )
                ) {
                    showLocationNotOpenView(ConstantConfig.TYPE_NOT_LOCATION_PERMISSION)
                    true
                } else {
                    //gps定位是否开启
                    val gpsClosed = (!SPUtils.getInstance().getBoolean(
                        "isLocationGranted"
                    ) && !LocationDeviceUtil.isOpenGPSService(this))
                            || (SPUtils.getInstance()
                        .getBoolean("isLocationGranted") && !LocationDeviceUtil.isOpenGPSService(
                        this
                    ))
                    if (gpsClosed) {
                        showLocationNotOpenView(ConstantConfig.TYPE_NOT_GPS_SERVICE)
                    }
                    gpsClosed
                }
            if (isShowPopuView) {
                // Moves the overlay down by 10 dp converted to pixels before it is added. When
                // layoutParams is null the offset is skipped.
                layoutParams?.run {
                    y = ScreenUtil.dip2px(this@MallVIPHomeAct, 10f)
                }
                mWindowManager?.addView(mView, layoutParams)
                isShowPopu = true
            }
        }
    }

    /**
     * Runs the member request on every resume, so returning to the screen refreshes points, level
     * and card style. Nothing happens when mallVIPData is null.
     */
    override fun onResume() {
        super.onResume()
        mallVIPData?.run {
            mMallVIPVM.getMarketMember(marketId.toString()).observe(this@MallVIPHomeAct, object : ResponseObserver<VipMallUserBean>() {
                override fun value(value: VipMallUserBean?) {
                    value?.run {
                        mallUserBean = value
                        findViewById<TextView>(R.id.tv_vip_name).text = marketName
                        // Example: a totalScore of 120 shows as "120积分".
                        findViewById<TextView>(R.id.tv_point).text = "${totalScore}积分"
                        ImageLoaderManager.getInstance().load(this@MallVIPHomeAct,logo,findViewById<CircleImageView>(R.id.sdv_cover))
                        // Shows the exchange ratio between mall points and the second score from
                        // the same record.
                        findViewById<TextView>(R.id.tv_point_bi_li).text =
                            "${businessScore}积分=${boxScore}乐乐币"

                        // A null bgImg is loaded as an empty string. When loading fails, the error
                        // drawable is used as the card background.
                        Glide.with(this@MallVIPHomeAct).asBitmap().
                        load(bgImg ?: "").error(R.drawable.vip_home_top_bg)
                            .into(findViewById<ImageView>(R.id.iv_vip_card_bg))

                        // The join count shows only above one. Example: 1 hides the label, and 3
                        // shows it with the count.
                        if (value.joinNumber > 1) {
                            findViewById<TextView>(R.id.tv_joinNumber).text = "已加入${value.joinNumber}会员"
                            findViewById<TextView>(R.id.tv_joinNumber).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tv_joinNumber).visibility = View.GONE
                        }
                        // Null levelId and buttonColor reach the adapter as empty strings.
                        mallAdapter.levelId(levelId ?: "",buttonColor ?: "")
                        // buttonColor is expected as hex digits without '#', since one is
                        // prepended here. A null or empty value uses the default ARGB string, and
                        // a value Color.parseColor cannot read throws.
                        findViewById<TextView>(R.id.tv_vip_code).setBackgroundColor(
                            Color.parseColor("#${if (buttonColor.isNullOrEmpty()) "FF325DAC" else buttonColor}"))

                        // Replaces the whole level list with this response's list.
                        mallAdapter.setNewData(value.merchantsMembersLevelResList)
                        // Builds the tabs only on the first successful response. Later responses
                        // return early from uiInit.
                        uiInit()
                    }
                }

                // Closes the loading shown in initView 500 ms after the request completes, posted
                // through the points view.
                override fun onCompleted() {
                    findViewById<TextView>(R.id.tv_point).postDelayed(object : Runnable {
                        override fun run() {
                            closeLoading()
                        }
                    }, 500)
                }
            })
        }

    }

    /**
     * Removes the overlay before super.onStop, so every add in onStart is matched by one removal.
     */
    override fun onStop() {
        if (isShowPopu) {
            mWindowManager?.removeViewImmediate(mView)
            isShowPopu = false
        }
        super.onStop()
    }

    /**
     * Left empty. Data is loaded in onResume instead.
     */
    override fun loadData() {}

    /**
     * 初始化UI
     * */
    private fun uiInit() {
        if (fragmentList.isNotEmpty()) return
        mallVIPData?.run {
            tabHomeFragment = VipTabHomeFragment.getInstance(marketId)
            fragmentList.add(tabHomeFragment)
            fragmentList.add( VipTabCommunityFragment.getInstance())
            fragmentList.add(VipTabInterestsFragment.getInstance(marketId))
            val smartParkFragment = VipTabSmartParkFragment()
            val bundle = Bundle()
            bundle.putString("marketId", marketId.toString())
            // Taken from the first response only. Later responses do not rebuild this fragment, so
            // its key is not updated.
            bundle.putString("membersParkingKey", mallUserBean.membersParkingKey ?: "")
            smartParkFragment.arguments = bundle
            fragmentList.add(smartParkFragment)

            // Fragment order here must match titles and the tab entities, because the tab position
            // is used directly as the pager index.
            val vipPagerAdapter = VIPPagerAdapter(supportFragmentManager, fragmentList, titles)

            findViewById<NoScrollViewPager>(R.id.vp_mall).adapter = vipPagerAdapter
            findViewById<NoScrollViewPager>(R.id.vp_mall).currentItem = 0
            findViewById<CommonTabLayout>(R.id.tab_layout).setTabData(mTabEntities)

            // The two listeners keep the tab layout and the pager in sync in both directions:
            // selecting a tab sets the page, and selecting a page sets the tab. Exceptions during
            // setup are ignored.
            try {
                findViewById<CommonTabLayout>(R.id.tab_layout).setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        findViewById<NoScrollViewPager>(R.id.vp_mall).currentItem = position
                        Logger.d("currentItem", position.toString())

                    }

                    override fun onTabReselect(position: Int) {
                    }
                })

                findViewById<NoScrollViewPager>(R.id.vp_mall).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {

                        findViewById<CommonTabLayout>(R.id.tab_layout).setCurrentTab(position)
                        Logger.d("currentItem", "$position==")
                    }
                })
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Dispatches every view click registered in initView by view id.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.header_msg -> {
                mallVIPData?.run {
                    val bundle = Bundle()
                    // Passes this mall's id and a fixed type value to the message screen.
                    bundle.putString("otherId", marketId)
                    bundle.putInt("baseType", 2)
                    startActivity(bundle, VipMsgActivity::class.java)
                }
            }
            R.id.tv_mall_home -> {
                mallVIPData?.run {
                    // Opens the mall home route, keyed by this market's id.
                    ARouter.getInstance().build("/home/HomeMallActivity")
                        .withString("MALL_KEY", marketId.toString()).navigation()
                }
            }
            // When the reused dialog is still added, it is removed first. It then gets fresh
            // arguments from the current member record and is shown again. Any exception here is
            // swallowed.
            R.id.tv_vip_code -> {
                try {
                    mallUserBean?.let {
                        if (vipUserCodeDialog.isAdded) {
                            supportFragmentManager.beginTransaction().remove(vipUserCodeDialog).commit()
                        }

                        val bundle = Bundle()
                        bundle.putString("memberCode", it.memberCode)
                        bundle.putString("threeMallCardName", it.threeMallCardName)
                        bundle.putString("threeMallCardNo", it.threeMallCardNo)
                        vipUserCodeDialog.arguments = bundle
                        vipUserCodeDialog.show(supportFragmentManager, "vip_User_Code")
                    }
                } catch (e: Exception) {
                }
            }
            R.id.ll_wait_search -> {
                mallVIPData?.run {
                    val bundle = Bundle()
                    bundle.putString("marketId", marketId.toString())
                    // Opens mall search, scoped to this market's id.
                    startActivity(bundle,VipMallSearchActivity::class.java)
                }

            }
            R.id.tv_point -> {

                // Shows the same point-info dialog instance on every tap.
                pointInfoDialog.show(supportFragmentManager, "vip_User_Point")
            }
            R.id.iv_back -> {
                finish()
            }
            // Each of the three radio handlers draws the bottom indicator on the tapped button
            // only and sets all three checked states by hand. It then scrolls the home fragment:
            // purchase to 1, exchange to 2 and coupon to 3.
            R.id.rb_vip_mall_integral_purchase -> {
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(
                    0,0,0,R.drawable.vip_shape_giftbox_button_drawable)
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(
                    0,0,0,0)
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).isChecked = true
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).isChecked = false
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).isChecked = false
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(
                    0,0,0,0)
                tabHomeFragment.scrollToPos(1)
            }
            R.id.rb_vip_mall_integral_exchange -> {
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(
                    0,0,0,0)
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(
                    0,0,0,R.drawable.vip_shape_giftbox_button_drawable)
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(
                    0,0,0,0)
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).isChecked = false
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).isChecked = true
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).isChecked = false
                tabHomeFragment.scrollToPos(2)
            }
            R.id.rb_vip_mall_integral_coupon -> {
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(
                    0,0,0,0)
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(
                    0,0,0,0)
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(
                    0,0,0,R.drawable.vip_shape_giftbox_button_drawable)
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).isChecked = false
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).isChecked = false
                findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).isChecked = true
                tabHomeFragment.scrollToPos(3)
            }
        }
    }


    /**
     * Delivered on the main thread. Registration happens in initView and removal in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        // Swaps the two bars so only one is visible. At the top of the scroll the radio group
        // shows and the tab layout hides, and the reverse happens otherwise.
        if (event is NestScrollEvent){
            if (event.isTop){
                findViewById<RadioGroup>(R.id.vip_mall_radio_group).visibility = View.VISIBLE
                findViewById<CommonTabLayout>(R.id.tab_layout).visibility = View.GONE
            }else{
                findViewById<CommonTabLayout>(R.id.tab_layout).visibility = View.VISIBLE
                findViewById<RadioGroup>(R.id.vip_mall_radio_group).visibility = View.GONE
            }

        }else if (event is GiftBoxTabNameEvent){

            // Labels and shows the buttons in order for one to three names. Example: two names set
            // the purchase and exchange texts and show those two. Any other size changes nothing,
            // and no button is hidden here.
            val cursorNames = event.tabName
            when(cursorNames.size){
                1 -> {
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).text = cursorNames[0]
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).visibility = View.VISIBLE
                }
                2 -> {
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).text = cursorNames[0]
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).text = cursorNames[1]
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).visibility = View.VISIBLE
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).visibility = View.VISIBLE
                }

                3 -> {
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).text = cursorNames[0]
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).text = cursorNames[1]
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).text = cursorNames[2]

                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).visibility = View.VISIBLE
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).visibility = View.VISIBLE
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).visibility = View.VISIBLE
                }
            }
        }else if (event is ChangeRadioButtonBackEvent){
            // Updates the indicator and checked states the same way the clicks do, but does not
            // scroll. Only values 1 and 2 are handled, and any other value is ignored.
            when (event.selectNum){
                1 -> {

                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(
                        0,0,0,R.drawable.vip_shape_giftbox_button_drawable)
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(
                        0,0,0,0)
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).isChecked = true
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).isChecked = false
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).isChecked = false
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(
                        0,0,0,0)
                }
                2 -> {
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(
                        0,0,0,0)
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(
                        0,0,0,R.drawable.vip_shape_giftbox_button_drawable)
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(
                        0,0,0,0)
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_purchase).isChecked = false
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_exchange).isChecked = true
                    findViewById<RadioButton>(R.id.rb_vip_mall_integral_coupon).isChecked = false
                }
            }
        }
    }

    /**
     * Unregisters from EventBus, pairing with the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
}
