/*
 * Shows the goods that one market's devices offer, split into a points-purchase list and a
 * points-exchange list, with a third coupon tab that only shows a toast. loadData requests the
 * market's devices, and deviceListObserve takes the first record's devices, picks the first one,
 * fills the header and the device picker, then requests that device's goods.
 * deviceGoodsListObserve sorts the goods groups by goodsType into the two lists and posts the
 * group names. Picking another device in the popup repeats only the goods request. Tab clicks and
 * incoming VipChildGiftBoxScrollEvent both go through scrollToPos while EventBus registration
 * spans onStart to onStop.
 */
package com.sylevan.yhmalls.module_vip.weight

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.sylevan.yhmalls.baselib.bean.MarketdeviceInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.event.GiftBoxTabNameEvent
import com.sylevan.yhmalls.baselib.event.VipChildGiftBoxEvent
import com.sylevan.yhmalls.baselib.event.VipChildGiftBoxScrollEvent
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.EventBusUtils
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.location.MapDialog
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.baselib.widget.rcv.SpaceItemDecoration
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.VIPHomeVM
import com.sylevan.yhmalls.module_vip.gifbox.GifBoxDetailActivity
import com.sylevan.yhmalls.module_vip.gifbox.IntegralExchangeAdapter
import com.sylevan.yhmalls.module_vip.gifbox.IntegralPurchaseAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ViewInterface so the popup builder calls getChildView with the inflated picker
 * layout, and the dismiss listener so dismiss() runs however the popup closes.
 */
