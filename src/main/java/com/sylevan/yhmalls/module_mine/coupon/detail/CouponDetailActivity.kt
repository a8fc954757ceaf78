/*
 * Shows one coupon's details and lets the user claim a free coupon or buy a paid one, driven by
 * the CouponDetailParams passed under the "CouponParams" intent extra. initData creates the view
 * model and checks the params. initView wires the clicks to onClickEvent. loadData requests the
 * detail, and couponDetailObserver hands it to data4UI. data4UI stores mCouponDetail, num and
 * maxNum, which the stepper and submit branches of onClickEvent then use for quantity bounds and
 * prices, while chosenCount carries the picked quantity into both the claim and the order
 * requests.
 */
package com.sylevan.yhmalls.module_mine.coupon.detail

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.CouponDetail
import com.sylevan.yhmalls.baselib.bean.CouponDetailParams
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.StringUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.OrderCreate
import java.util.ArrayList

/**
 * Opened through ARouter by this path, so the caller must supply the "CouponParams" extra read in
 * initData.
 */
@Route(path = "/mine/CouponDetailActivity")
class CouponDetailActivity : BaseActivity() {
    /**
     * Taken from the detail's numbers field and subtracted from maxNum to cap the stepper.
     */
    private var num = 0
    /**
     * Taken from maxGet in data4UI; it is also the value that decides whether the stepper is shown
     * at all.
     */
    private var maxNum = 0
    /**
     * Filled by splitting the detail's comma-separated imgs string; only the first entry is ever
     * displayed.
     */
    private val imgList: MutableList<String?> = ArrayList<String?>()
    private var mCouponDetailParams: CouponDetailParams? = null
    /**
     * Starts at 1 and is sent as the quantity by both the claim and the order request, so a user
     * who never touches the stepper claims or buys one coupon.
     */
    private var chosenCount = 1
    private lateinit var mCouponDetailVM: CouponDetailVM
    /**
     * Assigned only in data4UI; the submit branch checks isInitialized so a tap before the detail
     * arrives does nothing.
     */
    private lateinit var mCouponDetail: CouponDetail
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mCouponDetailVM =
            ViewModelProvider(this).get(CouponDetailVM::class.java)

