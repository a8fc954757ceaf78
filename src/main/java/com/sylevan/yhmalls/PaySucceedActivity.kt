/*
 * Shows the post-payment screen in one of two modes, chosen by the deliveryType extra. In mode
 * 200, loadData fetches the order detail, draws a QR bitmap from its code and keeps re-requesting
 * until the state is 400, 500 or 600. Load-more and the shop list are off in that mode. In any
 * other mode, loadData fetches the write-off order, and load pages a shop list of 10 per request,
 * with mPage and totalPage kept in step by the refresh listener and bussinessObserve.
 */
package com.sylevan.yhmalls

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.OrderParams
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.CodeCreator
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.MyLinerLayoutManager
import com.sylevan.yhmalls.module_mine.pay.BussinessRes
import com.sylevan.yhmalls.module_mine.pay.OrderBean
import com.sylevan.yhmalls.module_mine.pay.success.PaySuccessVM
import com.sylevan.yhmalls.module_mine.points.bean.NewPointOrderDetail
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_pay_succeed.*

class PaySucceedActivity : BaseActivity() {

    // Read from the intent: 200 selects the pickup-code mode, and every other value, including the
    // default 0, selects the shop-list mode.
    var deliveryType = 0
    val paySuccessVM = PaySuccessVM()
    var orderId: String = ""
    // Assigned only in the non-200 branch of initView; load and bussinessObserve use it, and load
    // runs only in that mode.
    lateinit var bussinessResAdapter:BussinessResAdapter
    // mPage is the page last requested; totalPage is overwritten by the page field of each
    // shop-list response.
    var mPage = 1
    var totalPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        tv_back_home.setOnClickListener(ClickProxy(this))
        tv_check_order.setOnClickListener(ClickProxy(this))

        // The !! throws when the intent has no extras at all; extras without the key give an empty
        // string.
        orderId = intent.extras?.getString("OrderId","")!!
        deliveryType = intent.extras?.getInt("deliveryType",0) ?:0
        smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh reloads the order card in both modes, but only the shop-list mode also
                // resets to page 1 and re-fetches the list. The spinner is finished at once, not
                // when the responses arrive.
                loadData()

                if (deliveryType != 200) {
                    mPage = 1
                    load()
                }
                smartRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Stops only once mPage exceeds totalPage. For example, with totalPage 3 and mPage
                // 3, page 4 is still requested, and the next pull then reports no more data.
                if (mPage > totalPage) {
                    smartRefresh.finishLoadMoreWithNoMoreData()
                    return
                }

