/*
 * Shows one brand's VIP member page: it reads a MallVIPData from the intent extra "BrandVIPData",
 * starts member-detail and benefit requests through BrandVIPVM, and fills the page from the
 * LiveData observers. initData must set the view model and mallVIPData before loadData runs.
 * initView must create imageAdapter and couponAdapter before any observer delivers data. imgList
 * and couponList are the same list objects the adapters hold, so refilling them and calling
 * setDatas updates the rows. mScore carries the points balance from the detail response to the
 * exchange page, and every navigation in onClickEvent is keyed by mallVIPData.marketId.
 */
package com.sylevan.yhmalls.module_vip.brand

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.BrandGoodsDetailImg
import com.sylevan.yhmalls.baselib.bean.MallVIPData
import com.sylevan.yhmalls.baselib.box_adapter.ImageAdapter
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.CouponInfo
import com.sylevan.yhmalls.module_vip.bean.MemberBenefit
import com.sylevan.yhmalls.module_vip.bean.MemberDetail
import com.sylevan.yhmalls.module_vip.bean.RpActivityInfo
import com.sylevan.yhmalls.module_vip.coupon.VIPCouponActivity
import com.sylevan.yhmalls.module_vip.exchange.PointExchangeActivity
import com.sylevan.yhmalls.module_vip.mall.VipMsgBannerAdapter
import com.sylevan.yhmalls.module_vip.msg.VipMsgActivity
import com.sylevan.yhmalls.module_vip.record.PointRecordActivity
import com.youth.banner.Banner
import com.youth.banner.transformer.MZScaleInTransformer

/**
 * @Description 品牌商VIP账户详情 首页
 *
 */
@Route(path = "/vip/BrandVIPHomeActivity")
class BrandVIPHomeActivity : BaseActivity() {

    /**
     * Set once in initData and never reassigned; a null value or an empty marketId makes initData
     * close the page.
     */
    private var mallVIPData: MallVIPData? = null
    private lateinit var mBrandVIPVM: BrandVIPVM
    /**
     * Backing list for the promotion banner; it is cleared and refilled on each detail response.
     */
    private val activityList = mutableListOf<RpActivityInfo>()
    private lateinit var imageAdapter: ImageAdapter
    /**
     * Points balance taken from MemberDetail.integral in data4UI; it stays 0 until a detail
     * response arrives.
     */
    private var mScore = 0L
    /**
     * Shared with imageAdapter; benefitObserver adds one entry per comma-separated image in
     * remarkImg.
     */
    private val imgList = mutableListOf<BrandGoodsDetailImg>()
    /**
     * Shared with couponAdapter; data4UI puts at most two coupons in it.
     */
    private val couponList = mutableListOf<CouponInfo>()
    private lateinit var couponAdapter: CouponAdapter

