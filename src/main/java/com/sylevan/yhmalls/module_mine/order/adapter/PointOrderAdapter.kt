/*
 * Binds one points-mall order record per list row: it sets the row's title, product image, price
 * line, after-sales badge, status label and action buttons. For each row, convert first caches the
 * row's child views in adapter fields, then routes the record to setExchangeState or
 * setRefundState, then applies the main order-state rules, and finally registers child click ids.
 * The two helpers read only those cached fields, so they depend on convert having assigned them
 * for the same row. The isAfterMarkerList flag switches the rows to an after-sales view, where a
 * status note replaces the price line and button bar.
 */
package com.sylevan.yhmalls.module_mine.order.adapter

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.points.Record

/**
 * Each item uses layout_point_order_item. The list passed in may be null, and the flag is fixed
 * for the life of the adapter.
 */
class PointOrderAdapter(data: MutableList<Record>?,val isAfterMarkerList:Boolean) : BaseQuickAdapter<Record, BaseViewHolder>(R.layout.layout_point_order_item,data){
    /**
     * These lateinit fields point at the views of the row bound most recently, not at any single
     * row. Each convert call overwrites them, and the private helpers use them. Reading one before
     * the first convert throws UninitializedPropertyAccessException.
     */
    lateinit var pointDown: TextView
    lateinit var tvPointOrderTotal:TextView
    lateinit var tvExchangeState:TextView
    lateinit var tvRefundState:TextView
    lateinit var tvOrderState:TextView
    lateinit var tvGetOk:TextView
    lateinit var tvApplyService:TextView
    lateinit var tvDetail:TextView
    lateinit var tvCallShop:TextView
    lateinit var tvPointGetGoodsCode:TextView
    lateinit var tvDeleteOrder:TextView
    lateinit var tvOrderGoPay:TextView
    lateinit var tvCancelOrder:TextView
    lateinit var tvOpenBill:TextView
    lateinit var tvOrderListMore:TextView
    /**
     * Null holders or records are skipped. Rows are reused, so a view whose visibility or text no
     * branch sets keeps the value from the previous record shown in that holder; keep that in mind
     * when adding states.
     */
    override fun convert(helper: BaseViewHolder?, item: Record?) {
        if (helper != null && item != null) {
            // In after-sales mode the whole button bar is hidden. Later branches still toggle the
            // buttons inside it, but those changes have no visible effect.
            if (isAfterMarkerList){
                helper.getView<FrameLayout>(R.id.fl_operation_button).visibility = View.GONE
            }

            // The shop title depends on platform. 200 gives the market name plus a fixed suffix,
            // 400 gives a fixed name, and 500 gives the market name joined to the device name,
            // with a null name becoming an empty string. Any other platform leaves the title
            // unchanged.
            if (item.platform==200){
                helper.setText(R.id.tv_order_num, (item.marketName?:"")+"会员中心")
            }else if (item.platform==400){
                helper.setText(R.id.tv_order_num,"星河城积分商城")
            }else if (item.platform==500){
                helper.setText(R.id.tv_order_num, (item.marketName?:"") + (item.deviceNumName?:""))
            }
            // The image URL is a fixed host prefix concatenated with goodsImg. A null goodsImg
            // becomes the text "null" inside the URL.
            ImageLoaderManager.getInstance().load(
                BaseApplication.instance,
                 "https://img.shop.example/" + item.goodsImg,
                helper.getView<ImageView>(R.id.iv_main_url)
            )
            helper.setText(R.id.tv_goods_name, item.goodsName)
            helper.setText(R.id.tv_goods_model, item.sku)
            // pointDown must be assigned before setExchangeState or setRefundState run, because
            // both hide it in after-sales mode.
            pointDown = helper.getView<TextView>(R.id.tv_point_down)
            var pointTotal = ""
            // A non-zero integralValue adds a bold points suffix to the cash price line. For
            // example, 50 gives "+50乐乐币" after the paid amount. Zero adds nothing.
            if (item.integralValue!=0){
                pointTotal = "<b><tt>+"+item.integralValue+"乐乐币<b><tt>"
            }
            // For cash payType 100 the line shows original price, deduction and amount payable as
            // HTML. The prices go through MathUtils.formatDouble, while memberDiscountAmount is
            // concatenated exactly as it is. This variant puts two spaces after the deduction
            // inside the grey span.
            if (item.payType==100){
                val str =
                    "总价<font color='#999999'>¥"+MathUtils.formatDouble(
                        item.originalPrice
                    )+"</font> 抵扣<font color='#999999'>¥"+ item.memberDiscountAmount +"  "+"</font>实付款<b><tt>¥"+MathUtils.formatDouble(
                        item.oughtToAmount?.toDouble()
                    )+"</tt></b>"+pointTotal
                pointDown .text = Html.fromHtml(str)
            }else if (item.payType==200){
                // payType 200 builds the same three-part line without the extra spaces. Any
                // payType other than 100, 200 or 300 leaves pointDown's previous text in place.
                val str ="总价<font color='#999999'>¥"+MathUtils.formatDouble(
                    item.originalPrice
                )+"</font>抵扣<font color='#999999'>¥"+item.memberDiscountAmount+"</font>实付款<b><tt>¥"+MathUtils.formatDouble(
                    item.oughtToAmount?.toDouble()
                )+"</tt></b>"+pointTotal
                pointDown .text = Html.fromHtml(str)
            }else if (item.payType==300){
                 // A points-only payment (payType 300) replaces the whole line with just the
                 // points paid. For example, integralValue 120 shows "支付：120乐乐币".
                 pointTotal="支付：<b><tt>"+item.integralValue+"乐乐币</tt></b>"
                pointDown .text = Html.fromHtml(pointTotal)
            }
            // All remaining views are fetched here, before the after-sales dispatch below, because
            // the helpers write to these fields.
            tvPointOrderTotal = helper.getView<TextView>(R.id.tv_point_order_total)
            tvExchangeState = helper.getView<TextView>(R.id.tv_state_ing)
            tvRefundState = helper.getView<TextView>(R.id.tv_refund_state)

            tvOrderState = helper.getView<TextView>(R.id.tv_order_state)
            tvGetOk = helper.getView<TextView>(R.id.tv_point_get_ok)
            tvApplyService = helper.getView<TextView>(R.id.tv_point_cancel)
            tvDetail = helper.getView<TextView>(R.id.tv_check_detail)
            tvCallShop = helper.getView<TextView>(R.id.tv_call_shop)
            tvPointGetGoodsCode = helper.getView<TextView>(R.id.tv_point_get_goods_code)
            tvDeleteOrder = helper.getView<TextView>(R.id.tv_point_delete_order)
            tvOrderGoPay = helper.getView<TextView>(R.id.tv_order_go_pay)
            tvCancelOrder = helper.getView<TextView>(R.id.tv_order_list_cancel_order)
            tvOpenBill = helper.getView<TextView>(R.id.tv_order_list_open_bill)
            tvOrderListMore = helper.getView<TextView>(R.id.tv_order_list_more)

            // The ids choose the badge. An exchange id alone shows the exchange status, and a
            // refund id alone shows the refund status.
            if(item.exchangeId != null && item.orderRefundId == null){//换货申请的订单

                setExchangeState(item)

            }
            if(item.orderRefundId != null && item.exchangeId == null){//退货退款申请的订单

                setRefundState(item)
            }

            // When both ids exist, exchange states 100, -100 and -200 (the failure badge) give way
            // to the refund badge, unless the refund was cancelled (101) or rejected (201). For
            // example, exchangeState -100 with refundState 200 shows "退款中", while exchangeState
            // 200 always shows the exchange badge.
            if(item.orderRefundId != null && item.exchangeId != null){//换货和退货都申请的订单

                if(item.exchangeState == 100||item.exchangeState == -100
                    ||item.exchangeState == -200){

                    if(item.refundState == 101||item.refundState == 201){
                        setExchangeState(item)
                    }else{
                        setRefundState(item)

                    }

                }else{
                    setExchangeState(item)
                }
            }
            // With no after-sales record, both badges are hidden explicitly so a reused row does
            // not keep an old badge.
            if(item.orderRefundId==null&&item.exchangeId==null){
                tvExchangeState.visibility = View.GONE
                tvRefundState.visibility = View.GONE
            }

            // The pay button is reset here so that only state 100 below turns it back on.
            tvOrderGoPay.visibility = View.GONE
            // This block runs after the after-sales helpers, so any button visibility it sets
            // overrides theirs. For example, state 300 shows tvGetOk even after an exchange state
            // hid it. Status text is written only outside after-sales mode, which keeps the
            // helper's "换货" or "退货退款" label there.
            when(item.state){
                // Awaiting payment: only cancel and pay are offered, and every other action is
                // hidden.
                100 ->{//待支付
                    tvPointGetGoodsCode.visibility = View.GONE
                    tvOpenBill.visibility = View.GONE
                    tvOrderListMore.visibility = View.GONE
                    tvApplyService.visibility = View.GONE
                    tvGetOk.visibility = View.GONE
                    tvCancelOrder.visibility = View.VISIBLE
                    tvCallShop.visibility = View.GONE
                    tvDeleteOrder.visibility = View.GONE
                    tvOrderGoPay.visibility = View.VISIBLE
                    if (!isAfterMarkerList){
                        helper.setText(R.id.tv_order_state, "待支付")
                    }
                }
                // This state offers contact with the shop. The invoice and more buttons start
                // hidden and can be turned on only by the platform 400 branch.
                200 -> {
                    tvCancelOrder.visibility = View.GONE
                    tvOrderListMore.visibility = View.GONE
                    tvCallShop.visibility = View.VISIBLE
                    tvDeleteOrder.visibility = View.GONE
                    tvGetOk.visibility = View.GONE
                    tvApplyService.visibility = View.GONE
                    tvOpenBill.visibility = View.GONE
                    // Only platform 400 may show the invoice button in this state. Other
                    // platforms keep it hidden.
                    when (item.platform) {
                        500 -> {
                            tvOpenBill.visibility = View.GONE
                        }
                        400 -> {
                            tvOpenBill.visibility = if (item.payType == 300) {
                                View.GONE
                            } else {
                                if (item.invoiceShowFlag) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            }
                            // The more button is tied to the invoice button: it is shown exactly
                            // when an invoice can be opened.
                            if (tvOpenBill.visibility == View.VISIBLE) {
                                tvOrderListMore.visibility = View.VISIBLE
                            } else {
                                tvOrderListMore.visibility = View.GONE
                            }
                        }
                    }


                    // Shipping 100 shows the pickup-code button and the awaiting-pickup label, and
                    // 200 shows awaiting shipment. Other shipping values change neither, so the
                    // previous row's values stay.
                    if (!isAfterMarkerList){
                        if (item.shipping==100){
                            tvPointGetGoodsCode.visibility = View.VISIBLE
                            helper.setText(R.id.tv_order_state, "待提货")

                        }else if (item.shipping==200){
                            tvPointGetGoodsCode.visibility = View.GONE
                            helper.setText(R.id.tv_order_state, "待发货")
                        }
                    }

                }
                // Confirm-receipt is shown here. The invoice rule below is the same one used by
                // the completed states: hidden for points-only payment, otherwise shown when
                // invoiceShowFlag is true.
                300 -> {
                    tvCancelOrder.visibility = View.GONE
                    tvOpenBill.visibility = View.GONE
                    tvOrderListMore.visibility = View.GONE
                    tvDeleteOrder.visibility = View.GONE
                    tvGetOk.visibility = View.VISIBLE
                    tvApplyService.visibility = View.GONE
                    // tvOpenBill was set to GONE a few lines earlier, so only the invoiceShowFlag
                    // case actually changes it.
                    if (item.payType == 300) {
                        tvOpenBill.visibility = View.GONE
                    } else {
                        if (item.invoiceShowFlag) {
                            tvOpenBill.visibility = View.VISIBLE
                        } else {
                            tvOpenBill.visibility = View.GONE
                        }
                    }
                    if (tvOpenBill.visibility == View.VISIBLE) {
                        tvOrderListMore.visibility = View.VISIBLE
                    } else {
                        tvOrderListMore.visibility = View.GONE
                    }
                    if (!isAfterMarkerList){
                        if (item.shipping==100){
                            helper.setText(R.id.tv_order_state, "待提货")
                        }else if (item.shipping==200){
                            // Shipping 200 at this state reads as awaiting receipt, where the
                            // previous state read as awaiting shipment.
                            helper.setText(R.id.tv_order_state, "待收货")
                        }
                    }

                }
                // Completed orders offer after-sales service and contact with the shop. Delete is
                // shown only when the invoice button is hidden; otherwise the more button is shown
                // in its place. For example, payType 300 always ends with delete visible.
                400 ->{ // 已完成
                    if (!isAfterMarkerList){
                        helper.setText(R.id.tv_order_state, "已完成")
                    }

                    tvPointGetGoodsCode.visibility = View.GONE
                    tvGetOk.visibility = View.GONE
                    tvDeleteOrder.visibility = View.GONE
                    tvApplyService.visibility = View.VISIBLE
                    tvCallShop.visibility = View.VISIBLE
                    tvCancelOrder.visibility = View.GONE
                    if (item.payType == 300) {
                        tvOpenBill.visibility = View.GONE
                    } else {
                        if (item.invoiceShowFlag) {
                            tvOpenBill.visibility = View.VISIBLE
                        } else {
                            tvOpenBill.visibility = View.GONE
                        }
                    }
                    if (tvOpenBill.visibility == View.VISIBLE) {
                        tvOrderListMore.visibility = View.VISIBLE
                    } else {
                        tvOrderListMore.visibility = View.GONE
                        tvDeleteOrder.visibility = View.VISIBLE
                    }

                }
                // This branch has the same rules as state 400, including the choice between delete
                // and the more button.
                500 -> {//已完成
                    if (!isAfterMarkerList){
                        helper.setText(R.id.tv_order_state, "已完成")
                    }

                    tvPointGetGoodsCode.visibility = View.GONE
                    tvGetOk.visibility = View.GONE
                    tvDeleteOrder.visibility = View.GONE
                    tvApplyService.visibility = View.VISIBLE
                    tvCallShop.visibility = View.VISIBLE
                    tvCancelOrder.visibility = View.GONE
                    if (item.payType==300) {
                        tvOpenBill.visibility = View.GONE
                    }else {
                        if (item.invoiceShowFlag){
                            tvOpenBill.visibility = View.VISIBLE
                        }else{
                            tvOpenBill.visibility = View.GONE
                        }
                    }
                    if(tvOpenBill.visibility == View.VISIBLE){
                        tvOrderListMore.visibility = View.VISIBLE
                    }else{
                        tvOrderListMore.visibility = View.GONE
                        tvDeleteOrder.visibility = View.VISIBLE
                    }

                }
                // This branch also repeats the state 400 rules, so a change made to one of these
                // completed-order branches has to be copied to the others.
                600 -> {
                    if (!isAfterMarkerList){
                        helper.setText(R.id.tv_order_state, "已完成")
                    }

                    tvPointGetGoodsCode.visibility = View.GONE
                    tvGetOk.visibility = View.GONE
                    tvDeleteOrder.visibility = View.GONE
                    tvApplyService.visibility = View.VISIBLE
                    tvCallShop.visibility = View.VISIBLE
                    tvCancelOrder.visibility = View.GONE
                    if (item.payType==300) {
                        tvOpenBill.visibility = View.GONE
                    }else {
                        if (item.invoiceShowFlag){
                            tvOpenBill.visibility = View.VISIBLE
                        }else{
                            tvOpenBill.visibility = View.GONE
                        }
                    }
                    if(tvOpenBill.visibility == View.VISIBLE){
                        tvOrderListMore.visibility = View.VISIBLE
                    }else{
                        tvOrderListMore.visibility = View.GONE
                        tvDeleteOrder.visibility = View.VISIBLE
                    }

                }
                // Closed trade: only delete is left. The pickup-code and call-shop buttons are not
                // touched here, so they keep their previous visibility.
                700 -> {//交易关闭
                    tvCancelOrder.visibility = View.GONE
                    tvOrderGoPay.visibility = View.GONE
                    tvOpenBill.visibility = View.GONE
                    tvOrderListMore.visibility = View.GONE
                    if (!isAfterMarkerList){
                        helper.setText(R.id.tv_order_state, "交易关闭")
                    }
                    tvDeleteOrder.visibility = View.VISIBLE
                    tvApplyService.visibility =View.GONE
                    tvGetOk.visibility =View.GONE
                }
                // Expired: every action except delete is hidden. This state also makes
                // setRefundState hide a refund-success badge.
                800 -> {//已过期
                    tvCancelOrder.visibility = View.GONE
                    tvOpenBill.visibility = View.GONE
                    tvOrderListMore.visibility = View.GONE
                    tvApplyService.visibility = View.GONE
                    tvGetOk.visibility =View.GONE
                    tvPointGetGoodsCode.visibility =View.GONE
                    tvCallShop.visibility = View.GONE
                    tvDeleteOrder.visibility = View.VISIBLE
                    if (!isAfterMarkerList){
                        helper.setText(R.id.tv_order_state, "已过期")
                    }
                }
                -2,-1->{
                    // The negative states -2 and -1 display as completed and follow the same
                    // invoice, more and delete rules as state 400.
                    if (!isAfterMarkerList){
                        helper.setText(R.id.tv_order_state, "已完成")
                    }
                    tvPointGetGoodsCode.visibility =View.GONE
                    tvGetOk.visibility =View.GONE
                    tvDeleteOrder.visibility = View.GONE
                    tvApplyService.visibility =View.VISIBLE
                    tvCallShop.visibility = View.VISIBLE
                    tvCancelOrder.visibility =View.GONE
                    if (item.payType==300) {
                        tvOpenBill.visibility = View.GONE
                    }else {
                        if (item.invoiceShowFlag){
                            tvOpenBill.visibility = View.VISIBLE
                        }else{
                            tvOpenBill.visibility = View.GONE
                        }
                    }
                    if(tvOpenBill.visibility == View.VISIBLE){
                        tvOrderListMore.visibility = View.VISIBLE
                    }else{
                        tvOrderListMore.visibility = View.GONE
                        tvDeleteOrder.visibility =View.VISIBLE
                    }

                }

            }
            when(item.platform){
                500 -> {
                }
                400 -> {
                }
            }

            // These ids are passed to the adapter's item child click listener, where the host
            // tells actions apart by view id. Ids such as tv_point_to_pay are registered even
            // though this method never fetches or changes their views.
            helper.addOnClickListener(R.id.tv_order_list_more)
            helper.addOnClickListener(R.id.ll_point_item_click)
            helper.addOnClickListener(R.id.tv_point_to_pay)
            helper.addOnClickListener(R.id.tv_point_cancel)
            helper.addOnClickListener(R.id.tv_check_detail)
            helper.addOnClickListener(R.id.tv_call_shop)
            helper.addOnClickListener(R.id.tv_point_get_goods_code)
            helper.addOnClickListener(R.id.ll_order_title1)
            helper.addOnClickListener(R.id.tv_point_delete_order)
            helper.addOnClickListener(R.id.tv_order_list_open_bill)
            helper.addOnClickListener(R.id.tv_order_list_more)
            helper.addOnClickListener(R.id.tv_order_list_cancel_order)
        }

    }
    /*
          *换货申请的订单
         */
    private fun setExchangeState(item: Record?){
        // The item is never null when called from convert; the guard only covers the nullable
        // parameter. The refund badge is hidden first because only one after-sales badge is shown
        // at a time.
        if (item != null) {
            tvRefundState.visibility = View.GONE
            // In after-sales mode the price line gives way to the exchange label and the grey
            // status note that each branch below fills in.
            if (isAfterMarkerList){
                pointDown.visibility = View.GONE
                tvOrderState.text="换货"
            }
            when(item.exchangeState){
                -200->{
                    // States -200 and -100 both show the failure badge with a closed-application
                    // note. Unlike the positive states, they leave tvApplyService as it was.
                    tvGetOk.visibility =View.GONE
                    tvExchangeState.text = "换货失败"
                    tvExchangeState.visibility = View.VISIBLE
                    if (isAfterMarkerList){
                        tvPointOrderTotal.visibility = View.VISIBLE

                        // setPadding takes pixels, so the note's inset is not scaled by screen
                        // density.
                        tvPointOrderTotal.setPadding(10,5,5,5)

                        tvPointOrderTotal.setBackgroundColor(Color.parseColor("#F4F6FA"))
                        tvPointOrderTotal.setTextColor(Color.parseColor("#999999"))
                        tvPointOrderTotal.text = "换货申请已关闭"
                    }

                }
                -100->{
                    tvGetOk.visibility =View.GONE
                    tvExchangeState.text = "换货失败"
                    tvExchangeState.visibility = View.VISIBLE
                    if (isAfterMarkerList){
                        tvPointOrderTotal.visibility = View.VISIBLE

                        tvPointOrderTotal.setPadding(10,5,5,5)

                        tvPointOrderTotal.setBackgroundColor(Color.parseColor("#F4F6FA"))
                        tvPointOrderTotal.setTextColor(Color.parseColor("#999999"))
                        tvPointOrderTotal.text = "换货申请已关闭"
                    }
                }
                // State 100 also uses the failure badge, but its note says the platform rejected
                // the request and invites a new application.
                100->{
                    tvGetOk.visibility =View.GONE
                    tvApplyService.visibility =View.GONE
                    tvExchangeState.text = "换货失败"
                    tvExchangeState.visibility = View.VISIBLE

                    if (isAfterMarkerList) {
                        tvPointOrderTotal.visibility = View.VISIBLE

                        tvPointOrderTotal.setPadding(10, 5, 5, 5)

                        tvPointOrderTotal.setBackgroundColor(Color.parseColor("#F4F6FA"))
                        tvPointOrderTotal.setTextColor(Color.parseColor("#999999"))
                        tvPointOrderTotal.text = "平台拒绝了您的请求,如果需要请重新申请"
                    }
                }
                // States 200 through 400 all show the in-exchange badge. Only the note changes
                // along the steps: waiting for the platform, approved so fill in logistics, user
                // shipped, platform received, platform shipped.
                200->{

                    tvGetOk.visibility =View.GONE
                    tvApplyService.visibility =View.GONE
                    tvExchangeState.text = "换货中"
                    tvExchangeState.visibility = View.VISIBLE

                    if (isAfterMarkerList) {
                        tvPointOrderTotal.visibility = View.VISIBLE

                        tvPointOrderTotal.setPadding(10, 5, 5, 5)

                        tvPointOrderTotal.setBackgroundColor(Color.parseColor("#F4F6FA"))
                        tvPointOrderTotal.setTextColor(Color.parseColor("#999999"))
                        tvPointOrderTotal.text = "等待平台处理~"
                    }
                }
                // Like the neighbouring states, this branch shows the badge itself.
                310->{
                    tvGetOk.visibility =View.GONE
                    tvApplyService.visibility =View.GONE

                    tvExchangeState.text = "换货中"
                    tvExchangeState.visibility = View.VISIBLE
                    if (isAfterMarkerList) {
                        tvPointOrderTotal.visibility = View.VISIBLE

                        tvPointOrderTotal.setPadding(10, 5, 5, 5)

                        tvPointOrderTotal.setBackgroundColor(Color.parseColor("#F4F6FA"))
                        tvPointOrderTotal.setTextColor(Color.parseColor("#999999"))
                        tvPointOrderTotal.text = "平台已同意，请尽快填写物流信息"
                    }
                }
                320->{

                    tvGetOk.visibility =View.GONE
                    tvApplyService.visibility =View.GONE
                    tvExchangeState.text = "换货中"
                    tvExchangeState.visibility = View.VISIBLE
                    if (isAfterMarkerList) {
                        tvPointOrderTotal.visibility = View.VISIBLE

                        tvPointOrderTotal.setPadding(10, 5, 5, 5)

                        tvPointOrderTotal.setBackgroundColor(Color.parseColor("#F4F6FA"))
                        tvPointOrderTotal.setTextColor(Color.parseColor("#999999"))
                        tvPointOrderTotal.text = "用户已发货，等待平台签收"
                    }
                }
                330->{
                    tvGetOk.visibility =View.GONE
                    tvApplyService.visibility =View.GONE
                    tvExchangeState.text = "换货中"
                    tvExchangeState.visibility = View.VISIBLE
                    if (isAfterMarkerList) {
                        tvPointOrderTotal.visibility = View.VISIBLE

                        tvPointOrderTotal.setPadding(10, 5, 5, 5)

                        tvPointOrderTotal.setBackgroundColor(Color.parseColor("#F4F6FA"))
                        tvPointOrderTotal.setTextColor(Color.parseColor("#999999"))
                        tvPointOrderTotal.text = "平台已签收，等待平台发货"
                    }

                }
                400->{
                    tvGetOk.visibility =View.GONE
                    tvApplyService.visibility =View.GONE
                    tvExchangeState.text = "换货中"
                    tvExchangeState.visibility = View.VISIBLE
                    if (isAfterMarkerList) {
                        tvPointOrderTotal.visibility = View.VISIBLE

                        tvPointOrderTotal.setPadding(10, 5, 5, 5)

                        tvPointOrderTotal.setBackgroundColor(Color.parseColor("#F4F6FA"))
                        tvPointOrderTotal.setTextColor(Color.parseColor("#999999"))
                        tvPointOrderTotal.text = "平台已发货，请注意查收"
                    }
                }
                // Completed exchange: the badge reads "已换货" and the note says the exchange is
                // finished.
                500->{
                    tvGetOk.visibility =View.GONE
                    tvApplyService.visibility =View.GONE
                    tvExchangeState.text = "已换货"
                    tvExchangeState.visibility = View.VISIBLE
                    if (isAfterMarkerList) {
                        tvPointOrderTotal.visibility = View.VISIBLE

                        tvPointOrderTotal.setPadding(10, 5, 5, 5)

                        tvPointOrderTotal.setBackgroundColor(Color.parseColor("#F4F6FA"))
                        tvPointOrderTotal.setTextColor(Color.parseColor("#999999"))
                        tvPointOrderTotal.text = "换货已完成~"
                    }
                }
                else->{//默认不显示
                    // Any unlisted exchangeState hides the detail button, note and badge. In
                    // after-sales mode the price line and label set above still apply.
                    tvDetail.visibility =View.GONE
                    tvPointOrderTotal.visibility =View.GONE
                    tvExchangeState.visibility =View.GONE
                }
            }
        }
    }

