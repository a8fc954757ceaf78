/*
 * Shows the result of a points redemption order and the pickup QR code for it. initView reads the
 * order id and type from the intent extras and routes the back and check-order buttons through
 * ClickProxy to onClickEvent. loadData asks PointVm for the order's QR code data and hands the
 * result to qrCodeObserve, which fills in the amount, QR image and pickup details. Both loadData
 * and the click handler read order and type, so initView must set them before either one runs.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.get_goods.detail.GoodsStockDetailActivity
import com.sylevan.yhmalls.module_mine.points.bean.QrCodeBean
import com.sylevan.yhmalls.module_mine.points.vm.PointVm

/**
 * 兑换Class:  兑换处理Activity
 *
 */

class PointOrderResultActivity : BaseActivity() {

    /**
     * Redeemed order id taken from the extras; Bundle.getLong gives 0 when the "orderId" key is
     * missing.
     */
    private var order: Long = 0L
    /**
     * Picks which detail screen the check-order button opens: 3 opens the goods stock detail and
     * any other value opens the pay order detail.
     */
    private var type: Int = 0
    /**
     * Created on first use in loadData, so this activity instance keeps one PointVm.
     */
    private val pointVm by lazy { PointVm() }
    override fun contentViewId(): Int = R.layout.activity_point_order_result

    override fun initView(savedInstanceState: Bundle?) {

         val bundle=intent.extras
        // Extras must be present or the !! throws; a missing key only yields 0.
        order= bundle!!.getLong("orderId")
        type= bundle.getInt("type")
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<Button>(R.id.bt_check_order).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_title).text="兑换结果"
    }

    override fun loadData() {
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is active.
        pointVm.postPayQrCode(order).observe(this,qrCodeObserve)
    }

    override fun onClickEvent(view: View) {
        val id = view.id
        if (id == R.id.header_left) {finish()}
        else if (id==R.id.bt_check_order){
            if (type==3){
                //跳转到订单详情
                val bundle = Bundle()
                // GoodsStockDetailActivity takes the id as a string under "key", while the other
                // branch uses "orderId".
                bundle.putString("key", order.toString())
                startActivity(bundle, GoodsStockDetailActivity::class.java)
            }else{
                //跳转到订单详情
                val bundle = Bundle()
                bundle.putString("orderId", order.toString())
                startActivity(bundle, PayOrderDetailsActivity::class.java)
            }
        }
    }
    /**
     * 兑换码抓取观察者
     */
    private val qrCodeObserve = object : ResponseObserver<QrCodeBean>() {
        override fun value(value: QrCodeBean?) {
            //解析数据
            if (value!=null){
                // Both amount views show the same integralValue, so a value of 500 gives
                // "订单金额:500积分" here and "500积分" below.
                findViewById<TextView>(R.id.tv_order_money).text="订单金额:${value.integralValue}积分"
                findViewById<TextView>(R.id.tv_point_color).text="${value.integralValue}积分"
                // Loads with the application context rather than this activity.
                ImageLoaderManager.getInstance().load(BaseApplication.instance,value.qrImg,findViewById<ImageView>(R.id.iv_point_qr_code))
                // A null optional field leaves that view's layout text unchanged.
                value.pickUpTime?.let { findViewById<TextView>(R.id.tv_get_time).text="取货时间:$it" }
                value.address?.let { findViewById<TextView>(R.id.tv_get_address).text="取货地点:$it" }
                value.orderNo?.let { findViewById<TextView>(R.id.tv_order_num).text="取货订单:$it" }

            }

        }

        override fun netError(msg: String) {
            BoxLifeToast.info(msg)
        }

        override fun handleError(code: String, msg: String) {
            // Code and message are joined with no separator, so code "E1" and message "fail" show
            // as "E1fail".
            BoxLifeToast.info(code + msg)
        }
    }
}
