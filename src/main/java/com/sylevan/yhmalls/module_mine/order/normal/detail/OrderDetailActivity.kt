/*
 * Loads one order's detail by the id taken from the intent extras and renders it. initData must
 * set mOrderId before loadData asks OrderDetailVM for the order. A non-null result goes to
 * data4UI, which stores mOrderInfo and shows or hides panels by orderStatusDesc. The pay, voucher
 * and refund clicks read that stored order. Cancelling goes from tv_cancel to backdialog, then to
 * onTextChosen, then to cancelOrder, whose result closes the dialog.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.OrderParams
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.get_goods.detail.GoodsStockDetailActivity
import com.sylevan.yhmalls.module_mine.order.bean.MineOrderInfo
import com.sylevan.yhmalls.module_mine.order.widget.BackMoneyDialog
import com.sylevan.yhmalls.module_mine.points.imp.StringImp


/**
 * Order detail screen. Which bottom panels and buttons show depends on orderStatusDesc. As
 * StringImp it receives the cancel reason entered in backdialog through onTextChosen.
 */
@Route(path = "/mine/OrderDetailActivity")
class OrderDetailActivity: BaseActivity(), StringImp {

    /**
     * Obtained through ViewModelProvider, so it is scoped to this activity and survives
     * configuration changes.
     */
    private lateinit var mOrderDetailVM: OrderDetailVM
    /**
     * Stays empty unless the extras carry an OrderParams; in that case initData shows an error and
     * finishes.
     */
    private var mOrderId: String = ""
    private var mOrderType = 0
    /**
     * Assigned only in data4UI, once the detail request returns a non-null order.
     */
    private lateinit var mOrderInfo: MineOrderInfo
    /**
     * Built in initView. tv_cancel shows it, and cancelWithReasonObserver dismisses it.
     */
    lateinit var backdialog : BackMoneyDialog

    override fun initData(savedInstanceState: Bundle?) {
        mOrderDetailVM = ViewModelProvider(this).get(OrderDetailVM::class.java)
        val args = intent.extras
        if(args != null) {
            // The safe cast as? yields null when the key is missing or holds another type, so
            // either case leaves mOrderId empty.
            val op: OrderParams? = args.getSerializable("order_params") as? OrderParams
            if(op != null) {
                mOrderId = op.orderId
                mOrderType = op.orderType
            }
        }
        if(mOrderId == "") {
            BoxLifeToast.error("订单参数异常")
            finish()
        }
    }

    override fun contentViewId(): Int {
        return R.layout.activity_order_detail
    }