@Route(path = "/vip/VipChildGifBoxFragment")
class VipChildGifBoxFragment : BaseFragment(), CommonPopupWindow.ViewInterface,
    CommonPopupWindow.onPopuWindowDismissListener {

    /**
     * Created in onClickEvent and set back to null every time the popup closes, so each opening
     * builds a new window and runs getChildView again.
     */
    var giftBoxListWindow: CommonPopupWindow? = null
    /**
     * Assigned only in deviceListObserve; getChildView reads it, so a device list response must
     * arrive before the picker is first opened.
     */
    private lateinit var giftBoxListWindowAdapter: GiftBoxListWindowAdapter
    lateinit var integralExchangeAdapter: IntegralExchangeAdapter
    lateinit var integralPurchaseAdapter: IntegralPurchaseAdapter
    var markerId: String? = null
    /**
     * Set only in deviceListObserve to devicesList[0]; the address click reads its longitude and
     * latitude for the map dialog.
     */
    lateinit var marketDevice: MarketdeviceInfo
    /**
     * onLoadMore compares mPage against this value and stops paging once mPage reaches it.
     */
    var totalPage = 0
    val mVipHomeVM: VIPHomeVM = VIPHomeVM()
    /**
     * The first device's deviceId as a string, sent with the goods request made after each device
     * list response.
     */
    var devicesId = ""
    /**
     * Page number sent with the device list request; refresh resets it to 1 and onLoadMore
     * advances it.
     */
    var mPage = 1
    /**
     * Backing rows for the purchase adapter; the click listener indexes it by adapter position, so
     * it must hold the same rows in the same order as the adapter.
     */
    private val integralPurchaseList: MutableList<GoodsDtos> = ArrayList()
    private val integralExchangeList: MutableList<GoodsDtos> = ArrayList()
    /**
     * One name per goods group in the latest goods response, in response order, posted as
     * GiftBoxTabNameEvent.
     */
    private val giftBoxTabList: MutableList<String> = ArrayList()
    /**
     * Devices of records[0] only; picker position i maps to both devicesList[i] and giftBoxList[i]
     * because both lists are built in the same order.
     */
    val devicesList: MutableList<MarketdeviceInfo> = ArrayList()
    /**
     * Picker rows, one per device; exactly one has isSelected true after each device response or
     * picker click.
     */
    val giftBoxList: MutableList<GiftBoxDeviceSelected> = ArrayList()
    /**
     * Address text handed to the map dialog; it follows the device chosen in the picker.
     */
    var realDeviceAddress:String?=""
    /**
     * Read once when the fragment is constructed; its city goes into the device request and its
     * latitude and longitude into every goods request.
     */
    val boxLocation: BoxLocation = BaseApplication.getBoxLocation()
    override fun initArgus(mArguments: Bundle) {
        super.initArgus(mArguments)
        // The "markerId" argument is converted with toString before being stored, and loadData
        // sends it as the market key.
        markerId = mArguments.getString("markerId").toString()
    }

    override fun setViewId(): Int {
        return R.layout.vip_child_fragment_gif_box
    }

    /**
     * Wires the five clickable views, builds both goods lists with their item clicks, and sets up
     * paging; it runs before any response arrives, so the adapters start on the empty backing
     * lists.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The ids of these five views are exactly the cases handled in onClickEvent.
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).setOnClickListener(ClickProxy(this))
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).setOnClickListener(ClickProxy(this))
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_coupon).setOnClickListener(ClickProxy(this))
        requireView().findViewById<TextView>(R.id.tv_vip_child_gif_box_address).setOnClickListener(ClickProxy(this))
        requireView().findViewById<TextView>(R.id.tv_vip_child_gift_box_num).setOnClickListener(ClickProxy(this))

        requireView().findViewById<RecyclerView>(R.id.rv_child_integral_purchase)
            .setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
        integralPurchaseAdapter = IntegralPurchaseAdapter(
            mContext,
            integralPurchaseList,
            R.layout.vip_item_integral_purchase
        )

        // The decoration receives the list's layoutManager cast to LinearLayoutManager, so the
        // manager must be set above first; a null manager would make the cast throw.
        requireView().findViewById<RecyclerView>(R.id.rv_child_integral_purchase)
            .addItemDecoration(
                SpaceItemDecoration(
                    0,
                    20,
                    requireView().findViewById<RecyclerView>(R.id.rv_child_integral_purchase)
                        .layoutManager as LinearLayoutManager
                )
            )
        requireView().findViewById<RecyclerView>(R.id.rv_child_integral_purchase)
            .adapter = integralPurchaseAdapter

        // Purchase rows open GifBoxDetailActivity with payType 1; the exchange list below uses
        // payType 2 for the same screen.
        integralPurchaseAdapter.easyOnItemChildClickListener =
            object : EasyOnItemChildClickListener {
                override fun onClick(view: View?, i: Int) {
                    //积分专区列表商品购买详情页面
                    val bundle=Bundle()
                    bundle.putString("deviceId", integralPurchaseList[i].deviceId)
                    bundle.putString("goodsId", integralPurchaseList[i].goodsId)
                    // The boxLocation extra carries the address label's current text, i.e. the
                    // shown device address, not the BoxLocation object.
                    bundle.putString("boxLocation",requireView().findViewById<TextView>(R.id.tv_vip_child_gif_box_address).text.toString())
                    bundle.putInt("payType",1)
                    startActivity(
                        bundle,GifBoxDetailActivity::class.java
                    )
                }

            }
        // The exchange list is a two-column vertical grid.
        requireView().findViewById<RecyclerView>(R.id.rv_child_integral_exchange)
            .setLayoutManager(GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false))

        // Same ordering rule as the purchase list: the layoutManager must already be a
        // GridLayoutManager when this cast runs.
        requireView().findViewById<RecyclerView>(R.id.rv_child_integral_exchange)
            .addItemDecoration(
                SpaceItemDecoration(
                    30,
                    20,
                    requireView().findViewById<RecyclerView>(R.id.rv_child_integral_exchange)
                        .layoutManager as GridLayoutManager
                )
            )
        integralExchangeAdapter = IntegralExchangeAdapter(
            mContext,
            integralExchangeList,
            R.layout.vip_item_integral_exchange
        )

        requireView().findViewById<RecyclerView>(R.id.rv_child_integral_exchange)
            .adapter = integralExchangeAdapter

        integralExchangeAdapter.easyOnItemChildClickListener =
            object : EasyOnItemChildClickListener {
                override fun onClick(view: View?, i: Int) {
                    //积分专区列表商品购买详情页面
                    val bundle=Bundle()
                    bundle.putString("deviceId", integralExchangeList[i].deviceId)
                    bundle.putString("goodsId", integralExchangeList[i].goodsId)
                    bundle.putString("boxLocation",requireView().findViewById<TextView>(R.id.tv_vip_child_gif_box_address).text.toString())
                    bundle.putInt("payType",2)
                    startActivity(
                        bundle,GifBoxDetailActivity::class.java
                    )
                }
            }

        // Pull-to-refresh is off; only load-more paging is available on this layout.
        requireView().findViewById<SmartRefreshLayout>(R.id.vip_child_giftBox_smartLayout)
            .setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.vip_child_giftBox_smartLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with totalPage 3 and mPage 1, two load-mores fetch pages 2 and 3, and
                // the third call finds 3 >= 3 and ends with no more data.
                if (mPage >= totalPage) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.vip_child_giftBox_smartLayout)
                        .finishLoadMoreWithNoMoreData()
                    return
                }
                mPage++
                loadData()
                // The loading indicator is closed right after the request starts, not when its
                // response is delivered.
                requireView().findViewById<SmartRefreshLayout>(R.id.vip_child_giftBox_smartLayout)
                    .finishLoadMore()
            }
        })
    }

    /**
     * Starts the chain: the device list response goes to deviceListObserve, which then requests
     * the goods for the chosen device.
     */
    override fun loadData() {
        // markerId!! requires initArgus to have run first. Coordinates are sent as 0.0 and the
        // page size is 10. The 上海市 fallback is used only when boxLocation.city is null.
        mVipHomeVM.getMarketdeviceList(
            GetDevicesBean(
                boxLocation.city?:"上海市",
                0.0,
                0.0,
                "",
                markerId!!,
                mPage,
                10
            )
        )
            .observe(this,
            deviceListObserve
        )
    }

    /**
     * Registering here and unregistering in onStop means scroll events are only received while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        EventBusUtils.register(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Goes back to page 1 and repeats the device request, which also reloads the goods of the
     * first device.
     */
    fun refresh() {
        mPage = 1
        loadData()
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            // Opens MapDialog with marketDevice's coordinates and the address held in
            // realDeviceAddress.
            R.id.tv_vip_child_gif_box_address->{
                if(marketDevice!=null){
                    MapDialog.loadMapComp(context,marketDevice.longitude,marketDevice.latitude,realDeviceAddress)
                }
            }
            R.id.tv_vip_child_gift_box_num -> {
                // The window is null after every close, so a fresh popup is built here for each
                // opening.
                if(giftBoxListWindow==null){
                    giftBoxListWindow= CommonPopupWindow.Builder(context)
                        .setView(R.layout.layout_giftbox_list_window)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.AnimDownFilter)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create()
                }
                giftBoxListWindow?.setOnPopupWindowDismissListener(this)
                // Acts as a toggle: a showing popup is closed and the arrow points down; otherwise
                // the arrow points up and the popup drops down under the device label.
                if(giftBoxListWindow!=null&&giftBoxListWindow!!.isShowing){
                    giftBoxListWindow?.dismiss()
                    giftBoxListWindow=null
                    requireView().findViewById<TextView>(R.id.tv_vip_child_gift_box_num).setCompoundDrawablesWithIntrinsicBounds(null,
                        null,mContext.getDrawable(R.drawable.shape_down_triangle_box_list),null)
                }else{
                    requireView().findViewById<TextView>(R.id.tv_vip_child_gift_box_num).setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getDrawable(R.drawable.shape_up_triangle_box_list),null)
                    giftBoxListWindow?.showAsDropDown(requireView().findViewById(R.id.tv_vip_child_gift_box_num),0,0)
                }
            }
            // The coupon case has to set its own checked state and underline here, because
            // scrollToPos(3) only shows a toast; the other two cases repeat what setRB1Drawable
            // and setRB2Drawable do.
            R.id.rb_child_integral_purchase -> {
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.vip_shape_giftbox_button_drawable)
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).isChecked=true
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).isChecked=false
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_coupon).isChecked=false
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                scrollToPos(1)
            }
            R.id.rb_child_integral_exchange -> {
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.vip_shape_giftbox_button_drawable)
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).isChecked=false
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).isChecked=true
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_coupon).isChecked=false
                scrollToPos(2)
            }
            R.id.rb_child_integral_coupon -> {
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.vip_shape_giftbox_button_drawable)
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).isChecked=false
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).isChecked=false
                requireView().findViewById<RadioButton>(R.id.rb_child_integral_coupon).isChecked=true
                scrollToPos(3)
            }
        }
    }

    /**
     * Receives the goods groups for one device. goodsType 100 fills the purchase list, 200 the
     * exchange list, and 300 only reveals the coupon button; other types add just a tab name.
     * Example: groups A (type 100, 3 goods) and B (type 300) give tab names [A, B], three purchase
     * rows and an empty exchange list, so the exchange header and button are hidden.
     */
    val deviceGoodsListObserve: ResponseObserver<List<GoodsListBean>> =
        object : ResponseObserver<List<GoodsListBean>>() {
            override fun value(value: List<GoodsListBean>?) {
                if (value != null) {
                    // Everything is cleared first because each device picked in the popup delivers
                    // a fresh response here.
                    giftBoxTabList.clear()
                    integralPurchaseList.clear()
                    integralExchangeList.clear()
                    for(it in value){
                        giftBoxTabList.add(it.goodsTypeName)
                        if(it.goodsType==100){
                            // Buttons are revealed per group here and hidden again further down
                            // when their list ends up empty.
                            requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).visibility=View.VISIBLE
                            integralPurchaseList.addAll(it.goodsListDtos)
                        }
                        if(it.goodsType==200){
                            requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).visibility=View.VISIBLE
                            integralExchangeList.addAll(it.goodsListDtos)
                        }
                        if(it.goodsType==300){
                            requireView().findViewById<RadioButton>(R.id.rb_child_integral_coupon).visibility=View.VISIBLE
                        }
                    }

                    // Posted before the empty check, so listeners receive the names even when both
                    // lists are empty.
                    EventBusUtils.post(GiftBoxTabNameEvent(giftBoxTabList))
                    // With no purchase or exchange goods the empty state is shown and the method
                    // returns before either adapter gets new data.
                    if(integralExchangeList.isNullOrEmpty()&&integralPurchaseList.isNullOrEmpty()){
                        requireView().findViewById<MultiStateView>(R.id.vip_child_giftBox_stateView).viewState =
                            MultiStateView.ViewState.EMPTY
                        return
                    }
                    if(integralPurchaseList.isNullOrEmpty()){
                        requireView().findViewById<TextView>(R.id.tv_child_integral_purchase).visibility=View.GONE
                        requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).visibility=View.GONE
                    }
                    integralPurchaseAdapter.setDatas(integralPurchaseList)

                    if (integralExchangeList.isNullOrEmpty()){
                        requireView().findViewById<TextView>(R.id.tv_child_integral_exchange).visibility=View.GONE
                        requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).visibility=View.GONE
                    }
                    integralExchangeAdapter.setDatas(integralExchangeList)
                }
            }
        }

    /**
     * Receives the market's devices; only records[0] is used, for the device list, the points rule
     * text and the first selection.
     */
    val deviceListObserve: ResponseObserver<DevicesList> =
        object : ResponseObserver<DevicesList>() {
            override fun value(value: DevicesList?) {
                if (value != null) {
                    // No records, or a first record with no devices, hides the address and shows
                    // the empty state without requesting goods.
                    if(value.records.isNullOrEmpty()||value.records[0].marketdeviceInfos.isNullOrEmpty()){
                        requireView().findViewById<TextView>(R.id.tv_vip_child_gif_box_address).visibility=View.GONE
                        requireView().findViewById<MultiStateView>(R.id.vip_child_giftBox_stateView).viewState=MultiStateView.ViewState.EMPTY
                        return
                    }
                    requireView().findViewById<TextView>(R.id.tv_vip_child_gif_box_address).visibility=View.VISIBLE
                    if(!value.records.isNullOrEmpty()){
                        devicesList.clear()
                        devicesList.addAll(value.records[0].marketdeviceInfos)
                        // Rule text built from the first record's businessScore and boxScore
                        // values.
                        requireView().findViewById<TextView>(R.id.tv_vip_child_duihuan_rules).text="${value.records[0].businessScore}积分=${value.records[0].boxScore}乐乐币"
                    }
                    // With a single device there is nothing to choose, so the label stops being
                    // clickable and gets the no-list drawable instead of an arrow.
                    if(devicesList.size==1){
                        requireView().findViewById<TextView>(R.id.tv_vip_child_gift_box_num).text="${devicesList[0].deviceName} - "
                        requireView().findViewById<TextView>(R.id.tv_vip_child_gift_box_num).setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getDrawable(
                            R.drawable.shape_no_box_list),null)
                        requireView().findViewById<TextView>(R.id.tv_vip_child_gift_box_num).isClickable=false
                    }
                    if(!giftBoxList.isNullOrEmpty()){
                        giftBoxList.clear()
                    }
                    // Index 0 is marked selected to match marketDevice, which is set to
                    // devicesList[0] just below.
                    devicesList.forEachIndexed { index, marketdeviceInfo ->
                        if(index==0){
                            val giftBoxListBean=GiftBoxDeviceSelected(marketdeviceInfo.deviceName,true)
                            giftBoxList.add(giftBoxListBean)
                        }else{
                            val giftBoxListBean=GiftBoxDeviceSelected(marketdeviceInfo.deviceName,false)
                            giftBoxList.add(giftBoxListBean)
                        }
                    }
                    // A new adapter per response; getChildView attaches it when the popup is next
                    // built.
                    giftBoxListWindowAdapter= GiftBoxListWindowAdapter(mContext,R.layout.item_gift_box_list,giftBoxList)
                    if(!devicesList.isNullOrEmpty()){
                        marketDevice=devicesList[0]
                        realDeviceAddress=marketDevice.deviceAddress
                        requireView().findViewById<TextView>(R.id.tv_vip_child_gif_box_address).text=marketDevice.deviceAddress
                        devicesId = marketDevice.deviceId.toString()
                        requireView().findViewById<TextView>(R.id.tv_vip_child_gift_box_num).text=marketDevice.deviceName
                    }
                    // The goods request uses the device picked above and the location from
                    // boxLocation; its result goes to deviceGoodsListObserve.
                    mVipHomeVM.getDeviceGoodsList(
                        GetDeviceGoodsBean(
                            "",
                            devicesId,
                            boxLocation.latitude,
                            boxLocation.longitude,
                            AppUtil.getUserId()
                        )
                    ).observe(
                        this@VipChildGifBoxFragment, deviceGoodsListObserve
                    )
                }
            }
        }
    /**
     * Called by the popup builder with the inflated view; only the picker layout is handled, and a
     * null view is ignored.
     */
    override fun getChildView(view: View?, layoutResId: Int) {
        if (view == null) {
            return
        }
        when (layoutResId) {
            R.layout.layout_giftbox_list_window -> {
                // Five columns, with a spacing of 5 dp converted to pixels for the decoration.
                view.findViewById<RecyclerView>(R.id.rcv_gift_box_list_window).layoutManager=GridLayoutManager(mContext,5)
                val spanSpace = ScreenUtil.dip2px(mContext, 5f)
                view.findViewById<RecyclerView>(R.id.rcv_gift_box_list_window).addItemDecoration(
                    SpaceItemDecoration(
                        0,
                        spanSpace,
                        view.findViewById<RecyclerView>(R.id.rcv_gift_box_list_window).layoutManager as GridLayoutManager
                    )
                )
                view.findViewById<RecyclerView>(R.id.rcv_gift_box_list_window).adapter = giftBoxListWindowAdapter
                giftBoxListWindowAdapter.setDatas(giftBoxList)
                // Picking a device closes the popup, requests that device's goods, moves the
                // selection flag and updates the label, arrow and address.
                giftBoxListWindowAdapter.easyOnItemChildClickListener= object :EasyOnItemChildClickListener{
                    override fun onClick(view: View?, i: Int) {
                        giftBoxListWindow?.dismiss()
                        giftBoxListWindow=null
                        mVipHomeVM.getDeviceGoodsList(GetDeviceGoodsBean("",devicesList[i].deviceId,boxLocation.latitude,
                            boxLocation.longitude,AppUtil.getUserId())).observe(this@VipChildGifBoxFragment, deviceGoodsListObserve
                        )
                        // All flags are cleared before setting index i, so only the picked row
                        // stays selected.
                        giftBoxList.forEach {
                            if(it.isSelected){
                                it.isSelected=false
                            }
                        }
                        giftBoxList[i].isSelected=true
                        requireView().findViewById<TextView>(R.id.tv_vip_child_gift_box_num).text= devicesList[i].deviceName
                        requireView().findViewById<TextView>(R.id.tv_vip_child_gift_box_num).setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getDrawable(R.drawable.shape_down_triangle_box_list),null)
                        requireView().findViewById<TextView>(R.id.tv_vip_child_gif_box_address).text=devicesList[i].deviceAddress
                        realDeviceAddress=devicesList[i].deviceAddress
                    }
                }

            }
        }
    }

    /**
     * Runs on every close, including outside touches, so the reference is dropped and the arrow
     * reset even when onClickEvent did not close it.
     */
    override fun dismiss() {
        giftBoxListWindow=null
        requireView().findViewById<TextView>(R.id.tv_vip_child_gift_box_num).setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getDrawable(R.drawable.shape_down_triangle_box_list),null)
    }

    /**
     * Index 1 posts the purchase header view with false, 2 posts the exchange header view with
     * true, 3 only shows a toast, and any other value does nothing.
     */
    fun scrollToPos(titleIndex: Int) {
        when (titleIndex) {
            1 -> {
                setRB1Drawable()
                EventBusUtils.post(
                    VipChildGiftBoxEvent(
                        requireView().findViewById(R.id.tv_child_integral_purchase),
                        false
                    )
                )
            }
            2 -> {
                setRB2Drawable()
                EventBusUtils.post(
                    VipChildGiftBoxEvent(
                        requireView().findViewById<TextView>(R.id.tv_child_integral_exchange),
                        true
                    )
                )
            }
            3 -> {
                BoxLifeToast.info("正在开发中...")
            }
        }
    }

    /**
     * Underlines and checks the purchase button and clears the other two; setRB2Drawable does the
     * same for the exchange button.
     */
    private fun setRB1Drawable() {
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.vip_shape_giftbox_button_drawable)
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).isChecked=true
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).isChecked=false
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_coupon).isChecked=false
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
    }
    private fun setRB2Drawable() {
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.vip_shape_giftbox_button_drawable)
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_coupon).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_purchase).isChecked=false
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_exchange).isChecked=true
        requireView().findViewById<RadioButton>(R.id.rb_child_integral_coupon).isChecked=false

    }

    /**
     * Delivered on the main thread, which the view lookups in scrollToPos need; scrollToPos posts
     * VipChildGiftBoxEvent, not this event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VipChildGiftBoxScrollEvent) {
        scrollToPos(event.scrollPos)
    }

    /**
     * Pairs with the registration in onStart.
     */
    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }
}
