/*
 * Builds a VIP tab page that stacks a banner, three point-goods lists and a gift-box goods section
 * in one NestedScrollView, all keyed by the business id taken from the fragment arguments.
 * loadData starts four requests through MallVIPVM, and their observers fill the adapters and hide
 * sections that come back empty. The device-list observer picks the first device as marketDevice,
 * builds giftBoxList for the device popup, and then asks VIPHomeVM for that device's goods. The
 * goods observer splits them into the purchase and exchange lists that the two gift-box adapters
 * share by reference. Picking another device in the popup repeats only the goods request, and
 * scroll position is kept in step with the three radio buttons and broadcast over EventBus.
 */
package com.sylevan.yhmalls.module_vip.weight

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.adapter.GiftBoxListWindowAdapter
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.DevicesList
import com.sylevan.yhmalls.baselib.bean.GetDeviceGoodsBean
import com.sylevan.yhmalls.baselib.bean.GetDevicesBean
import com.sylevan.yhmalls.baselib.bean.GiftBoxDeviceSelected
import com.sylevan.yhmalls.baselib.bean.GoodsDtos
import com.sylevan.yhmalls.baselib.bean.GoodsListBean
import com.sylevan.yhmalls.baselib.bean.MarketAlmightyBean
import com.sylevan.yhmalls.baselib.bean.MarketdeviceInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.event.GiftBoxTabNameEvent
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.EventBusUtils
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.location.MapDialog
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.baselib.widget.rcv.GridSpaceItemDecoration
import com.sylevan.yhmalls.baselib.widget.rcv.SpaceItemDecoration
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.VIPHomeVM
import com.sylevan.yhmalls.module_vip.bean.IntegralGiftBean
import com.sylevan.yhmalls.module_vip.bean.IntegralGiftGoods
import com.sylevan.yhmalls.module_vip.bean.Record1
import com.sylevan.yhmalls.module_vip.bean.Record2
import com.sylevan.yhmalls.module_vip.bean.RecordX
import com.sylevan.yhmalls.module_vip.gifbox.GifBoxDetailActivity
import com.sylevan.yhmalls.module_vip.gifbox.IntegralExchangeAdapter
import com.sylevan.yhmalls.module_vip.gifbox.IntegralPurchaseAdapter
import com.sylevan.yhmalls.module_vip.mall.MallVIPVM
import com.sylevan.yhmalls.module_vip.mall.adapter.PointGAdapter
import com.sylevan.yhmalls.module_vip.mall.adapter.PointGoodsAdapter
import com.sylevan.yhmalls.module_vip.mall.adapter.PointYAdapter
import com.sylevan.yhmalls.module_vip.mall.adapter.VipBannerAdapter
import com.sylevan.yhmalls.module_vip.msgevent.ChangeRadioButtonBackEvent
import com.sylevan.yhmalls.module_vip.msgevent.NestScrollEvent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.config.IndicatorConfig
import kotlinx.android.synthetic.main.vip_tab_fragment.*

