/*
 * Shows a gift cabinet's goods in two sections, a vertical purchase list and a two-column exchange
 * grid, and opens GifBoxDetailActivity when an item is tapped. The launch intent sets the mode.
 * When scanned in (isScanInto true), it loads the user's score, the cabinet's market info and its
 * goods by otherId. Otherwise it receives a device list and lets the user switch cabinets through
 * a drop-down picker. initData has to run before initView and loadData, since both branch on
 * isScanInto and read deviceList. Responses arrive through three observer fields that refill
 * integralPurchaseList, integralExchangeList and the labels, while the section tabs and scroll
 * position are kept in step both ways.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.tools.SPUtils
import com.sylevan.yhmalls.baselib.adapter.GiftBoxListWindowAdapter
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.GetDeviceGoodsBean
import com.sylevan.yhmalls.baselib.bean.GiftBoxDeviceSelected
import com.sylevan.yhmalls.baselib.bean.GoodsDtos
import com.sylevan.yhmalls.baselib.bean.GoodsListBean
import com.sylevan.yhmalls.baselib.bean.MarketdeviceInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.bd.LocationDeviceUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.location.MapDialog
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.baselib.widget.rcv.SpaceItemDecoration
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.VIPHomeVM
import com.sylevan.yhmalls.module_vip.bean.DeviceMarketInfo
import com.sylevan.yhmalls.module_vip.bean.GiftBoxUserInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.yanzhenjie.permission.AndPermission

@Route(path = "/vip/PointDetailedActivity")
class GifBoxActivity : BaseActivity(), NestedScrollView.OnScrollChangeListener, CommonPopupWindow.ViewInterface, CommonPopupWindow.onPopuWindowDismissListener {
    /**
     * Cabinets passed in the intent, assigned only when not scanned in, so any read on the scan
     * path would throw because the lateinit property is unset. Its order matches giftBoxList, and
     * picker positions index both.
     */
    lateinit var deviceList: ArrayList<MarketdeviceInfo>
    /**
     * Drop-down cabinet picker, created on the first tap of tv_gift_box_num and set back to null
     * whenever it is dismissed, so the next tap builds a fresh one.
     */
    var giftBoxListWindow: CommonPopupWindow? = null
    lateinit var integralPurchaseAdapter: IntegralPurchaseAdapter
    lateinit var integralExchangeAdapter: IntegralExchangeAdapter
    private lateinit var giftBoxListWindowAdapter: GiftBoxListWindowAdapter
    var isShowPopu = false// 是否显示了权限引导窗口
    private val mVipHomeVM = VIPHomeVM()

    /**
     * Read once when the activity is constructed. Its coordinates go into every goods request,
     * unlike latitude and longitude below, which only feed the map dialog.
     */
    private val boxLocation: BoxLocation = BaseApplication.getBoxLocation()
    /**
     * Cabinet id used for all three requests in scan mode.
     */
    var otherId: String? = ""
    /**
     * Passed on to the detail screen. It starts as the intent value and is replaced by the
     * market-info response in scan mode.
     */
    var businessId: String? = ""
    /**
     * Exchange ratio parts. They are read from the intent only outside scan mode, so in scan mode
     * both stay 0 and the rule label in initView is not written.
     */
    var boxScore = 0
    var businessScore = 0
    /**
     * Address handed to the map dialog, updated when another cabinet is picked in the popup.
     */
    var deviceAddress: String? = ""
    /**
     * Coordinates from the intent, used only when opening the map dialog.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    override fun contentViewId(): Int {
        return R.layout.vip_activity_gif_box
    }

    private var isScanInto = false //true二维码扫码进来的，false从我的礼品柜进来的

    override fun initData(savedInstanceState: Bundle?) {
        val intent = intent
        otherId = intent.getStringExtra("otherId")
        isScanInto = intent.getBooleanExtra("isScanInto", false)
        // Scan launches carry no device list, so deviceList and the scores are read only here. The
        // !! means a non-scan intent without a "deviceId" list fails at once.
        if (!isScanInto) {
            deviceList = intent.getParcelableArrayListExtra<MarketdeviceInfo>("deviceId")!!
            boxScore = intent.getIntExtra("boxScore", 0)
            businessScore = intent.getIntExtra("businessScore", 0)
        }
        gifBoxLocation = intent.getStringExtra("gif_box_info")
        businessId = intent.getStringExtra("businessId")
        deviceAddress = intent.getStringExtra("deviceAddress")
        latitude = intent.getDoubleExtra("latitude", 0.0)
        longitude = intent.getDoubleExtra("longitude", 0.0)
    }

    /**
     * Backing lists for the two adapters. The goods observer clears and refills them on each
     * response.
     */
    private val integralExchangeList: MutableList<GoodsDtos> = ArrayList()
    private val integralPurchaseList: MutableList<GoodsDtos> = ArrayList()
    /**
     * Fallback location text for the detail screen, used while tv_giftbox_location is empty. In
     * the shown code only marketInfoObserve fills that label, so outside scan mode this value is
     * always the one sent.
     */
    var gifBoxLocation: String? = ""

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Scan mode shows the second header with the user info block. The other mode shows the
        // first header with the selected cabinet's name, address and picker.
        if (isScanInto) {
            findViewById<View>(R.id.giftbox_header_2).visibility = View.VISIBLE
            findViewById<View>(R.id.giftbox_header_1).visibility = View.GONE
            findViewById<View>(R.id.giftbox_vip_user_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_giftbox_title).text = "礼品柜"
            findViewById<ImageView>(R.id.giftbox_header_left).setOnClickListener(this)
            findViewById<TextView>(R.id.gift_box_help).setOnClickListener(this)
            findViewById<TextView>(R.id.tv_gift_box_detail).setOnClickListener(this)
        } else {
            findViewById<View>(R.id.giftbox_header_2).visibility = View.GONE
            findViewById<View>(R.id.giftbox_header_1).visibility = View.VISIBLE
            findViewById<View>(R.id.giftbox_vip_user_info).visibility = View.GONE
            findViewById<TextView>(R.id.tv_gift_box_title).text = "礼品柜"
            // Reads the first device directly, so a non-scan launch needs a non-empty deviceList.
            findViewById<TextView>(R.id.tv_gif_box_address).text = deviceList[0].deviceAddress
            findViewById<TextView>(R.id.tv_gift_box_num).text = deviceList[0].deviceName
            findViewById<TextView>(R.id.tv_gif_box_address).setOnClickListener(ClickProxy(this))
            findViewById<ImageView>(R.id.header_left).setOnClickListener(this)
            findViewById<TextView>(R.id.tv_gift_box_num).setOnClickListener(this)
            // With one cabinet there is nothing to pick, so the arrow is replaced and clicks are
            // disabled. This must come after setOnClickListener above, because setting a click
            // listener makes the view clickable again.
            if (deviceList.size == 1) {
                findViewById<TextView>(R.id.tv_gift_box_num).text = deviceList[0].deviceName
                findViewById<TextView>(R.id.tv_gift_box_num).setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shape_no_box_list), null)
                findViewById<TextView>(R.id.tv_gift_box_num).isClickable = false
            }
            // Builds one picker entry per device in the same order, marking only index 0 selected;
            // three devices give [true, false, false].
            deviceList.forEachIndexed { index, marketdeviceInfo ->
                if (index == 0) {
                    val giftBoxDeviceSelected = GiftBoxDeviceSelected(marketdeviceInfo.deviceName, true)
                    giftBoxList.add(giftBoxDeviceSelected)
                } else {
                    val giftBoxDeviceSelected = GiftBoxDeviceSelected(marketdeviceInfo.deviceName, false)
                    giftBoxList.add(giftBoxDeviceSelected)
                }
            }
            giftBoxListWindowAdapter = GiftBoxListWindowAdapter(this, R.layout.item_gift_box_list, giftBoxList)
        }
        findViewById<RadioButton>(R.id.rb_integral_purchase).setOnClickListener(ClickProxy(this))
        findViewById<RadioButton>(R.id.rb_integral_exchange).setOnClickListener(ClickProxy(this))
        findViewById<RadioButton>(R.id.rb_integral_coupon).setOnClickListener(ClickProxy(this))
        findViewById<NestedScrollView>(R.id.giftBox_nestedScrollView).setOnScrollChangeListener(this)
        findViewById<RecyclerView>(R.id.rv_integral_purchase).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        integralPurchaseAdapter = IntegralPurchaseAdapter(this, integralPurchaseList, R.layout.vip_item_integral_purchase)
        findViewById<RecyclerView>(R.id.rv_integral_purchase).addItemDecoration(SpaceItemDecoration(0, 20, findViewById<RecyclerView>(R.id.rv_integral_purchase).layoutManager as LinearLayoutManager))
        findViewById<RecyclerView>(R.id.rv_integral_purchase).adapter = integralPurchaseAdapter
        // Tapping a purchase item pauses that row's video, then opens the detail screen with
        // payType 1. The exchange listener below does the same with payType 2.
        integralPurchaseAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(v: View, position: Int) {
                v.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideo_item_integral_purchase).onVideoPause()
                val bundle = Bundle()
                bundle.putString("deviceId", integralPurchaseList[position].deviceId)
                bundle.putString("goodsId", integralPurchaseList[position].goodsId)
                // Prefers the market and device name shown in scan mode, and falls back to the
                // intent's gif_box_info text when that label is empty.
                if (findViewById<TextView>(R.id.tv_giftbox_location).text.toString() == "") {
                    bundle.putString("boxLocation", gifBoxLocation)
                } else {
                    bundle.putString("boxLocation", findViewById<TextView>(R.id.tv_giftbox_location).text.toString())
                }
                bundle.putBoolean("isScanInto", isScanInto)
                bundle.putString("businessId", businessId)
                bundle.putInt("payType", 1)
                startActivity(bundle, GifBoxDetailActivity::class.java)
            }
        })
        findViewById<RecyclerView>(R.id.rv_integral_exchange).layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_integral_exchange).addItemDecoration(SpaceItemDecoration(30, 20, findViewById<RecyclerView>(R.id.rv_integral_exchange).layoutManager as GridLayoutManager))
        integralExchangeAdapter = IntegralExchangeAdapter(this, integralExchangeList, R.layout.vip_item_integral_exchange)
        findViewById<RecyclerView>(R.id.rv_integral_exchange).adapter = integralExchangeAdapter
        integralExchangeAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(v: View, position: Int) {
                v.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideo_item_integral_exchange).onVideoPause()
                val bundle = Bundle()
                bundle.putString("deviceId", integralExchangeList[position].deviceId)
                bundle.putString("goodsId", integralExchangeList[position].goodsId)
                if (findViewById<TextView>(R.id.tv_giftbox_location).text.toString() == "") {
                    bundle.putString("boxLocation", gifBoxLocation)
                } else {
                    bundle.putString("boxLocation", findViewById<TextView>(R.id.tv_giftbox_location).text.toString())
                }
                bundle.putBoolean("isScanInto", isScanInto)
                bundle.putString("businessId", businessId)
                bundle.putInt("payType", 2)
                startActivity(bundle, GifBoxDetailActivity::class.java)
            }
        })
        // Pull-to-refresh reissues loadData and closes the indicator at once, without waiting for
        // the responses. Load-more does nothing.
        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
                findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {}
        })
        // Example: businessScore 100 and boxScore 1 give "100积分=1乐乐币". If either is 0, the
        // layout's own text stays.
        if (boxScore != 0 && businessScore != 0) {
            findViewById<TextView>(R.id.tv_duihuan_rules).text = "${businessScore}积分=${boxScore}乐乐币"
        }
    }

    override fun onStart() {
        super.onStart()
        //未授予定位权限时显示引导框1，GPS未开启时显示引导框3
        if (!isShowPopu) {
            // The first branch covers a missing saved grant flag or a missing runtime permission.
            // The else-if is therefore reached only when both are present, and it shows the GPS
            // guide if GPS is off. isShowPopu keeps the overlay from being added twice across
            // repeated onStart calls.
            if (!SPUtils.getInstance().getBoolean("isLocationGranted") || !AndPermission.hasPermissions(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showLocationNotOpenView(ConstantConfig.TYPE_NOT_LOCATION_PERMISSION)
                // The overlay is added through the inherited window manager, after
                // showLocationNotOpenView is called with the guide type, using layoutParams moved
                // 10dp down.
                val lp = layoutParams
                if (null != lp) {
                    lp.y = ScreenUtil.dip2px(this, 10f)
                }
                if (null != mWindowManager) {
                    mWindowManager!!.addView(mView, layoutParams)
                }
                isShowPopu = true
            } else if (!SPUtils.getInstance().getBoolean("isLocationGranted") || !LocationDeviceUtil.isOpenGPSService(this)) {
                showLocationNotOpenView(ConstantConfig.TYPE_NOT_GPS_SERVICE)
                val lp = layoutParams
                if (null != lp) {
                    lp.y = ScreenUtil.dip2px(this, 10f)
                }
                if (null != mWindowManager) {
                    mWindowManager!!.addView(mView, layoutParams)
                }
                isShowPopu = true
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun loadData() {
        // Scan mode fires three independent requests keyed by otherId. The other mode loads only
        // the first device's goods, matching the entry marked selected in giftBoxList. Each call
        // attaches the shared observer, with this activity as lifecycle owner, to whatever the
        // view model returns.
        if (isScanInto) {
            mVipHomeVM.getMemberUserScore(otherId).observe(this@GifBoxActivity, memberUserInfoOnserve)
            mVipHomeVM.getDeviceMarketInfo(otherId).observe(this@GifBoxActivity, marketInfoObserve)
            mVipHomeVM.getDeviceGoodsList(GetDeviceGoodsBean("", otherId, boxLocation.latitude, boxLocation.longitude, AppUtil.getUserId())
            ).observe(this@GifBoxActivity, deviceGoodsListObserve)
        } else {
            // An empty device list only shows a toast, and no request is made.
            if (deviceList.size > 0) {
                mVipHomeVM.getDeviceGoodsList(GetDeviceGoodsBean("", deviceList[0].deviceId, boxLocation.latitude, boxLocation.longitude, AppUtil.getUserId())
                ).observe(this@GifBoxActivity, deviceGoodsListObserve)
            } else {
                BoxLifeToast.info("暂无可用礼品柜")
            }
        }
    }

    /**
     * Picker entries parallel to deviceList. Exactly one has isSelected true after initView and
     * after each pick.
     */
    val giftBoxList: MutableList<GiftBoxDeviceSelected> = ArrayList()
    @SuppressLint("SetTextI18n")
    override fun onClickEvent(v: View) {
        when (v.id) {
            R.id.header_left -> finish()
            // Toggle: a showing window is dismissed and dropped, with the arrow pointing down.
            // Otherwise the window is shown below the label with the arrow pointing up. The
            // dismiss listener is set before showing so that dismiss() below can reset the field
            // and arrow.
            R.id.tv_gift_box_num -> {
                if (giftBoxListWindow == null) {
                    giftBoxListWindow = CommonPopupWindow.Builder(this@GifBoxActivity)
                        .setView(R.layout.layout_giftbox_list_window)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.AnimDownFilter)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create()
                }
                if (giftBoxListWindow != null) {
                    giftBoxListWindow!!.setOnPopupWindowDismissListener(this)
                }
                if (giftBoxListWindow != null && giftBoxListWindow!!.isShowing) {
                    giftBoxListWindow?.dismiss()
                    giftBoxListWindow = null
                    findViewById<TextView>(R.id.tv_gift_box_num).setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shape_down_triangle_box_list), null)
                } else {
                    findViewById<TextView>(R.id.tv_gift_box_num).setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shape_up_triangle_box_list), null)
                    giftBoxListWindow?.showAsDropDown(findViewById<TextView>(R.id.tv_gift_box_num), 0, 0)
                }
            }
            R.id.giftbox_header_left -> finish()
            R.id.gift_box_help -> {
                startActivity(Intent(this, GiftBoxHelpActivity::class.java))
            }
            R.id.tv_gift_box_detail -> {
                ARouter.getInstance()
                    .build("/mine/PointDetailedActivity")
                    .navigation()
            }
            // Opens the map only when an address is known, using the intent coordinates.
            R.id.tv_gif_box_address -> {
                deviceAddress?.let {
                    MapDialog.loadMapComp(this@GifBoxActivity, latitude, longitude, it)
                }
            }
            // Each tab click sets the underline drawable and checked state of all three buttons by
            // hand, then scrolls. The purchase and exchange branches repeat setRB1Drawable and
            // setRB2Drawable, so keep them in step.
            R.id.rb_integral_purchase -> {
                findViewById<RadioButton>(R.id.rb_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.vip_shape_giftbox_button_drawable)
                findViewById<RadioButton>(R.id.rb_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<RadioButton>(R.id.rb_integral_purchase).isChecked = true
                findViewById<RadioButton>(R.id.rb_integral_exchange).isChecked = false
                findViewById<RadioButton>(R.id.rb_integral_coupon).isChecked = false
                findViewById<RadioButton>(R.id.rb_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                scrollToPos(1)
            }
            R.id.rb_integral_exchange -> {
                findViewById<RadioButton>(R.id.rb_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<RadioButton>(R.id.rb_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.vip_shape_giftbox_button_drawable)
                findViewById<RadioButton>(R.id.rb_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<RadioButton>(R.id.rb_integral_purchase).isChecked = false
                findViewById<RadioButton>(R.id.rb_integral_exchange).isChecked = true
                findViewById<RadioButton>(R.id.rb_integral_coupon).isChecked = false
                scrollToPos(2)
            }
            R.id.rb_integral_coupon -> {
                findViewById<RadioButton>(R.id.rb_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<RadioButton>(R.id.rb_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<RadioButton>(R.id.rb_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.vip_shape_giftbox_button_drawable)
                findViewById<RadioButton>(R.id.rb_integral_purchase).isChecked = false
                findViewById<RadioButton>(R.id.rb_integral_exchange).isChecked = false
                findViewById<RadioButton>(R.id.rb_integral_coupon).isChecked = true
                scrollToPos(3)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * 滚动到对应的位置
     */
    fun scrollToPos(titleIndex: Int) {
        when (titleIndex) {
            1 -> {
                findViewById<NestedScrollView>(R.id.giftBox_nestedScrollView).smoothScrollTo(0, findViewById<TextView>(R.id.tv_integral_purchase).y.toInt())
            }
            2 -> {
                findViewById<NestedScrollView>(R.id.giftBox_nestedScrollView).smoothScrollTo(0, findViewById<TextView>(R.id.tv_integral_exchange).y.toInt())
            }
            3 -> {
                BoxLifeToast.info("正在开发中...")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses any list video that is playing when the screen leaves the foreground.
        GSYVideoManager.onPause()
    }

    /**
     * Keeps the tabs in step with scrolling: from 500px above the exchange header down counts as
     * the exchange section. Example: header y 1800 gives a threshold of 1300, so scrollY 1200
     * checks purchase and 1400 checks exchange. Exactly 1300 matches neither and leaves the tabs
     * unchanged.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY < findViewById<TextView>(R.id.tv_integral_exchange).y - 500) {
            setRB1Drawable()
        }
        if (scrollY > findViewById<TextView>(R.id.tv_integral_exchange).y - 500) {
            setRB2Drawable()
        }
    }

    /**
     * Purchase checked and underlined, the other two cleared; the same effect as tapping
     * rb_integral_purchase, without the scroll.
     */
    private fun setRB1Drawable() {
        findViewById<RadioButton>(R.id.rb_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.vip_shape_giftbox_button_drawable)
        findViewById<RadioButton>(R.id.rb_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        findViewById<RadioButton>(R.id.rb_integral_purchase).isChecked = true
        findViewById<RadioButton>(R.id.rb_integral_exchange).isChecked = false
        findViewById<RadioButton>(R.id.rb_integral_coupon).isChecked = false
        findViewById<RadioButton>(R.id.rb_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun setRB2Drawable() {
        findViewById<RadioButton>(R.id.rb_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        findViewById<RadioButton>(R.id.rb_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.vip_shape_giftbox_button_drawable)
        findViewById<RadioButton>(R.id.rb_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        findViewById<RadioButton>(R.id.rb_integral_purchase).isChecked = false
        findViewById<RadioButton>(R.id.rb_integral_exchange).isChecked = true
        findViewById<RadioButton>(R.id.rb_integral_coupon).isChecked = false
    }

    /**
     * Scan mode only: shows the market name and device name joined with no separator, and replaces
     * businessId, so items tapped after this response pass the server's business id. Null data
     * leaves both unchanged.
     */
    private val marketInfoObserve: NewResponseObserver<DeviceMarketInfo> =
        object : NewResponseObserver<DeviceMarketInfo>() {
            override fun value(value: BaseResponse<DeviceMarketInfo>) {
                if (value.data != null) {
                    findViewById<TextView>(R.id.tv_giftbox_location).text = value.data!!.marketName +
                        value.data!!.deviceName
                    businessId = value.data!!.businessId
                }
            }
        }

    /**
     * Scan mode only: fills the user header with nickname, avatar and total coins, and builds the
     * ratio label from proportionBusinessScore and proportionBoxScore.
     */
    private val memberUserInfoOnserve: NewResponseObserver<GiftBoxUserInfo> =
        object : NewResponseObserver<GiftBoxUserInfo>() {
            override fun value(value: BaseResponse<GiftBoxUserInfo>) {
                if (value.data != null) {
                    findViewById<TextView>(R.id.tv_giftbox_nickname).text = value.data!!.nickName
                    ImageLoaderManager.getInstance()
                        .loadUserProfile(this@GifBoxActivity, value.data!!.img, findViewById<CircleImageView>(R.id.giftbox_user_icon)
                        )
                    findViewById<TextView>(R.id.tv_lelebi_num).text = value.data!!.totalBoxScore.toString()
                    findViewById<TextView>(R.id.tv_giftbox_duihuan).text = value.data!!.proportionBusinessScore.toString() +
                        "积分=${value.data!!.proportionBoxScore}乐乐币"
                }
            }
        }

    /**
     * Handles every goods response, from both loadData and the picker. Both lists are cleared
     * first so a new cabinet replaces the old goods. Groups with goodsType 100 go to purchase, 200
     * to exchange, and 300 only reveals the coupon tab. A null response changes nothing.
     */
    private val deviceGoodsListObserve: ResponseObserver<List<GoodsListBean>> =
        object : ResponseObserver<List<GoodsListBean>>() {
            override fun value(value: List<GoodsListBean>?) {
                value?.let { value ->
                    integralPurchaseList.clear()
                    integralExchangeList.clear()
                    for (goodsListBean in value) {
                        if (goodsListBean.goodsType == 100) {
                            findViewById<RadioButton>(R.id.rb_integral_purchase).visibility = View.VISIBLE
                            integralPurchaseList.addAll(goodsListBean.goodsListDtos)
                        }
                        if (goodsListBean.goodsType == 200) {
                            findViewById<RadioButton>(R.id.rb_integral_exchange).visibility = View.VISIBLE
                            integralExchangeList.addAll(goodsListBean.goodsListDtos)
                        }
                        if (goodsListBean.goodsType == 300) {
                            findViewById<RadioButton>(R.id.rb_integral_coupon).visibility = View.VISIBLE
                        }
                    }
                    // With no goods in either list, the state view switches to EMPTY and the
                    // method returns before the adapters are updated.
                    if (integralExchangeList.isEmpty() && integralPurchaseList.isEmpty()) {
                        findViewById<MultiStateView>(R.id.giftBox_stateView).viewState = MultiStateView.ViewState.EMPTY
                        return
                    }
                    // A section with no goods hides its header and tab even if its group was
                    // present. For example, a 100 group with an empty goodsListDtos still hides
                    // purchase.
                    if (integralPurchaseList.isEmpty()) {
                        findViewById<TextView>(R.id.tv_integral_purchase).visibility = View.GONE
                        findViewById<RadioButton>(R.id.rb_integral_purchase).visibility = View.GONE
                    }
                    integralPurchaseAdapter.setDatas(integralPurchaseList)
                    if (integralExchangeList.isEmpty()) {
                        findViewById<TextView>(R.id.tv_integral_exchange).visibility = View.GONE
                        findViewById<RadioButton>(R.id.rb_integral_exchange).visibility = View.GONE
                    }
                    integralExchangeAdapter.setDatas(integralExchangeList)
                }
            }
        }

    /**
     * Closes the picker and removes the guide overlay so the next onStart can check and add it
     * again. The overlay is removed only when isShowPopu shows it was added.
     */
    override fun onStop() {
        super.onStop()
        if (null != giftBoxListWindow) {
            giftBoxListWindow!!.dismiss()
            giftBoxListWindow = null
        }
        if (isShowPopu) {
            if (null != mWindowManager) {
                mWindowManager?.removeViewImmediate(mView)
            }
            isShowPopu = false
        }
    }

    /**
     * 自定义 视图
     */
    @SuppressLint("SetTextI18n")
    override fun getChildView(view: View?, layoutResId: Int) {
        // Layout callback of the picker window, hooked up through setViewOnclickListener(this) in
        // the builder. Only layout_giftbox_list_window is handled.
        if (view == null) return
        if (layoutResId == R.layout.layout_giftbox_list_window) {
            val recyclerView = view.findViewById<View>(R.id.rcv_gift_box_list_window) as RecyclerView
            // Five columns with 5dp spacing between rows.
            recyclerView.layoutManager = GridLayoutManager(this, 5)
            val space = ScreenUtil.dip2px(this, 5f)
            recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    0,
                    space,
                    recyclerView.layoutManager as GridLayoutManager
                )
            )
            recyclerView.adapter = giftBoxListWindowAdapter
            giftBoxListWindowAdapter.setDatas(giftBoxList)
            // A pick dismisses the window, loads the goods of deviceList[position] and moves the
            // selection flag there. position indexes deviceList and giftBoxList alike, which holds
            // because initView built giftBoxList from deviceList in order.
            giftBoxListWindowAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(v: View, position: Int) {
                    giftBoxListWindow?.dismiss()
                    giftBoxListWindow = null
                    mVipHomeVM.getDeviceGoodsList(GetDeviceGoodsBean("", deviceList[position].deviceId, boxLocation.latitude, boxLocation.longitude, AppUtil.getUserId())
                    ).observe(this@GifBoxActivity, deviceGoodsListObserve)
                    for (giftBoxDeviceSelected in giftBoxList) {
                        if (giftBoxDeviceSelected.isSelected) {
                            giftBoxDeviceSelected.isSelected = false
                        }
                    }
                    giftBoxList[position].isSelected = true
                    findViewById<TextView>(R.id.tv_gift_box_num).text = deviceList[position].deviceName
                    findViewById<TextView>(R.id.tv_gift_box_num).setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shape_down_triangle_box_list), null)
                    findViewById<TextView>(R.id.tv_gif_box_address).text = deviceList[position].deviceAddress
                    deviceAddress = deviceList[position].deviceAddress
                }
            })
        }
    }

    /**
     * Dismiss callback of the picker: drops the reference so the next tap rebuilds the window, and
     * turns the arrow back down.
     */
    override fun dismiss() {
        giftBoxListWindow = null
        findViewById<TextView>(R.id.tv_gift_box_num).setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.shape_down_triangle_box_list), null)
    }
}