    override fun contentViewId(): Int {
        return R.layout.vip_activity_brand_vip_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mBrandVIPVM = ViewModelProvider(this).get(BrandVIPVM::class.java)
        // The safe cast as? gives null when the extra is missing or is not a MallVIPData, so both
        // cases reach the check below.
        mallVIPData = intent?.getSerializableExtra("BrandVIPData") as? MallVIPData
        // Either a null object or a null/empty marketId shows the error toast and finishes the
        // activity.
        if (mallVIPData == null || mallVIPData!!.marketId.isNullOrEmpty()) {
            BoxLifeToast.error("参数异常")
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<TextView>(R.id.tv_brand_title).text = mallVIPData?.name ?: ""

        // Each listener wraps this activity in ClickProxy; clicks are handled in onClickEvent,
        // which switches on the view id.
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.header_msg).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_jifen_record).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_integral).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_integral_exchange).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rlhuiyuan).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_more).setOnClickListener(ClickProxy(this))

        // The avatar comes from locally stored user info, so it shows before any response arrives;
        // data4UI loads it again later.
        AppUtil.getUserInfo()?.run {
            ImageLoaderManager.getInstance().loadUserProfile(
                BaseApplication.instance,
                this.headerImg,
                findViewById(R.id.sdv_cover)
            )
        }

        findViewById<RecyclerView>(R.id.rcv_benefits).run {
            layoutManager = LinearLayoutManager(this@BrandVIPHomeActivity, RecyclerView.VERTICAL, false)
            // Both adapters are created here because the observers started in loadData call
            // setDatas on them.
            imageAdapter = ImageAdapter(BaseApplication.instance, imgList)
            adapter = imageAdapter
        }

        findViewById<RecyclerView>(R.id.rcv_coupons).run {
            layoutManager = LinearLayoutManager(this@BrandVIPHomeActivity, RecyclerView.VERTICAL, false)
            couponAdapter = CouponAdapter(couponList)
            adapter = couponAdapter
        }
    }

    override fun loadData() {
        // Requests start only when mallVIPData is non-null: member detail uses count and marketId,
        // and benefits use marketId with type 3.
        mallVIPData?.run {
            mBrandVIPVM.loadMemberDetail(this.count, this.marketId).observe(
                this@BrandVIPHomeActivity,
                infoVIPObserver
            )
            mBrandVIPVM.getMemberBenefit(this.marketId, 3).observe(
                this@BrandVIPHomeActivity,
                benefitObserver
            )
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.header_msg -> {
                // The message page gets marketId as "otherId" with baseType 3; a null mallVIPData
                // does nothing here, with no toast.
                mallVIPData?.run {
                    startActivity(
                        bundleOf(
                            "otherId" to this.marketId,
                            "baseType" to 3
                        ), VipMsgActivity::class.java
                    )
                }
            }
            //会员积分
            R.id.tv_jifen_record, R.id.rl_integral -> {
                // marketId is converted to Long for "otherId"; the ?: toast shows whenever the run
                // block yields null, which includes a null mallVIPData.
                mallVIPData?.run {
                    startActivity(
                        bundleOf(
                            "type" to 3,
                            "otherId" to this.marketId.toLong()
                        ), PointRecordActivity::class.java
                    )
                } ?: BoxLifeToast.error("参数异常")
            }
            //积分兑换
            R.id.rl_integral_exchange -> {
                mallVIPData?.run {
                    // The exchange page also receives mScore, so it sees the balance from the
                    // latest detail response, or 0 before one arrives.
                    startActivity(
                        bundleOf(
                            "type" to 3,
                            "otherId" to this.marketId.toLong(),
                            "score" to mScore
                        ), PointExchangeActivity::class.java
                    )
                } ?: BoxLifeToast.error("参数异常")
            }
            //品牌购
            R.id.rlhuiyuan -> {
                mallVIPData?.run {
                    // This goes through ARouter by path instead of startActivity, passing the
                    // brand name and marketId as string extras.
                    ARouter.getInstance().build("/home/HomeBrandActivity")
                        .withString("brand_name", this.name)
                        .withString("brand_Id", this.marketId)
                        .navigation()
                }
            }
            R.id.tv_more -> {
                mallVIPData?.run {
                    startActivity(
                        bundleOf(
                            "type" to 3,
                            "otherId" to this.marketId.toLong()
                        ), VIPCouponActivity::class.java
                    )
                } ?: BoxLifeToast.error("参数异常")
            }
        }
    }

    /**
     * A non-null MemberDetail is passed to data4UI; a null value only shows the service-data error
     * toast.
     */
    private val infoVIPObserver = object : ResponseObserver<MemberDetail>() {
        override fun value(value: MemberDetail?) {
            value?.run {
                data4UI(this)
            } ?: run {
                //空弹窗
                BoxLifeToast.error("服务数据异常")
            }
        }
    }

    private val benefitObserver = object : ResponseObserver<MemberBenefit>() {
        override fun value(value: MemberBenefit?) {
            // For example, remarkImg "a.png,b.png" adds two BrandGoodsDetailImg entries with type
            // 1; a null value or null remarkImg hides the benefits list instead.
            value?.remarkImg?.run {
                this.split(",").forEach { imgStr ->
                    val brandImg = BrandGoodsDetailImg(1, imgStr)
                    imgList.add(brandImg)
                }
                imageAdapter.setDatas(imgList)
            } ?: run {
                findViewById<RecyclerView>(R.id.rcv_benefits).visibility = View.GONE
            }
        }

        // Network and server errors run the base handling first, then hide the benefits list, as
        // the null case does.
        override fun netError(msg: String) {
            super.netError(msg)
            findViewById<RecyclerView>(R.id.rcv_benefits).visibility = View.GONE
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            findViewById<RecyclerView>(R.id.rcv_benefits).visibility = View.GONE
        }
    }

    /**
     * 数据驱动 UI
     */
    private fun data4UI(detail: MemberDetail) {
        // Saved for the points-exchange navigation, and also shown as text in the jifen view
        // below.
        mScore = detail.integral
        // title
        findViewById<TextView>(R.id.tv_vipname).text = detail.userName   //会员名称
        // registerTime is turned into a string and formatted by DateUtils as year-month-day after
        // the fixed label.
        findViewById<TextView>(R.id.tv_rigiste_time).text = "注册时间：" + DateUtils.timeStamp2Date(
            detail.registerTime.toString(),
            "yyyy-MM-dd"
        ) //注册时间
        AppUtil.getUserInfo()?.run {
            ImageLoaderManager.getInstance().loadUserProfile(
                BaseApplication.instance,
                this.headerImg,
                findViewById(R.id.sdv_cover)
            )//头像
        }
        findViewById<TextView>(R.id.jifen).text = detail.integral.toString()

        // A null or empty promotion list hides the whole promotion block; otherwise the list is
        // copied into activityList and a new banner adapter is set each time, scrolling vertically
        // with a scale-in transformer.
        detail.rpActivityInfoRes?.run {
            if (isNotEmpty()) {
                findViewById<LinearLayout>(R.id.llyout_vip_promotion).visibility = View.VISIBLE
                activityList.clear()
                activityList.addAll(this)
                val adapter = VipMsgBannerAdapter(activityList)
                findViewById<Banner<RpActivityInfo, VipMsgBannerAdapter>>(R.id.banner_vip_msg).setAdapter(adapter)
                findViewById<Banner<RpActivityInfo, VipMsgBannerAdapter>>(R.id.banner_vip_msg).setOrientation(RecyclerView.VERTICAL)
                    .setPageTransformer(MZScaleInTransformer())
            } else {
                findViewById<LinearLayout>(R.id.llyout_vip_promotion).visibility = View.GONE
            }
        } ?: run {
            findViewById<LinearLayout>(R.id.llyout_vip_promotion).visibility = View.GONE
        }

        detail.couponInfoResList?.run {
            if (isNotEmpty()) {
                findViewById<LinearLayout>(R.id.llyout_coupon).visibility = View.VISIBLE
                couponList.clear()
                // Only the first two coupons are shown: with 5 coupons subList(0,2) keeps indexes
                // 0 and 1, and with 1 coupon addAll keeps it as is. tv_more opens the full coupon
                // page.
                if (this.size > 2) {
                    couponList.addAll(subList(0,2))
                } else {
                    couponList.addAll(this)
                }
                couponAdapter.setDatas(couponList)
            } else {
                findViewById<LinearLayout>(R.id.llyout_coupon).visibility = View.GONE
            }
        } ?: run {
            findViewById<LinearLayout>(R.id.llyout_coupon).visibility = View.GONE
        }
    }

}