    /**
     * Every listener is a ClickProxy built on this activity; onClickEvent switches on these same
     * ids.
     */
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_tihuopingzheng).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_shenqingtuikuan).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_lianxikefu).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_pay).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(ClickProxy(this))
        // Only a placeholder; data4UI replaces it with the order's status text.
        findViewById<TextView>(R.id.tv_title).text = "订单详情"
        // Passing this as the StringImp means the reason typed in the dialog comes back through
        // onTextChosen, which sends the cancel request.
        backdialog= BackMoneyDialog(this, "取消订单",this)

    }



    override fun loadData() {
        // Observing with this activity as the lifecycle owner means LiveData delivers values only
        // while the activity is started and drops the observer on destroy.
        mOrderDetailVM.orderDetail(mOrderId).observe(this, mOrderObserver)
    }

    /**
     * A null value switches msv_detail to EMPTY, and any non-null order is rendered.
     */
    private val mOrderObserver: ResponseObserver<MineOrderInfo> = object : ResponseObserver<MineOrderInfo>() {
        override fun value(t: MineOrderInfo?) {
            if(t != null) {
                data4UI(t)
            } else {
                findViewById<MultiStateView>(R.id.msv_detail).setViewState(MultiStateView.ViewState.EMPTY)
            }
        }
    }

    /**
     * Nothing here reloads the order, so the status on screen stays as it was before the cancel.
     */
    private val cancelWithReasonObserver: ResponseObserver<Any> = object : ResponseObserver<Any>() {
        override fun value(t: Any?) {
            backdialog.dismiss()
             BoxLifeToast.info("操作成功")
        }
    }

    override fun onClickEvent(view: View) {
        // Pay, voucher and refund all read mOrderInfo; before the detail arrives, reading the
        // lateinit would throw, so those clicks are dropped.
        if ((view.id == R.id.tv_pay || view.id == R.id.tv_tihuopingzheng || view.id == R.id.tv_shenqingtuikuan) && !::mOrderInfo.isInitialized) return
        when(view.id) {
            R.id.header_left -> { finish() }
            R.id.tv_cancel -> {
                // Cancelling needs only mOrderId, so it is not held back by the guard above.
                backdialog.show()
            }
            R.id.tv_pay -> {
                //待支付 支付
                mOrderInfo?.let {
                    // Only the first line item is used; a null orderDetail or an empty list throws
                    // here.
                    var   goods= it?.orderDetail!![0]
                    // The order id sent comes from the line item, not from mOrderId, and payTime
                    // is given in seconds.
                    ARouter.getInstance()
                        .build("/app/ToBePayActivity")
                        .withDouble("payMoney",goods.discountPrice)
                        .withLong("payTime",900)//15分*60秒
                        .withString("orderId",goods.orderId)

                        .navigation()
                }

            }
            R.id.tv_tihuopingzheng -> {
                //提货凭证
                mOrderInfo?.let {
                    val bundle=Bundle()
                    // The voucher screen gets the first item's orderId under "key".
                    bundle.putString("key", it?.orderDetail!![0].orderId)
                    startActivity(bundle,GoodsStockDetailActivity::class.java)
                }
            }
            R.id.tv_shenqingtuikuan -> {
                //跳转到申请退款页面
                mOrderInfo?.let {
                    val   goods=it?.orderDetail!![0]

                    // Copies the brand onto the item before serializing it, so the refund screen
                    // gets it; this changes the same item object held in mOrderInfo. Without
                    // business info it becomes an empty string.
                    goods.brandName=it?.businessInfoModel?.brandName?:""
                    val bundle=Bundle()
                    // The item travels as a Serializable copy, so the refund screen's changes do
                    // not reach this order.
                    bundle.putSerializable("orderDetail", goods)
                    startActivity(bundle,OrderRequestBackActivity::class.java)
                }
            }
            R.id.tv_lianxikefu -> {
                //联系客服
                BoxLifeToast.info("暂无电话")
            }
        }
    }

    /**
     * Visibility is only ever set, never reset, and a status matching no branch leaves the
     * layout's defaults. So if this runs again with another status, views hidden by the earlier
     * branch stay hidden.
     */
    private fun data4UI(order: MineOrderInfo) {
        mOrderInfo = order
        findViewById<TextView>(R.id.tv_title).text = order.orderStatusDesc

        // An exact string match on the server's status text picks the branch.
        when (order.orderStatusDesc) {

             "已取消" ->{
                  findViewById<TextView>(R.id.tv_info).text = "您的订单已取消，期待您的再次光临~"
                  findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
              }

                 "已完成" ->{
                  findViewById<TextView>(R.id.tv_info).text = "您的订单已完成，期待您的再次光临~"
                  findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.lltotal).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.llorderbtn).visibility = View.VISIBLE
                  findViewById<TextView>(R.id.tv_shenqingtuikuan).visibility = View.GONE
                  findViewById<TextView>(R.id.tv_lianxikefu).visibility = View.GONE
              }
                 "待支付" ->{
                     // Appending "000" multiplies deadLineTime by 1000 as text, so 900 becomes
                     // "900000" before DateUtils.getmm converts it.
                     findViewById<TextView>(R.id.tv_info).text = "订单剩余"+
                      DateUtils.getmm(order.deadLineTime.toString()+"000")+"分钟自动关闭"
                  findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                  // llyout_pay is shown only for this status, and llorderbtn is hidden here
                  // instead.
                  findViewById<LinearLayout>(R.id.llyout_pay).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.lltotal).visibility = View.VISIBLE

                  findViewById<LinearLayout>(R.id.llorderbtn).visibility = View.GONE
              }
                 "待换货" ->{
                  findViewById<TextView>(R.id.tv_info).text = "您的订单已完成，期待您的再次光临~"
                  findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.lltotal).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.llorderbtn).visibility = View.VISIBLE
                  findViewById<TextView>(R.id.tv_shenqingtuikuan).visibility = View.GONE
                  findViewById<TextView>(R.id.tv_lianxikefu).visibility = View.GONE
              }
                 "待提货" ->{
                  // This text is fixed and does not use any field of the order.
                  findViewById<TextView>(R.id.tv_info).text = "距离订单失效还剩10天"
                  findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.lltotal).visibility = View.GONE
                  findViewById<LinearLayout>(R.id.llorderbtn).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.lltotal).visibility = View.GONE
              }
                 "售后关闭" ->{
                  findViewById<TextView>(R.id.tv_info).text = "您的订单已取消，期待您的再次光临~"
                  findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.lltotal).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.llorderbtn).visibility = View.VISIBLE
                  findViewById<TextView>(R.id.tv_shenqingtuikuan).visibility = View.GONE
                  findViewById<TextView>(R.id.tv_lianxikefu).visibility = View.GONE
              }
                 "已提货" ->{
                  findViewById<TextView>(R.id.tv_info).text = "您的订单已完成，期待您的再次光临~"
                  findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.lltotal).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.llorderbtn).visibility = View.VISIBLE

              }
                 "拒绝售后" ->{
                  // The info line is left empty for this status.
                  findViewById<TextView>(R.id.tv_info).text = ""
                  findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.lltotal).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.llorderbtn).visibility = View.VISIBLE
                   findViewById<TextView>(R.id.tv_shenqingtuikuan).visibility = View.GONE
                   findViewById<TextView>(R.id.tv_lianxikefu).visibility = View.GONE
              }
                 "处理中" ->{
                  findViewById<TextView>(R.id.tv_info).text = "您的订单已完成，期待您的再次光临~"
                  findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.lltotal).visibility = View.VISIBLE
                  findViewById<LinearLayout>(R.id.llorderbtn).visibility = View.VISIBLE
                  findViewById<TextView>(R.id.tv_shenqingtuikuan).visibility = View.GONE
                  findViewById<TextView>(R.id.tv_lianxikefu).visibility = View.GONE
              }
        }
        //商家信息
        if (order.businessInfoModel!=null){
            // Shows the address and brand only when business info exists; otherwise the address
            // row is hidden.
            findViewById<TextView>(R.id.tvaddr).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvaddr).text = order.businessInfoModel?.address
            findViewById<TextView>(R.id.tv_brand_name).text = order.businessInfoModel?.brandName
        }else{
            findViewById<TextView>(R.id.tvaddr).visibility = View.GONE
        }

        // Runs in both cases, so the address is empty rather than null when there is no business
        // info.
        findViewById<TextView>(R.id.tvaddr).text = order.businessInfoModel?.address?:""
        // Both tvdate and tv_order_time come from createTime; this one uses timeStamp2Date's
        // default format.
        findViewById<TextView>(R.id.tvdate).text = DateUtils.timeStamp2Date(order.createTime.toString())
        

         //商品信息
        if(order.orderDetail!!.isNotEmpty()) {
            val detail = order.orderDetail!![0]
            if(detail != null) {
                ImageLoaderManager.getInstance().load(BaseApplication.instance, detail.goodsImg, findViewById<RoundedImageView>(R.id.sdv_icon))
                findViewById<TextView>(R.id.tv_product_title).text = detail.goodsName
                findViewById<TextView>(R.id.tv_size).text = detail.model?:""
                findViewById<TextView>(R.id.tv_size_count).text = "数量: ${detail.number}"
            }
        }
        //消费详情
        findViewById<TextView>(R.id.tv_origin_price).text = "￥${order.originalPrice}"
        // The discount is shown with a minus sign in front of the raw minusPrice.
        findViewById<TextView>(R.id.tv_brand_promotion).text = "-￥" + order.minusPrice
        findViewById<TextView>(R.id.tv_final_price).text = "￥${order.spendPrice}"
        // The final price and the bottom total both show spendPrice.
        findViewById<TextView>(R.id.tv_total).text = "￥${order.spendPrice}"
        //优惠详情
        var  coupon=order.blCoupon
        // The coupon only decides whether the mall promotion row shows; none of its values are
        // written here.
        if (coupon!=null){
            findViewById<RelativeLayout>(R.id.rltyout_mall_promotion).visibility = View.VISIBLE

        }else{
            findViewById<RelativeLayout>(R.id.rltyout_mall_promotion).visibility = View.GONE
        }

        //订单信息
        findViewById<TextView>(R.id.tv_order_number).text =order?.orderNumber
        findViewById<TextView>(R.id.tv_order_time).text = DateUtils.timeStamp2Date(order.createTime.toString(),"yyyy.MM.dd HH:mm")
        if (order.payChannelCode !=null){
            // Matches by substring, and any other non-null code is shown as points payment. A null
            // code leaves tv_pay_type as the layout set it.
            if (order.payChannelCode!!.contains("aliPay")){
                findViewById<TextView>(R.id.tv_pay_type).text ="支付宝"
            }else if (order.payChannelCode!!.contains("wxPay")){
                findViewById<TextView>(R.id.tv_pay_type).text ="微信支付"
            }else{
                findViewById<TextView>(R.id.tv_pay_type).text ="积分支付"
            }
        }

        if (order.payTime!=null){
            // A positive payTime shows the formatted time. Zero or less hides both the pay time
            // row and the pay type row.
            if(order.payTime!! > 0) {
                findViewById<TextView>(R.id.tv_pay_time).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_pay_time).text =DateUtils.timeStamp2Date(order.payTime.toString(),"yyyy.MM.dd HH:mm").toString()
            } else {
                findViewById<RelativeLayout>(R.id.rltyout_pay_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rltyout_pay_type).visibility = View.GONE
            }
        }else{
            // A null payTime hides the pay time views but leaves the pay type row visible.
            findViewById<TextView>(R.id.tv_pay_time).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rltyout_pay_time).visibility = View.GONE
        }



    }


    /**
     * BackMoneyDialog calls this with the reason the user typed. Each call sends a new cancel
     * request and observes its own LiveData.
     */
    override fun onTextChosen(s: String) {
        mOrderDetailVM.cancelOrder(mOrderId,s).observe(this,cancelWithReasonObserver);
    }
}
