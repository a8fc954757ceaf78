/*
 * Screen for choosing an after-sale service type. It reads the serialized OrderDetail from the
 * intent extras and shows its image, brand, name and model. Tapping the service row forwards the
 * same order to OrderRequestMoneyActivity.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.OrderDetail

class OrderRequestBackActivity : BaseActivity() {

    /**
     * Set only in initView when the intent carries extras, and onClickEvent reads it, so the
     * screen expects an orderDetail extra.
     */
    lateinit var order: OrderDetail
    override fun contentViewId() = R.layout.activity_order_request_back

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "选择服务类型"
        // The back arrow and the service row both go through ClickProxy to onClickEvent.
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_jump).setOnClickListener(ClickProxy(this))


        intent.extras?.let {
            // The cast throws if the orderDetail extra is absent or is not an OrderDetail.
            order = it.getSerializable("orderDetail") as OrderDetail
            ImageLoaderManager.getInstance().load(BaseApplication.instance, order.goodsImg, findViewById<RoundedImageView>(R.id.sdv_icon))
            findViewById<TextView>(R.id.tv_brandName).text = order.brandName
            findViewById<TextView>(R.id.tv_product_title).text = order.goodsName
            findViewById<TextView>(R.id.tv_size).text = order.model
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            R.id.rl_jump -> {
                val bundle = Bundle()
                bundle.putSerializable("orderDetail", order)
                // The next screen gets the same order plus a type name for the refund request.
                bundle.putString("typeName", "申请退款")
                startActivity(bundle, OrderRequestMoneyActivity::class.java)
            }
        }
    }
}
