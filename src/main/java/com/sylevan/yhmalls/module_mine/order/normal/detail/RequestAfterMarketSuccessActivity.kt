/*
 * Shows the screen shown after an after-sales request is submitted, and lets the user withdraw
 * that request. initView reads the request kind and order id from the launching intent, then loads
 * the order detail so that its observer can store the exchange and refund ids. The cancel button
 * opens a confirmation dialog, and closed() then sends a cancel call chosen by type. The matching
 * observer finishes the screen on success or shows a toast on failure.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.CancelRefundParams
import com.sylevan.yhmalls.module_mine.points.bean.NewPointOrderDetail
import com.sylevan.yhmalls.module_mine.points.vm.PointVm

class RequestAfterMarketSuccessActivity : BaseActivity(), ImpIntent {
    /**
     * Request kind from the intent extra "type": 1 makes closed() cancel a refund and 2 makes it
     * cancel an exchange; any other value makes closed() do nothing.
     */
    var type = 0
    val cancelRequestDialog = CancelRequestOrderDialog(this)
    private var pointVm:PointVm= PointVm()
    private var orderId:String = ""
    /**
     * Set only by the detail observer and empty until that response arrives, so calling closed()
     * before then shows the empty-id toast.
     */
    var exchangeId:String? = ""
    var orderRefundId:String? = ""
    /**
     * Copies both ids from the detail response; a null detail leaves the previous values
     * unchanged.
     */
    private val observer:ResponseObserver<NewPointOrderDetail> = object :ResponseObserver<NewPointOrderDetail>(){
        override fun value(value: NewPointOrderDetail?) {
            value?.apply {
                this@RequestAfterMarketSuccessActivity.exchangeId = value.exchangeId
                this@RequestAfterMarketSuccessActivity.orderRefundId = value.orderRefundId
            }
        }
    }
   /**
    * Handles the refund cancellation result: true closes the screen, false shows a failure toast,
    * and null data is ignored with the screen left open.
    */
   val returnMoneyObserver:NewResponseObserver<Boolean> = object :NewResponseObserver<Boolean>(){
       override fun value(value: BaseResponse<Boolean>) {
           value.data?.apply {
               if (this){//请求成功
                   finish()
               }else{
                   BoxLifeToast.info("取消退款失败")
               }
           }
       }
   }
    /**
     * Same handling as returnMoneyObserver, but for the exchange cancellation result.
     */
    val cancelRefundObserve:NewResponseObserver<Boolean> = object :NewResponseObserver<Boolean>(){
        override fun value(value: BaseResponse<Boolean>) {
            value.data?.apply {
                if(this){
                    finish()
                }else{
                    BoxLifeToast.info("取消换货失败")
                }
            }
        }
    }
    override fun contentViewId(): Int {
        return R.layout.activity_request_after_success
    }

    override fun initView(savedInstanceState: Bundle?) {
        if(intent!=null){
            type =  intent.getIntExtra("type",0)
            orderId = intent.getStringExtra("orderId")!!
        }
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_title).text = "申请售后"

        // Skips the detail request when no order id was passed, which leaves both ids empty.
        if (orderId != ""){
            pointVm.postOrderDetail(orderId).observe(this,observer)
        }
        findViewById<Button>(R.id.bt_cancel_request_after_market).setOnClickListener(ClickProxy(this))
    }
    override fun onClickEvent(view: View) {
        when(view.id){
            R.id.header_left->{
                finish()
            }
            R.id.bt_cancel_request_after_market->{
                cancelRequestDialog.show(supportFragmentManager,"delete_order_dialog")
            }
        }
    }
    /**
     * Each branch sends only its own id and passes an empty string for the other. For example,
     * type 2 with exchangeId "E1" sends CancelRefundParams(exchangeId = "E1", orderRefundId = ""),
     * and type 1 sends the refund id with an empty exchange id.
     */
    override fun closed() {
        if (type == 1){
            val refundId = orderRefundId
            // Treats both the empty default and a null from the response as a missing id.
            if (refundId != "" && refundId != null){
                pointVm.cancelReturnMoney(CancelRefundParams(exchangeId = "", orderRefundId = refundId))
                    .observe(this,returnMoneyObserver)
            }else{
                BoxLifeToast.info("orderRefundId为空")
            }

        }else if (type == 2){
            val changeId = exchangeId
            if (changeId != "" && changeId != null){
                pointVm.cancelRefund(CancelRefundParams(exchangeId = changeId, orderRefundId = ""))
                    .observe(this,cancelRefundObserve)
            }else{
                BoxLifeToast.info("exChangeId为空")
            }
        }
    }
}