                // Incremented before the request; bussinessObserve.failed rolls it back so the
                // same page is asked for on the next pull.
                mPage++
                load()
                smartRefresh.finishLoadMore()
            }
        })
        // Setting the collapsing layout's scroll flags to 0 keeps the header from collapsing while
        // the content scrolls.
        if (deliveryType == 200) {
            smartRefresh.setEnableLoadMore(false)
            rv_sh.visibility = View.GONE
            tv_hot_shop.visibility = View.GONE
            tv_back_home.text = "提货凭证"
            tv_h_x.text = "核销时出示此码"
            val collapsingLayoutParams = ctl.layoutParams as AppBarLayout.LayoutParams
            collapsingLayoutParams.scrollFlags = 0
            tv_tip.text  = "请在30天内，前往取件处向工作人员出示取件码领取商品，超过30天未取凭证码作废，积分不支持退还。" +
                    "感谢您的支持和理解，祝您购物愉快~"
        } else {
            tv_shell_code.visibility = View.GONE
            tv_h_x.visibility = View.GONE
            rv_sh.layoutManager = MyLinerLayoutManager(this, RecyclerView.VERTICAL, false)
            // Starts empty; the first page from load replaces this through setNewData.
            bussinessResAdapter = BussinessResAdapter(null)
            rv_sh.adapter = bussinessResAdapter
            load()
            bussinessResAdapter.onItemClickListener = ShopItemClickListener
        }
    }

    // A single stateless object shared by every instance: it casts the tapped row to BussinessRes
    // and opens the shop page with that row's id.
    private object ShopItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, out BaseViewHolder>, view: View, i: Int) {

            val shop = adapter.getItem(i) as BussinessRes
            ARouter.getInstance().build("/home/HomeShopActivity")
                .withLong("SHOP_ID_KEY", shop.id)
                .navigation()
        }

    }

    override fun onClickEvent(view: View) {
        when(view.id) {
            R.id.header_left -> finish()
            // In mode 200 this button was relabelled in initView and opens the stock detail; any
            // exception thrown while navigating is caught and ignored.
            R.id.tv_back_home -> {
                if (deliveryType == 200) {
                    try {
                        ARouter.getInstance().build("/mine/GoodsStockDetailActivity")
                            .withString("key", orderId).withInt("deliveryType", deliveryType)
                            .navigation()
                    } catch (e: Exception) {

                    }
                } else {
                    ARouter.getInstance().build("/main/MainActivity").navigation()
                }
            }
            // Mode 200 passes orderId as a plain string extra, while the other mode wraps it in
            // OrderParams with 0.
            R.id.tv_check_order -> {
                if (deliveryType == 200) {
                    ARouter.getInstance().build("/mine/PayOrderDetailsActivity")
                        .withString("orderId", orderId)
                        .navigation()
                }else{
                    ARouter.getInstance().build("/mine/OrderDetailActivity")
                        .withSerializable("order_params", OrderParams(orderId, 0))
                            .navigation()
                }
            }
            else ->{}
        }
    }

    override fun contentViewId() = R.layout.activity_pay_succeed

    // Each call starts a new request and adds a new observer with this activity as its lifecycle
    // owner.
    override fun loadData() {
        if(deliveryType == 200) {
            paySuccessVM.postOrderDetail(orderId).observe(this,pointOrderObserve)
        }else{
            paySuccessVM.writeoffCode(orderId).observe(this@PaySucceedActivity, orderObserve)
        }
    }
    // Requests page mPage, with a page size of 10, for this order; the result goes to
    // bussinessObserve.
    fun load(){
        paySuccessVM.getRpOrderBussinessRes(orderId,10,mPage).observe(this@PaySucceedActivity,bussinessObserve)
    }


    val pointOrderObserve = object :ResponseObserver<NewPointOrderDetail>(){
        override fun value(value: NewPointOrderDetail?) {
            value?.apply {
                tv_shell_code.text = getCode
                // Generated locally from getCode as a 280 dp square, converted to pixels for the
                // current screen.
                var bitmap: Bitmap = CodeCreator.crateQrCode(getCode, ScreenUtil.dip2px(BaseApplication.instance, 280f), ScreenUtil
                    .dip2px(BaseApplication.instance, 280f));

                Glide.with(BaseApplication.instance).load(bitmap).into(iv_qr_code)
                tv_get_time.text = "取货时间: ${takeDueDateStr}"
                tv_get_address.text = "取货地点:${marketAddress}"
                tv_order_num.text = "订单编号: ${id}"
                tv_order_money.text ="订单金额:"
                // Platform 400 or 500 shows 乐乐币 as the unit; any other platform shows 积分.
                tv_order_money2.text ="￥${integralValue} ${if (platform == 400 || platform == 500) "乐乐币" else "积分"}"
                // States 400, 500 and 600 show the overlay and status image and strike the code
                // through in grey. Any other state schedules loadData again after 8000 ms, which
                // makes this observer poll until one of those states arrives or the activity is
                // destroyed.
                if(state == 400 || state == 500 || state == 600){
                    mengceng.visibility = View.VISIBLE
                    img_status.visibility = View.VISIBLE
                    setMiddleLine(tv_shell_code)
                    tv_shell_code.setTextColor(Color.parseColor("#999999"))
                }else{
                    mengceng.visibility = View.GONE
                    img_status.visibility = View.GONE
                    tv_shell_code.postDelayed({
                        if (!isDestroyed) loadData()
                    },8000)
                }

            }
        }


    }

    val orderObserve = object : ResponseObserver<OrderBean>() {
        override fun value(value: OrderBean?) {
            value?.apply {
                // In this mode qrCode comes from the response and is handed straight to Glide; no
                // bitmap is built here.
                Glide.with(BaseApplication.instance).load(qrCode).into(iv_qr_code)
                tv_get_time.text = "取货时间:${receiveTime}"
                tv_get_address.text = "取货地点:${placeName} ${floor}${houseNumber}"
                tv_order_num.text = "订单编号:${orderNo}"
                tv_order_money.text ="订单金额:"
                tv_order_money2.text ="￥${amout}"

            }

        }

    }
    val bussinessObserve = object : OriginResponseObserver<List<BussinessRes>>() {
        override fun value(value: BaseResponse<List<BussinessRes>>) {
            // Updated even when result is null, so onLoadMore always compares against the latest
            // response.
            totalPage  = value.page
            value.result?.apply {
                // Page 1 replaces the adapter's list; any later page is appended to it.
                if (mPage == 1) {
                    bussinessResAdapter.setNewData(this)
                } else {
                    bussinessResAdapter.addData(this)
                }
            }
        }

        override fun failed() {
            // Undoes the increment from onLoadMore, but page 1 is never decremented.
            if (mPage > 1) mPage--
        }
    }

    /**
     *  中划线
     */
    fun setMiddleLine(textview: TextView?) {
        if (textview == null) return
        // The flags are assigned rather than added, so any other paint flags the view had, such as
        // underline, are cleared.
        textview.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}
