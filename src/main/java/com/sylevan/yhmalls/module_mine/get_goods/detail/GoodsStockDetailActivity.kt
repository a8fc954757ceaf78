/*
 * Shows the pickup-code screen for one order, whose id and delivery type arrive as intent extras;
 * a missing id shows an error toast and closes the screen. loadData uses mViewModel, which
 * initData assigns, and picks one of two view-model requests by deliveryType; the matching
 * observer then fills the same shared views. On the deliveryType 200 path, the observer keeps the
 * detail for the call button and draws a QR bitmap from the pickup code. Unless that order's state
 * is final, it also posts reloadRunnable to run loadData 8000 ms later, so the screen polls until
 * then, and onDestroy removes that pending callback. The other path fills the views once per
 * response and never schedules a reload.
 */
package com.sylevan.yhmalls.module_mine.get_goods.detail

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.CodeCreator
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.get_goods.bean.QRCodeOrderBean
import com.sylevan.yhmalls.module_mine.points.bean.NewPointOrderDetail
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

@Route(path = "/mine/GoodsStockDetailActivity")
class GoodsStockDetailActivity : BaseActivity() {

    /**
     * Stays empty when the extra is absent or blank, which initData treats as invalid input.
     */
    private var mOrderId: String = ""
    /**
     * Only the value 200 selects the point-order path in loadData and onClickEvent; 0, the
     * default, and any other value take the QR-code order path.
     */
    private var deliveryType = 0
    /**
     * Must be assigned in initData before loadData runs, because loadData reads it without a
     * check.
     */
    private lateinit var mViewModel: GoodsStockDetailVM
    /**
     * A single shared instance, so the removeCallbacks call in onDestroy matches exactly the
     * runnable that pointOrderObserve posted.
     */
    private val reloadRunnable = Runnable { loadData() }
    /**
     * Assigned only in pointOrderObserve; reading it before the first non-null response throws,
     * and onClickEvent's catch turns that into the no-phone toast.
     */
    private lateinit var pointOrderDetail: NewPointOrderDetail

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel = ViewModelProvider(this)[GoodsStockDetailVM::class.java]
        val intent = this.intent
        if (intent != null) {
            // A null extra becomes "", so the single check below covers both a missing id and an
            // empty one.
            mOrderId = intent.getStringExtra("key") ?: ""
            deliveryType = intent.getIntExtra("deliveryType", 0)
        }
        if (mOrderId == "") {
            BoxLifeToast.error("系统参数异常")
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both buttons go through ClickProxy(this); their ids are handled in onClickEvent.
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.callphone).setOnClickListener(ClickProxy(this))
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "提货码"
    }

    override fun contentViewId(): Int {
        return R.layout.activity_goods_stock_detail
    }

    override fun onDestroy() {
        // Drops any reload still queued on this view so loadData is not triggered after
        // destruction; the safe call skips this if the view is not found.
        findViewById<RelativeLayout>(R.id.rlmengceng)?.removeCallbacks(reloadRunnable)
        super.onDestroy()
    }

    override fun loadData() {
        // For example, deliveryType 200 calls postOrderDetail with pointOrderObserve, while 0 or
        // 100 calls getQRCodeOrderDetail with mOrderObserver. Each call observes with this
        // activity as lifecycle owner.
        if (deliveryType == 200) {
            mViewModel.postOrderDetail(mOrderId).observe(this, pointOrderObserve)
        } else {
            mViewModel.getQRCodeOrderDetail(mOrderId).observe(this, mOrderObserver)
        }
    }


    /**
     * item中间画一条线
     */
    fun setMiddleLine(textview: TextView?) {
        if (textview == null) {
            return
        }
        val paint = textview.paint
        // Assigning flags replaces all existing paint flags, leaving exactly strike-through and
        // anti-aliasing set.
        paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    /**
     * 点击效果
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.callphone -> {
                // Only the point-order detail carries marketTel, so every other delivery type just
                // shows the no-phone toast.
                if (deliveryType == 200) {
                    try {
                        // If pointOrderDetail is not yet assigned, reading it here throws, and the
                        // catch below shows the no-phone toast instead of asking for permission.
                        pointOrderDetail.let {
                            // Requests CALL_PHONE at runtime; on denial it shows an error toast,
                            // and on grant it dials the stored marketTel.
                            AndPermission.with(this).runtime().permission("android.permission.CALL_PHONE")
                                .onDenied(Action<List<String>> { BoxLifeToast.error("申请打电话权限失败") })
                                .onGranted(Action<List<String>> { _ -> AppUtil.dial(it.marketTel) })
                                .start()
                        }
                    } catch (e: Exception) {
                        BoxLifeToast.info("暂无电话")
                    }
                } else {
                    BoxLifeToast.info("暂无电话")
                }
            }
        }
    }

    val pointOrderObserve = object : ResponseObserver<NewPointOrderDetail>() {
        override fun value(value: NewPointOrderDetail?) {
            if (value == null) {
                return
            }
            // Kept for the call button in onClickEvent; a null response returns above and leaves
            // any earlier value in place.
            pointOrderDetail = value
            // The product image URL is built by prefixing goodsImg with a fixed base URL.
            ImageLoaderManager.getInstance().load(
                this@GoodsStockDetailActivity,
                "https://img.example/" + value.goodsImg,
                findViewById<SimpleDraweeView>(R.id.simpleDraweeView)
            )
            findViewById<TextView>(R.id.tvname).text = value.goodsName
            findViewById<TextView>(R.id.tv_modle).text =
                (value.sku ?: "") + "    x1"
            // Platforms 500 and 200 differ only in the tip text and share the same address lines;
            // any other platform leaves these three views as they were.
            if (value.platform == 500) {
                findViewById<TextView>(R.id.tvtips).text = "请在礼品柜扫描口处展示二维码"
                findViewById<TextView>(R.id.tv_device_address).text =
                    "取货地点：" + (value.positionDes ?: "")
                findViewById<TextView>(R.id.tv_market_address).text =
                    value.marketAddress.let { value.marketAddress } ?: ""

            } else if (value.platform == 200) {
                findViewById<TextView>(R.id.tvtips).text = "请在取件处向工作人员出示取件码"

                findViewById<TextView>(R.id.tv_device_address).text =
                    "取货地点：" + (value.positionDes ?: "")
                findViewById<TextView>(R.id.tv_market_address).text =
                    value.marketAddress.let { value.marketAddress } ?: ""
            }
            // The QR bitmap is generated locally from getCode at 280 dp square, converted to
            // pixels for the application's display.
            val mBitmap = CodeCreator.crateQrCode(
                value.getCode, ScreenUtil.dip2px(
                    BaseApplication.instance,
                    280f
                ), ScreenUtil.dip2px(BaseApplication.instance, 280f)
            )
            mBitmap.apply {
                // Glide puts the generated bitmap into img_qrcode.
                Glide.with(BaseApplication.instance).load(mBitmap)
                    .into(findViewById<SimpleDraweeView>(R.id.img_qrcode))
            }
            findViewById<TextView>(R.id.tv_shell_code).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.tv_shell_code).text =
                value.getCode
            findViewById<LinearLayout>(R.id.llstatusframe).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.tv_create_time).text =
                value.createTime
            findViewById<LinearLayout>(R.id.ll_what).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.ll_need_see).visibility =
                View.GONE

            // The unit depends on platform: 400 or 500 gives 乐乐币, anything else gives 积分. For
            // example, integralValue 120 on platform 500 shows "120 乐乐币 ".
            findViewById<TextView>(R.id.tv_jifen).text =
                value.integralValue.toString() + " " + run {
                    if (value.platform == 400 || value.platform == 500) "乐乐币" else "积分"
                } + " "

            // payType 300 hides both the amount label and the amount; any other pay type shows
            // oughtToAmount formatted by MathUtils with a ¥ prefix.
            if (value.payType == 300) {
                findViewById<TextView>(R.id.tv_jine_text).visibility =
                    View.GONE
                findViewById<TextView>(R.id.tv_jine).visibility =
                    View.GONE
            } else {
                findViewById<TextView>(R.id.tv_jine).text =
                    "¥" + MathUtils.formatDouble(value.oughtToAmount)
            }

            findViewById<TextView>(R.id.tv_orderNo).text =
                "订单编号：" + value.id

            findViewById<TextView>(R.id.tv_orderdate).text =
                "到期时间：" + value.takeDueDate

            findViewById<TextView>(R.id.tv_mobile).text =
                "手机号：" + AppUtil.getPhone()

            //待提货
            when (value.state) {
                200, 300 -> {
                    findViewById<TextView>(R.id.tvdaodian).setTextColor(
                        Color.parseColor("#C0C0C0")
                    )
                    findViewById<TextView>(R.id.tvdaodian).setBackgroundResource(R.drawable.gray_circyle)
                    findViewById<TextView>(R.id.tvwancheng).setTextColor(
                        Color.parseColor("#C0C0C0")
                    )
                    findViewById<TextView>(R.id.tvwancheng).setBackgroundResource(R.drawable.gray_circyle)

                    findViewById<TextView>(R.id.tv_state).text = "待提货"
                    findViewById<TextView>(R.id.tv_state).setTextColor(
                        Color.parseColor("#4A92FF")
                    )
                }
                //已过期
                2000 -> {
                    // Expired: swaps the status frame for the expired frame, shows the overlay and
                    // expired badge, and strikes through the pickup code in grey.
                    findViewById<LinearLayout>(R.id.llstatusframe).visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.llguoqi).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.mengceng).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.img_status).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.img_status).setBackgroundResource(R.drawable.three_icon_xiangqingyguoqi)
                    findViewById<TextView>(R.id.tv_h_x).text = "已过期"
                    findViewById<TextView>(R.id.tv_state).text = "已过期"
                    this@GoodsStockDetailActivity.setMiddleLine(
                        findViewById<TextView>(R.id.tv_shell_code)
                    )
                    findViewById<TextView>(R.id.tv_shell_code).setTextColor(
                        Color.parseColor("#999999")
                    )
                    // Returning here skips the postDelayed at the end, so no further reload is
                    // scheduled.
                    return
                }
                400, 500, 600 -> {
                    // Completed: colours both progress circles blue, marks the state green, and
                    // shows the overlay with the picked-up badge.
                    findViewById<TextView>(R.id.tvdaodian).setTextColor(
                        Color.parseColor("#7AA8FF")
                    )
                    findViewById<TextView>(R.id.tvdaodian).setBackgroundResource(R.drawable.blue_circyle)
                    findViewById<TextView>(R.id.tvwancheng).setTextColor(
                        Color.parseColor("#7AA8FF")
                    )
                    findViewById<TextView>(R.id.tvwancheng).setBackgroundResource(R.drawable.blue_circyle)

                    findViewById<TextView>(R.id.tv_state).text = "已完成"
                    findViewById<TextView>(R.id.tv_state).setTextColor(
                        Color.parseColor("#46BA2B")
                    )

                    findViewById<View>(R.id.mengceng).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.img_status).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.img_status).setBackgroundResource(R.drawable.three_icon_xiangqingyiti)
                    // The pickup code is struck through and greyed just as in the expired case.
                    this@GoodsStockDetailActivity.setMiddleLine(
                        findViewById<TextView>(R.id.tv_shell_code)
                    )
                    findViewById<TextView>(R.id.tv_shell_code).setTextColor(
                        Color.parseColor("#999999")
                    )
                    // As with the expired branch, returning here ends polling.
                    return
                }
            }

            //8s后刷新一次详情
            // Each pending response queues a reload 8000 ms later, so the screen keeps polling
            // until a final state arrives. States not listed in the when also keep polling.
            findViewById<RelativeLayout>(R.id.rlmengceng).postDelayed(reloadRunnable, 8000)
        }
    }

    /**
     * Response observer for the QR-code order path; it never posts reloadRunnable, so this path
     * shows one response per request.
     */
    private val mOrderObserver = object : ResponseObserver<QRCodeOrderBean>() {
        override fun value(value: QRCodeOrderBean?) {
            if (null != value) {
                // Only the first line item is shown; an empty orderDetail list throws
                // IndexOutOfBoundsException here.
                val goodsDetail = value.orderDetail[0];

                //一条商品的商品图片
                ImageLoaderManager.getInstance().load(
                    this@GoodsStockDetailActivity,
                    goodsDetail.goodsImg,
                    findViewById<SimpleDraweeView>(R.id.simpleDraweeView)
                )
                findViewById<TextView>(R.id.tvname).text = goodsDetail.goodsName
                findViewById<TextView>(R.id.tv_modle).text = goodsDetail.model
                findViewById<TextView>(R.id.tv_state).text = value.orderStatusDesc

                // getCode goes to the same loader used for image URLs, whereas the point-order
                // path draws the QR bitmap locally from its code.
                ImageLoaderManager.getInstance().load(
                    this@GoodsStockDetailActivity,
                    value.getCode,
                    findViewById<SimpleDraweeView>(R.id.img_qrcode)
                )

                if (value.orderStatusDesc == "待提货" || value.orderStatusDesc == "待发货") {
                } else if (value.orderStatusDesc == "处理中") {
                }

                val businessInfoModel = value.businessInfoModel
                // A null businessInfoModel leaves both address views unchanged.
                businessInfoModel?.let {
                    findViewById<TextView>(R.id.tv_device_address).text = "取货地点：" + (businessInfoModel.address ?: "")
                    findViewById<TextView>(R.id.tv_market_address).text = businessInfoModel.placeAdress
                }

                // discountPrice is appended with 元 as plain toString output, without the MathUtils
                // formatting used on the other path.
                findViewById<TextView>(R.id.tv_jine).text = goodsDetail.discountPrice.toString() + "元"
                findViewById<TextView>(R.id.tv_orderNo).text = "订单编号：" + goodsDetail.orderNumber
                // takeDueDate is converted to a string and formatted by
                // DateUtils.timeStamp2yymmrr, while the point-order path shows its due date as
                // received.
                findViewById<TextView>(R.id.tv_orderdate).text =
                    "到期时间：" + DateUtils.timeStamp2yymmrr(value.takeDueDate.toString())
                findViewById<TextView>(R.id.tv_mobile).text = "手机号：" + AppUtil.getPhone()
            }
        }
    }

}