    /*
          *退货退款申请的订单
         */
    private fun setRefundState(item: Record?){
        // This method shares state with setExchangeState through the adapter fields, so it too
        // must run after convert assigns them for the current row.
        if (item != null) {
            if (isAfterMarkerList){
                pointDown.visibility = View.GONE
                tvOrderState.text="退货退款"
            }
            // The exchange badge and the note are hidden up front, so a refund row never shows
            // exchange leftovers from a reused holder.
            tvExchangeState.visibility = View.GONE
            tvPointOrderTotal.visibility = View.GONE
            // Only the refund badge's text and visibility change here; no action button is
            // touched.
            when(item.refundState){
                100->{
                    tvRefundState.visibility = View.VISIBLE
                    tvRefundState.text ="退款已申请"
                }
                101->{
                    tvRefundState.visibility = View.VISIBLE
                    tvRefundState.text ="退款已取消"
                }
                // States 200, 300, 400 and 500 all display the same in-progress text, so the badge
                // cannot tell those steps apart.
                200 -> {
                    tvRefundState.visibility = View.VISIBLE
                    tvRefundState.text ="退款中"
                }
                201->{
                    tvRefundState.visibility = View.VISIBLE
                    tvRefundState.text ="退款已拒绝"
                }
                300->{

                    tvRefundState.visibility = View.VISIBLE
                    tvRefundState.text ="退款中"
                }
                400->{
                    tvRefundState.visibility = View.VISIBLE
                    tvRefundState.text ="退款中"
                }
                500->{
                    tvRefundState.visibility = View.VISIBLE
                    tvRefundState.text ="退款中"
                }
                600->{
                    // A successful refund is shown only when the order is not expired. For
                    // example, refundState 600 with state 800 hides the badge, while state 700
                    // shows "退款成功".
                    if(item.state!=800){

                        tvRefundState.visibility = View.VISIBLE
                        tvRefundState.text ="退款成功"
                    }else{
                        tvRefundState.visibility = View.GONE
                    }
                }
                601->{
                    tvRefundState.visibility = View.VISIBLE
                    tvRefundState.text ="退款失败"

                }
                else->{//默认不显示
                    // An unknown or null refundState hides the badge. The exchange badge is
                    // already hidden, so the row then shows no after-sales badge.
                    tvRefundState.visibility = View.GONE
                }
            }
        }

    }

}