        mCouponDetailParams =
            intent.getSerializableExtra("CouponParams") as CouponDetailParams
        if (mCouponDetailParams != null)
        {
            // fromWhere 1 hides the bottom bar, and data4UI later also hides the stepper for the
            // same value.
            if (mCouponDetailParams!!.fromWhere==1){
                findViewById<RelativeLayout>(R.id.rl_bottom).visibility=GONE
            }

            // A couponId of 0 is treated as invalid: the user sees an error toast and the screen
            // closes before any request is made.
            if (mCouponDetailParams!!.couponId==0L) {
                BoxLifeToast.error("系统参数异常")
                finish()
            }
        } else {
            BoxLifeToast.error("系统参数异常")
            finish()
        }
    }

    override fun contentViewId(): Int {
        return R.layout.activity_coupon_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Each listener is a ClickProxy wrapping this activity, which routes the taps into
        // onClickEvent below.
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_get).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_sub).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_add).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_share).visibility = GONE
        val title = findViewById<TextView>(R.id.tv_title)
        title.text = "优惠券详情"
    }

    override fun onClickEvent(view: View) {
        super.onClickEvent(view)
        val viewId = view.id
        if (viewId == R.id.header_left) {
            finish()
        } else if (viewId == R.id.tv_get) {
            //领券
            if (!AppUtil.isLogin()) {
                ARouter.getInstance().build("/common/LoginNewActivity")
                    .navigation()
                return
            }
            // The indicator is dismissed only in onCompleted of the observer below.
            showLoading()
            if (mCouponDetailParams != null) {
                // The coupon id is sent as a string together with the chosen quantity.
                mCouponDetailVM.addMyCouponInfo(
                    mCouponDetailParams!!.couponId.toString(), chosenCount
                )
                    .observe(this, object : ResponseObserver<Any>() {
                        override fun onCompleted() {
                            closeLoading()
                        }

                        override fun value(value: Any?) {
                            BoxLifeToast.info("领取成功")
                            // Finishing is delayed by 2000 ms so the success toast is seen on this
                            // screen first.
                            findViewById<TextView>(R.id.tv_get).postDelayed(
                                object : Runnable {
                                    override fun run() {
                                        finish()
                                    }
                                },
                                2000
                            )
                        }
                    } as Observer<Any?>)
            }
        } else if (viewId == R.id.tv_submit) {
            // This uses the same login gate as claiming, so ordering also requires a logged-in
            // user.
            if (!AppUtil.isLogin()) {
                ARouter.getInstance().build("/common/LoginNewActivity")
                    .navigation()
                return
            }
            if (this::mCouponDetail.isInitialized) {
                // The quantity, goods id and coupon id come from the loaded detail, and the
                // literal arguments are passed as they stand.
                mCouponDetailVM.postOrderCreate3(
                    chosenCount,
                    mCouponDetail.goodsInfoId,
                    4,
                    1,
                    mCouponDetail.id,
                    6,)
                    .observe(this, object : ResponseObserver<OrderCreate>() {
                        override fun value(value: OrderCreate?) {
                            if (value != null) {
                                // On a non-null result, the pay screen opens with the order's
                                // payAmount, a payTime of 900 and the order id converted to a
                                // string; a null result leaves the user here without feedback.
                                ARouter.getInstance().build("/app/ToBePayActivity")
                                    .withDouble("payMoney", value.payAmount)
                                    .withLong("payTime", 900)
                                    .withString("orderId", value.orderId.toString())
                                    .navigation()
                            }
                        }
                    })
            }
        }else if (viewId == R.id.tv_sub) { // 减
            // The lower bound is read from the displayed text, not from chosenCount, so the two must
            // stay in step. The count never goes below 1.
            if (Integer.parseInt(findViewById<TextView>(R.id.tv_nums).text.toString()) == 1) {
                return
            }
            // After the decrement, the unit price times the new count is written to both price
            // labels and the count label. For example, a price of 5 and a count of 3 show a total
            // of 15.
            chosenCount--
            findViewById<TextView>(R.id.tv_nums).text = chosenCount.toString()
            if (mCouponDetail != null) {
                findViewById<TextView>(R.id.vpricce).text = "￥ " + mCouponDetail.price * chosenCount
                findViewById<TextView>(R.id.tv_total_price).text = "￥ " + mCouponDetail.price * chosenCount
                findViewById<TextView>(R.id.tv_count).text = "(共"+chosenCount+"张)"

            }
        } else if (viewId == R.id.tv_add) { // 加
            val count: String = findViewById<TextView>(R.id.tv_nums).text.toString()
            // The upper bound is maxNum minus num, compared with the displayed count. With maxNum
            // 5 and num 2, a tap at count 3 returns, so 3 is the highest reachable count.
            if ((maxNum - num) <= Integer.parseInt(count)) {
                return
            }
            chosenCount++
            findViewById<TextView>(R.id.tv_nums).text = chosenCount.toString()
            if (mCouponDetail != null) {
                findViewById<TextView>(R.id.vpricce).text = "￥ " + mCouponDetail.price * chosenCount
                findViewById<TextView>(R.id.tv_total_price).text = "￥ " + mCouponDetail.price * chosenCount
                findViewById<TextView>(R.id.tv_count).text = "(共"+chosenCount+"张)"
            }
        }
    }

    override fun loadData() {
        if (mCouponDetailParams != null) {
            // The observer is the shared couponDetailObserver field, which maps the result to the
            // MultiStateView states.
            mCouponDetailVM.getCouponDetail(mCouponDetailParams!!.couponId.toString())
                .observe(this, couponDetailObserver)
        }
    }

    /**
     * A non-null detail shows the content and fills it; a null value or a server error shows the
     * empty state; a network failure shows the error state.
     */
    private val couponDetailObserver: ResponseObserver<CouponDetail> =
        object : ResponseObserver<CouponDetail>() {
            override fun value(value: CouponDetail?) {
                if (value != null) {
                    findViewById<MultiStateView>(R.id.msv_detail).setViewState(MultiStateView.ViewState.CONTENT)
                    data4UI(value)
                } else {
                    findViewById<MultiStateView>(R.id.msv_detail).setViewState(MultiStateView.ViewState.EMPTY)
                }
            }

            override fun netError(msg: String) {
                findViewById<MultiStateView>(R.id.msv_detail).setViewState(MultiStateView.ViewState.ERROR)
            }

            override fun handleError(code: String, msg: String) {
                super.handleError(code, msg)
                findViewById<MultiStateView>(R.id.msv_detail).setViewState(MultiStateView.ViewState.EMPTY)
            }
        }

    /**
     * Fills every label from the detail and sets the visibility of the stepper, the claim button
     * and the buy button. The fromWhere overrides are applied late in the method so they win over
     * the earlier visibility settings.
     */
    private fun data4UI(couponDetail: CouponDetail) {
        mCouponDetail = couponDetail
        findViewById<TextView>(R.id.tv_coupon_name).text = couponDetail.couponName
        findViewById<TextView>(R.id.tv_kelingqu).text = "￥" + couponDetail.quota+""
        // Both timestamps are turned into strings before formatting, and the same range is
        // repeated for tv_date further down.
        findViewById<TextView>(R.id.tv_time_range).text = DateUtils.timeStamp2Date(
            couponDetail.startTime.toString(),
            "yyyy-MM-dd"
        ) +
                " - " + DateUtils.timeStamp2Date(
            couponDetail.endTime.toString(),
            "yyyy-MM-dd"
        )

        // The threshold is truncated to a whole number by toLong, so a fractional minimum spend
        // shows without its fraction. A threshold of zero or less hides the label.
        if (couponDetail.minSpend.toLong() > 0){
            findViewById<TextView>(R.id.tv_condition).text = "(满"+couponDetail.minSpend.toLong()+"元可用)"
        }else{
            findViewById<TextView>(R.id.tv_condition).visibility = GONE
        }

        // Scope codes outside 0..5 leave tv_rule with whatever text the layout gives it.
        when (couponDetail.couponObject) {
            0 -> findViewById<TextView>(R.id.tv_rule).text = "全场通用"
            1 -> findViewById<TextView>(R.id.tv_rule).text = "适用门店"
            2 -> findViewById<TextView>(R.id.tv_rule).text = "适用商品"
            3 -> findViewById<TextView>(R.id.tv_rule).text = "适用商品"
            4 -> findViewById<TextView>(R.id.tv_rule).text = "门店通用"
            5 -> findViewById<TextView>(R.id.tv_rule).text = "适用活动"
        }

        findViewById<TextView>(R.id.tvfaxing).text = "发行" + couponDetail.circulation + "张"
        if (couponDetail.isShare == 1) {
            findViewById<TextView>(R.id.tvshare).text="可分享"
        } else {
            findViewById<TextView>(R.id.tvshare).text = "不可分享"
        }
        num = couponDetail.numbers
        // The claimed count is maxGet minus surplusNumber. For example, maxGet 5 with a surplus of
        // 2 shows 3 claimed.
        findViewById<TextView>(R.id.tvyilingqu).text = "已领取"+(couponDetail.maxGet - couponDetail.surplusNumber)+"张"
        maxNum = couponDetail.maxGet
        findViewById<TextView>(R.id.tv_max_buynum).text = "最多领取"+couponDetail.maxGet+"张"
        findViewById<TextView>(R.id.tv_re_mark).text = couponDetail.remark

        // A maxGet of 1 hides the stepper and the limit label; values above 1 show them. Zero or a
        // negative value leaves the layout's defaults unchanged.
        if (couponDetail.maxGet == 1){
            findViewById<TextView>(R.id.tv_add).visibility = GONE
            findViewById<TextView>(R.id.tv_sub).visibility = GONE
            findViewById<TextView>(R.id.tv_max_buynum).visibility = GONE
        }else if (couponDetail.maxGet > 1){
            findViewById<TextView>(R.id.tv_add).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_sub).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_max_buynum).visibility = VISIBLE
        }
        findViewById<TextView>(R.id.tv_phone).text = StringUtils.phoneMasking(AppUtil.getPhone())
        findViewById<TextView>(R.id.tv_date).text = DateUtils.timeStamp2Date(
            couponDetail.startTime.toString(),
            "yyyy-MM-dd"
        ) +
                " - " + DateUtils.timeStamp2Date(
            couponDetail.endTime.toString(),
            "yyyy-MM-dd"
        )


        // Types 1 and 2 show only the claim button. Type 3 shows the price, the quantity row and
        // the buy button, with both totals starting at one unit's price. Any other type leaves the
        // layout unchanged.
        when (couponDetail.couponType) {
            1,2 -> {
                findViewById<TextView>(R.id.vpricce).visibility = GONE
                findViewById<TextView>(R.id.tv_submit).visibility = GONE
                findViewById<TextView>(R.id.tv_get).visibility = VISIBLE
                findViewById<RelativeLayout>(R.id.rl_buy_count).visibility = GONE
                findViewById<TextView>(R.id.tv_price).visibility = GONE
            }
            3 -> {
                findViewById<RelativeLayout>(R.id.rl_buy_count).visibility = VISIBLE
                findViewById<TextView>(R.id.vpricce).visibility = VISIBLE
                findViewById<TextView>(R.id.tv_submit).visibility = VISIBLE
                findViewById<TextView>(R.id.tv_get).visibility = GONE
                findViewById<TextView>(R.id.tv_price).visibility = VISIBLE
                findViewById<TextView>(R.id.tv_price).text = "售价:￥"+couponDetail.price
                findViewById<TextView>(R.id.tv_total_price).text = "￥ "+couponDetail.price
                findViewById<TextView>(R.id.vpricce).text = "￥ "+couponDetail.price
            }
        }

        // Clearing first stops images from an earlier load from piling up if this runs again.
        imgList.clear()

        // This runs after the stepper visibility set above, so for fromWhere 1 the stepper stays
        // hidden and tv_nums shows the claimed count instead of the chosen one.
        if (mCouponDetailParams != null) {
            if (mCouponDetailParams!!.fromWhere == 1) {
                findViewById<TextView>(R.id.tv_sub).visibility=GONE
                findViewById<TextView>(R.id.tv_add).visibility=GONE
                findViewById<TextView>(R.id.tv_max_buynum).visibility=GONE
                findViewById<TextView>(R.id.tv_nums).text=(couponDetail.maxGet-couponDetail.surplusNumber).toString()
            }
        }

        // A null imgs string leaves the image view untouched; otherwise only the first
        // comma-separated entry is loaded into iv_detail.
        val imgs = couponDetail.imgs
        if (imgs != null) {
            imgList.addAll(imgs.split(","))
            if (!imgList.isEmpty()) {
                ImageLoaderManager.getInstance().load(
                    this,
                    imgList[0],
                    findViewById(R.id.iv_detail))
            }
        }
    }
}