class VipTabHomeFragment : BaseFragment(), NestedScrollView.OnScrollChangeListener,
    CommonPopupWindow.ViewInterface, CommonPopupWindow.onPopuWindowDismissListener {

    // Created anew each time imgObserver receives a non-empty list, replacing any earlier adapter
    // on the banner.
    var bannerAdapter: VipBannerAdapter? = null
    // Null whenever the popup is not showing: it is built lazily on the box-count click and set
    // back to null on every dismiss path, so each opening builds a fresh window.
    var giftBoxListWindow: CommonPopupWindow? = null
    // Assigned only in deviceListObserve and read in getChildView, so the popup's content can only
    // be bound once a device list has arrived.
    private lateinit var giftBoxListWindowAdapter: GiftBoxListWindowAdapter
    // Created in initGIfBox over integralPurchaseList; the goods observer calls setDatas on it, so
    // initViews must have run before any goods response is delivered.
    lateinit var integralPurchaseAdapter: IntegralPurchaseAdapter
    // Created in initGIfBox over integralExchangeList, with the same ordering need as the purchase
    // adapter.
    lateinit var integralExchangeAdapter: IntegralExchangeAdapter
    // The currently chosen device: set to the first device by deviceListObserve and replaced by
    // popup picks; the address click reads its latitude and longitude.
    lateinit var marketDevice: MarketdeviceInfo
    // Filled from the "key" argument in initArgus and sent as the business id with every request
    // and to every detail screen opened here.
    var otherId = "" //商圈id
    // Supplies the LiveData for the banner, the two point lists, the point goods page and the
    // device list.
    val mallVIPVM = MallVIPVM()
    val pointYAdapter = PointYAdapter(null)
    val pointGAdapter = PointGAdapter(null)
    val pointGoodsAdapter = PointGoodsAdapter(null)
    // Page count reported by the point goods response; load-more stops once mPage reaches it.
    var totalPage = 1
    // Reset to 1 on pull-to-refresh and incremented by each allowed load-more.
    var mPage = 1
    // Passed to the map dialog along with the selected device's coordinates.
    var realDeviceAddress: String? = ""
    // String form of the first device's id, used only for the goods request made right after the
    // device list loads.
    var devicesId = ""
    // Read once when the fragment is constructed; its city feeds the device request and its
    // coordinates feed every goods request.
    val boxLocation = BaseApplication.getBoxLocation()
    // Mutated in place and handed to the adapter at construction, so the adapter and its click
    // handler index the same list; cleared and refilled on each goods response.
    private val integralPurchaseList = mutableListOf<GoodsDtos>()  //礼盒积分购买商品
    private val integralExchangeList = mutableListOf<GoodsDtos>()  //礼盒积分兑换商品
    // One name per goods group in the latest goods response, posted to other screens through
    // GiftBoxTabNameEvent.
    private val giftBoxTabList = mutableListOf<String>()
    override fun setViewId(): Int {
        return R.layout.vip_tab_fragment
    }

    // A missing "key" makes getString return null, and Kotlin's toString on that null yields the
    // text "null", which is then used as the id.
    override fun initArgus(mArguments: Bundle) {
        super.initArgus(mArguments)
        otherId = mArguments.getString("key").toString()
    }

    // initGIfBox must run here because it creates the lateinit gift-box adapters that later
    // observers use.
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        initGif()
        initGIfBox()

        tv_go_to_goods.setOnClickListener(ClickProxy(this))
        nestedScrollView.setOnScrollChangeListener(this)
    }


    // Sets up the three point lists; all open the same detail route with the item's id, pay type
    // and type, and differ only in layout (horizontal row, vertical list, two-column grid) and in
    // the record type each adapter holds.
    fun initGif() {
        rv_vip_coupon.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv_vip_coupon.adapter = pointYAdapter
        // The cast to Record1 relies on pointGif feeding this adapter the coupon records.
        pointYAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.getItem(position) as Record1).let {

                ARouter.getInstance().build("/mine/PointProductDetaileActivity")
                    .withString("detail_id", it.id.toString())
                    .withString("point_pay_type", it.payType.toString())
                    .withString("point_type", it.type.toString())
                    .navigation()
            }

        }
        rv_vip_goods_two.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_vip_goods_two.adapter = pointGAdapter
        // The cast to RecordX relies on pointGif feeding this adapter the goods records.
        pointGAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.getItem(position) as RecordX).let {

                ARouter.getInstance().build("/mine/PointProductDetaileActivity")
                    .withString("detail_id", it.id.toString())
                    .withString("point_pay_type", it.payType.toString())
                    .withString("point_type", it.type.toString())
                    .navigation()
            }
        }
        // Two-column grid whose 10dp gap is converted to pixels for the item decoration.
        rv_vip_goods.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        rv_vip_goods.addItemDecoration(
            GridSpaceItemDecoration(
                ScreenUtil.dip2px(
                    context,
                    10f
                ), false
            )
        )
        rv_vip_goods.adapter = pointGoodsAdapter
        // The cast to Record2 relies on pointGifGoods feeding this adapter its records.
        pointGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.getItem(position) as Record2).let {

                ARouter.getInstance().build("/mine/PointProductDetaileActivity")
                    .withString("detail_id", it.id.toString())
                    .withString("point_pay_type", it.payType.toString())
                    .withString("point_type", it.type.toString())
                    .navigation()
            }
        }
    }

    // Wires the gift-box section: the address and box-count labels, the three section buttons,
    // both goods lists and the refresh layout all route clicks through ClickProxy to onClickEvent.
    fun initGIfBox() {

        tv_gif_box_address.setOnClickListener(ClickProxy(this))
        rb_mall_integral_purchase.setOnClickListener(ClickProxy(this))
        rb_mall_integral_exchange.setOnClickListener(ClickProxy(this))
        rb_mall_integral_coupon.setOnClickListener(ClickProxy(this))
        tv_vip_tab_gift_box_num.setOnClickListener(ClickProxy(this))
        rv_mall_integral_purchase.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // The adapter gets the fragment's own list, so later clear-and-refill calls on
        // integralPurchaseList change what it shows.
        integralPurchaseAdapter = IntegralPurchaseAdapter(mContext, integralPurchaseList, R.layout.vip_item_integral_purchase,)
        rv_mall_integral_purchase.addItemDecoration(
            SpaceItemDecoration(
                0, 20,
                rv_mall_integral_purchase.layoutManager as LinearLayoutManager
            )
        )
        rv_mall_integral_purchase.adapter = integralPurchaseAdapter
        // Reads the tapped item from integralPurchaseList by position, so that list must match the
        // adapter's rows.
        integralPurchaseAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {

                val bundle = Bundle()

                bundle.putString(
                    "deviceId",
                    integralPurchaseList[position].deviceId
                )
                bundle.putString(
                    "goodsId",
                    integralPurchaseList[position].goodsId
                )
                // The location sent is the shown address text, i.e. the selected device's address,
                // not the application's stored location.
                bundle.putString(
                    "boxLocation",
                    tv_gif_box_address.text.toString()
                )
                bundle.putString(
                    "businessId",
                    otherId
                )
                // The purchase handler sends payType 1 and the exchange handler sends 2, which is
                // the only difference in what the two open.
                bundle.putInt("payType", 1)
                startActivity(bundle, GifBoxDetailActivity::class.java)


            }


        })

        // Two-column grid for exchange items, with 30 and 20 passed as spacing to the decoration.
        rv_mall_integral_exchange.layoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
        rv_mall_integral_exchange.addItemDecoration(
            SpaceItemDecoration(
                30, 20,
                rv_mall_integral_exchange.layoutManager as GridLayoutManager
            )
        )
        integralExchangeAdapter = IntegralExchangeAdapter(mContext, integralExchangeList, R.layout.vip_item_integral_exchange)
        rv_mall_integral_exchange.adapter = integralExchangeAdapter
        integralExchangeAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                val bundle = Bundle()
                bundle.putString(
                    "deviceId",
                    integralExchangeList[position].deviceId
                )
                bundle.putString("goodsId", integralExchangeList[position].goodsId)
                bundle.putString(
                    "boxLocation",
                    tv_gif_box_address.text.toString()
                )
                bundle.putString(
                    "businessId",
                    otherId
                )
                bundle.putInt("payType", 2)
                startActivity(bundle, GifBoxDetailActivity::class.java)


            }


        })



        // Refresh resets paging and reloads every section; the spinner is finished right after the
        // requests are issued, without waiting for their responses.
        smartLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadData()

                smartLayout.finishRefresh()
            }

            // Compares against totalPage from the point goods response; with totalPage 3, the
            // second and third pulls proceed and a fourth finishes with no more data.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (mPage >= totalPage) {
                    smartLayout.finishLoadMoreWithNoMoreData()
                    return
                }
                ++mPage
                loadDeviceList()

                smartLayout.finishLoadMore()
            }
        })
    }



    //1积分购买礼品  2积分兑换礼品 3积分特权
    fun scrollToPos(titleIndex: Int) {

        // Reads the target label's current y on screen and scrolls by that amount, so the scroll
        // is relative to where the label sits now. Case 1 scrolls by y minus a fixed 440 px (label
        // at y 1240 gives a scroll of 800); case 2 scrolls by the raw y, bringing the label to the
        // top of the screen; case 3 only shows a toast.
        when (titleIndex) {
            1 -> {
                val location = IntArray(2)
                tv_mall_integral_purchase.getLocationOnScreen(location)
                nestedScrollView.smoothScrollBy(0, location[1] - 440)

                // 此时的 location 包含了 view 的 x 和 y 坐标

            }
            2 -> {
                val location = IntArray(2)
                tv_mall_integral_exchange.getLocationOnScreen(location)
                nestedScrollView.smoothScrollBy(0, location[1])

            }
            3 -> {
                BoxLifeToast.info("正在开发中...")
            }
        }
    }

    // Each result is observed with the fragment as lifecycle owner, so responses are delivered
    // only while its lifecycle is active.
    override fun loadData() {
        mallVIPVM.getMarketAlmightyList(otherId, "400").observe(this, imgObserver)
        mallVIPVM.getIntegralGift(otherId, 1, 10).observe(this, pointGif)
        // Only page 1 with 4 items is requested here; its page count sets totalPage.
        mallVIPVM.getIntegralGiftGoods(otherId, "", 1, 4).observe(this, pointGifGoods)

        // Starts the chain device list, then first device, then that device's goods.
        loadDeviceList()

    }

    // Requests page 1 of up to 10 devices for the business, sending zero coordinates and falling
    // back to a fixed city name when the stored city is null.
    fun loadDeviceList() {//获得营业设备
        var cityStr = boxLocation.city
        if (boxLocation.city == null) {
            cityStr = "上海市"
        }
        val merchantBean = GetDevicesBean(
            cityStr!!,
            0.0, 0.0, "", otherId, 1,10
        )
        mallVIPVM.getMarketdeviceList(merchantBean).observe(this, deviceListObserve)


    }

    override fun onResume() {
        super.onResume()
        // Banner autoplay runs only while the fragment is resumed and is stopped in onPause.
        vip_banner.start()
    }

    override fun onPause() {
        super.onPause()
        vip_banner.stop()
    }


    // Reached through ClickProxy for every view registered in initViews and initGIfBox.
    override fun onClickEvent(view: View) {
        when (view.id) {


            R.id.tv_gif_box_address -> {  //去目的地

                // Reads the lateinit marketDevice, which is assigned only once a device list has
                // loaded.
                MapDialog.loadMapComp(context, marketDevice.latitude, marketDevice.longitude, realDeviceAddress)

            }
            R.id.tv_vip_tab_gift_box_num -> {//盒子数量列表
                // Built only when absent; every dismissal nulls the field, so each opening builds
                // and inflates a new window.
                if (giftBoxListWindow == null) {
                    giftBoxListWindow = CommonPopupWindow.Builder(context)
                        .setView(R.layout.layout_giftbox_list_window)
                        .setWidthAndHeight(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        .setAnimationStyle(R.style.AnimDownFilter)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create()
                }
                // Routes outside-touch dismissals to dismiss() below, which nulls the window and
                // restores the down arrow.
                giftBoxListWindow?.setOnPopupWindowDismissListener(this)
                // Acts as a toggle: a second tap closes the window and shows the down arrow,
                // otherwise the up arrow is shown and the window drops below the label.
                if (giftBoxListWindow?.isShowing == true) {
                    giftBoxListWindow?.dismiss()
                    giftBoxListWindow = null
                    tv_vip_tab_gift_box_num.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        getMContext().getDrawable(R.drawable.shape_down_triangle_box_list),
                        null
                    )

                } else {
                    tv_vip_tab_gift_box_num.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        getMContext().getDrawable(R.drawable.shape_up_triangle_box_list),
                        null
                    )

                    giftBoxListWindow?.showAsDropDown(tv_vip_tab_gift_box_num, 0, 0)
                }

            }
            R.id.tv_go_to_goods -> {

                // Opens the special goods screen with a fixed title and typeId 4 for this
                // business.
                ARouter.getInstance().build("/mine/PointSpecialActivity")
                    .withString("title", "实用好物")
                    .withInt("typeId", 4)
                    .withString("businessId", otherId)
                    .navigation()
            }

            // The three buttons are kept exclusive by hand: the checked one gets the underline
            // drawable and the others lose theirs, then the page scrolls to the matching section.
            R.id.rb_mall_integral_purchase -> {
                rb_mall_integral_purchase.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.vip_shape_giftbox_button_drawable)
                rb_mall_integral_exchange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                rb_mall_integral_purchase.isChecked = true
                rb_mall_integral_exchange.isChecked = false
                rb_mall_integral_coupon.isChecked = false
                rb_mall_integral_coupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                scrollToPos(1)
            }
            R.id.rb_mall_integral_exchange -> {
                rb_mall_integral_purchase.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                rb_mall_integral_exchange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.vip_shape_giftbox_button_drawable)
                rb_mall_integral_coupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                rb_mall_integral_purchase.isChecked = false
                rb_mall_integral_exchange.isChecked = true
                rb_mall_integral_coupon.isChecked = false
                scrollToPos(2)
            }
            R.id.rb_mall_integral_coupon -> {
                rb_mall_integral_purchase.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                rb_mall_integral_exchange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                rb_mall_integral_coupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.vip_shape_giftbox_button_drawable)
                rb_mall_integral_purchase.isChecked = false
                rb_mall_integral_exchange.isChecked = false
                rb_mall_integral_coupon.isChecked = true
                scrollToPos(3)
            }
        }
    }

    // Posts NestScrollEvent(true) once the scroll passes the radio group's bottom edge: with the
    // group at y 600 and height 120, scrollY 721 posts true and 720 posts false. It also compares
    // scrollY with the exchange label's y minus 300: with the label at 1500, scrollY below 1200
    // re-checks the purchase button and posts 1, above 1200 posts 2, and exactly 1200 posts
    // neither.
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > mall_radio_group.y + mall_radio_group.height) {
            EventBusUtils.post(NestScrollEvent(true))
        } else {
            EventBusUtils.post(NestScrollEvent(false))
        }
        if (scrollY < tv_mall_integral_exchange.y - 300) {
            setRB1Drawable()
            EventBusUtils.post(ChangeRadioButtonBackEvent(1))
        }
        if (scrollY >tv_mall_integral_exchange.y - 300 ) {
        EventBusUtils.post(ChangeRadioButtonBackEvent(2))
        }
    }

    // Same button state as a tap on the purchase button, without the scroll.
    private fun setRB1Drawable() {
        rb_mall_integral_purchase.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.vip_shape_giftbox_button_drawable)
        rb_mall_integral_exchange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        rb_mall_integral_purchase.isChecked = true
        rb_mall_integral_exchange.isChecked = false
        rb_mall_integral_coupon.isChecked = false
        rb_mall_integral_coupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    //--------------observer start-----------------------

    //营销设备
    val deviceListObserve: ResponseObserver<DevicesList> = object : ResponseObserver<DevicesList>() {

        // Uses only the first record. If there are no records or that record has no devices, the
        // whole gift-box section is hidden behind the empty text and nothing else runs.
        override fun value(t: DevicesList?) {
            t?.let { it ->
                if (it.records.isEmpty() || it.records[0].marketdeviceInfos.isEmpty()) {
                    tv_empty_txt.visibility = View.VISIBLE
                    rv_mall_integral_exchange.visibility = View.GONE
                    rv_mall_integral_purchase.visibility = View.GONE
                    tv_mall_integral_exchange.visibility = View.GONE
                    tv_mall_integral_purchase.visibility = View.GONE
                    mall_radio_group.visibility = View.GONE
                    rl_gift_box_info.visibility = View.GONE
                    return
                }
                // Always true here, since the empty case has already returned; devicesList is
                // replaced, not appended to.
                if (it.records.isNotEmpty()) {
                    devicesList.clear()
                    devicesList.addAll(t.records[0].marketdeviceInfos)
                    // Shows the exchange rule built from the record's businessScore and boxScore.
                    tv_vip_tab_duihuan_rules.setText("${t.records[0].businessScore}积分="+"${t.records[0].boxScore}乐乐币")
                }


                // With one device there is nothing to choose, so the dropdown arrow is swapped out
                // and the label stops taking clicks; the text set here is overwritten by the
                // device name a few lines below.
                if (devicesList.size == 1) {
                    tv_vip_tab_gift_box_num.text = "${devicesList[0].deviceName} - "
                    tv_vip_tab_gift_box_num.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getMContext().getDrawable(R.drawable.shape_no_box_list),
                        null
                    )
                    tv_vip_tab_gift_box_num.isClickable=false

                }
                //默认选中第一个
                if (giftBoxList.isNotEmpty()) giftBoxList.clear()
                // Builds one popup entry per device in the same order as devicesList, with only
                // the first marked selected.
                devicesList.forEachIndexed { index, devicesItem ->
                    when (index) {
                        0 -> {
                            val giftBoxDeviceSelected = GiftBoxDeviceSelected(devicesItem.deviceName, true)
                            giftBoxList.add(giftBoxDeviceSelected)
                        }
                        else -> {
                            val giftBoxDeviceSelected = GiftBoxDeviceSelected(devicesItem.deviceName, false)
                            giftBoxList.add(giftBoxDeviceSelected)
                        }
                    }
                }
                // A new adapter over giftBoxList per device response; getChildView binds it when
                // the popup is next built.
                giftBoxListWindowAdapter = GiftBoxListWindowAdapter(
                    getMContext(),
                    R.layout.item_gift_box_list, giftBoxList
                )
                //默认选中第一个
                if (devicesList.isNotEmpty()) {

                    // Selects the first device by default, filling the address label and the id
                    // used for the goods request below.
                    marketDevice = devicesList[0]
                    realDeviceAddress = marketDevice.deviceAddress
                    tv_gif_box_address.text = marketDevice.deviceAddress
                    devicesId = marketDevice.deviceId.toString()
                    tv_vip_tab_gift_box_num.text = marketDevice.deviceName
                }
                // Asks for the selected device's goods with the user id and the stored
                // coordinates; the result goes to deviceGoodsListObserve.
                mVipHomeVM.getDeviceGoodsList(
                    GetDeviceGoodsBean(
                        "",
                        devicesId, boxLocation.latitude, boxLocation.longitude,
                        AppUtil.getUserId()
                    )
                ).observe(this@VipTabHomeFragment, deviceGoodsListObserve)
            }
        }

    }
    // An empty list hides the banner container and stops; otherwise a new adapter is set on the
    // banner with a centered indicator.
    val imgObserver: ResponseObserver<List<MarketAlmightyBean>> =
        object : ResponseObserver<List<MarketAlmightyBean>>() {

            override fun value(t: List<MarketAlmightyBean>?) {


                t?.let { it ->

                    if (t.isEmpty()) {
                        ll_home_tab_temp.visibility = View.GONE
                        return
                    }


                    bannerAdapter = VipBannerAdapter(t)
                    // Registering the fragment as lifecycle observer ties the banner's playback to
                    // the fragment.
                    vip_banner.addBannerLifecycleObserver(this@VipTabHomeFragment)//添加生命周期观察者
                        .setIndicator(indicator ,false)
                        .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                        .setAdapter(bannerAdapter)
                    bannerAdapter?.setOnBannerListener { data, position ->
                        (data as MarketAlmightyBean).let {

                            // Banners without a url ignore taps; others open the web page screen
                            // with that url.
                            if (it.url.isNullOrEmpty()) {
                                return@setOnBannerListener
                            }
                            ARouter.getInstance().build("/common/BaseWebActivity")
                                /****WEB_URL: 跳转到H5界面参数名*/
                                .withString("WEB_URL", it.url).navigation()
                        }

                    }
                }
            } }

    //积分
    val pointGif: ResponseObserver<IntegralGiftBean> = object : ResponseObserver<IntegralGiftBean>() {

        // Shows the coupon card and the goods card separately, each only when its records are
        // non-empty, and hides a card when its records are null.
        override fun value(t: IntegralGiftBean?) {

            t?.let { it ->
                it.couponResList.records?.let {
                    if (it.isEmpty()) {
                        card1.visibility = View.GONE
                    } else {
                        card1.visibility = View.VISIBLE
                        pointYAdapter.setNewData(it)
                    }
                } ?: let {
                    card1.visibility = View.GONE
                }

                it.goodsResList.records?.let {
                    if (it.isEmpty()) {
                        card2.visibility = View.GONE
                    } else {
                        card2.visibility = View.VISIBLE
                        pointGAdapter.setNewData(it)
                    }
                } ?: let {
                    card2.visibility = View.GONE
                }
                // When both lists are empty, the section title is hidden and its container's top
                // margin set to 0.
                if (it.couponResList.records.isEmpty() && it.goodsResList.records.isEmpty()) {
                    tv_point_good_show.visibility = View.GONE
                    (ll_point_good_show.layoutParams as FrameLayout.LayoutParams).topMargin = 0
                }

            }
        }
    }


    //积分
    val pointGifGoods: ResponseObserver<IntegralGiftGoods> = object : ResponseObserver<IntegralGiftGoods>() {

        // Stores the page count for load-more; an empty first page hides the "go to goods" entry
        // but still sets the empty list on the adapter.
        override fun value(t: IntegralGiftGoods?) {

            t?.let { it ->
                totalPage = it.pages
                it.records?.let {
                    if (it.isEmpty()) {
                        tv_go_to_goods.visibility = View.GONE
                    }
                    pointGoodsAdapter.setNewData(it)
                }
            }
        }
    }
    //礼盒购买
    val deviceGoodsListObserve: ResponseObserver<List<GoodsListBean>> = object : ResponseObserver<List<GoodsListBean>>() {

        // Rebuilds all three lists from scratch. Each group adds its name to the tab list;
        // goodsType 100 fills the purchase list, 200 fills the exchange list, and 300 only reveals
        // the third button. With groups of type 100 and 300, purchase is filled and the exchange
        // label and button are hidden below.
        override fun value(t: List<GoodsListBean>?) {
            t?.let {

                giftBoxTabList.clear()

                integralPurchaseList.clear()
                integralExchangeList.clear()
                for (goodsListBean in t) {
                    giftBoxTabList.add(goodsListBean.goodsTypeName)
                  if (goodsListBean.goodsType == 100) {
                      rb_mall_integral_purchase.visibility=View.VISIBLE
                      integralPurchaseList.addAll(goodsListBean.goodsListDtos)
                  }
                    if (goodsListBean.goodsType == 200) {
                        rb_mall_integral_exchange.visibility=View.VISIBLE
                        integralExchangeList.addAll(goodsListBean.goodsListDtos)
                    }
                    if (goodsListBean.goodsType == 300) {
                        rb_mall_integral_coupon.visibility=View.VISIBLE
                    }
                }
                // Posted before the empty check, so the group names go out even when neither list
                // has goods.
                EventBusUtils.post(GiftBoxTabNameEvent(giftBoxTabList))

                //积分兑换和礼品购买都没有
                if (integralExchangeList.isEmpty() && integralPurchaseList.isEmpty()) {
                    tv_empty_txt.visibility = View.VISIBLE
                    tv_mall_integral_purchase.visibility = View.GONE
                    tv_mall_integral_exchange.visibility = View.GONE
                    return
                }
                //礼品购买为空
                if (integralPurchaseList.isEmpty()) {
                    tv_mall_integral_purchase.visibility = View.GONE
                    rb_mall_integral_purchase.visibility = View.GONE

                }
                // Passes the same list object the adapter was built with.
                integralPurchaseAdapter.setDatas(integralPurchaseList)
                //积分兑换为空
                if (integralExchangeList.isEmpty()) {
                    tv_mall_integral_exchange.visibility = View.GONE
                    rb_mall_integral_exchange.visibility = View.GONE
                }
                integralExchangeAdapter.setDatas(integralExchangeList)
            }
        }

        override fun onCompleted() {
        }
    }

    // Called by CommonPopupWindow with its inflated layout; for the device list window it sets a
    // five-column grid with 5dp spacing and binds giftBoxListWindowAdapter to giftBoxList.
    override fun getChildView(view: View?, layoutResId: Int) {
        if (view == null) {
            return
        }
        when (layoutResId) {
            R.layout.layout_giftbox_list_window -> {
                val recyclerView: RecyclerView = view.findViewById(R.id.rcv_gift_box_list_window)
                recyclerView.layoutManager = GridLayoutManager(getMContext(), 5)
                recyclerView.addItemDecoration(
                    SpaceItemDecoration(
                        0, ScreenUtil.dip2px(getMContext(), 5f),
                        recyclerView.layoutManager as GridLayoutManager
                    )
                )

                recyclerView.adapter = giftBoxListWindowAdapter
                giftBoxListWindowAdapter.setDatas(giftBoxList)

                // Position indexes both giftBoxList and devicesList, which deviceListObserve
                // builds in the same order. A pick closes the window, requests that device's
                // goods, moves the selected mark, and updates the label, address and marketDevice.
                giftBoxListWindowAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                    override fun onClick(view: View, position: Int) {
                        giftBoxListWindow?.dismiss()
                        giftBoxListWindow = null
                        mVipHomeVM.getDeviceGoodsList(
                            GetDeviceGoodsBean(
                                "",
                                devicesList[position].deviceId, boxLocation.latitude, boxLocation.longitude,
                                AppUtil.getUserId()
                            )
                        ).observe(this@VipTabHomeFragment, deviceGoodsListObserve)
                        //先清除所有选中状态，再选中点击项
                        for (giftBox in giftBoxList) {
                            if (giftBox.isSelected) giftBox.isSelected = false
                        }
                        giftBoxList[position].isSelected = true
                        tv_vip_tab_gift_box_num.text = devicesList[position].deviceName
                        tv_vip_tab_gift_box_num.setCompoundDrawablesWithIntrinsicBounds(
                            null, null,
                            getMContext().getDrawable(R.drawable.shape_down_triangle_box_list),
                            null
                        )
                        tv_gif_box_address.text = devicesList[position].deviceAddress
                        realDeviceAddress = devicesList[position].deviceAddress
                        marketDevice = devicesList[position]

                    }
                })
            }
        }
    }

    // Popup dismiss callback: forgets the window so the next tap builds a new one and restores the
    // down arrow.
    override fun dismiss() {
        giftBoxListWindow = null
        tv_vip_tab_gift_box_num.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            getMContext().getDrawable(R.drawable.shape_down_triangle_box_list),
            null
        )
    }

    companion object {

        /**
         * Stores the key under "key", which initArgus reads into otherId.
         */
        @JvmStatic
        fun getInstance(key: String): VipTabHomeFragment {
            val fragment = VipTabHomeFragment()
            val bundle = Bundle()
            bundle.putString("key", key)
            fragment.arguments = bundle
            return fragment
        }
    }
    // One entry per device in devicesList, same order; after each device response only the first
    // is selected.
    val giftBoxList = mutableListOf<GiftBoxDeviceSelected>()
    // Replaced from the first record's device infos on each device-list response; popup positions
    // index into it.
    val devicesList = mutableListOf<MarketdeviceInfo>()  //礼盒机列表

    // Used only for the per-device goods requests, whose results go to deviceGoodsListObserve.
    private val mVipHomeVM: VIPHomeVM = VIPHomeVM()
}
