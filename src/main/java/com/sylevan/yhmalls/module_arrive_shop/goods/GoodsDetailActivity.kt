/*
 * Shows one goods item for an in-store promotion: the goods and promote ids come from the
 * launching intent, the detail is fetched through GoodsDetailVM, and data4UI fills the banner,
 * prices, coupon, tags, shop, brand and detail-image sections from the result. data4UI also keeps
 * the loaded GoodsDetail in mGoodsDetail and copies the shop and brand follow flags. Every click
 * handler that needs the goods does nothing until that field is set. Follow taps choose follow or
 * cancel from those flags, and both targets share followObserver and unfollowObserver, which use
 * follwType to tell shop from brand. Sharing goes through BoxShareUtils with a ShareSDK listener,
 * and the brand and login pages are opened with ARouter.
 */
package com.sylevan.yhmalls.module_arrive_shop.goods

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.BrandGoodsDetailImg
import com.sylevan.yhmalls.baselib.bean.GoodsDetail
import com.sylevan.yhmalls.baselib.box_adapter.ImageAdapter
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.BigdecimalUtils
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.image.BoxBannerAdapter
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.share.BoxShareUtils
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_arrive_shop.R
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.android.synthetic.main.activity_goods_detail.*

@Route(path = "/arrive/GoodsDetailActivity")
class GoodsDetailActivity : BaseActivity() {

    // Last detail passed to data4UI. It stays null until the first non-null response, so share,
    // buy, parameter, brand and follow clicks do nothing before then.
    private var mGoodsDetail: GoodsDetail? = null
    // Current follow state of the brand and the shop. data4UI seeds them from collectFlag and
    // businessCollectFlag, and the follow observers flip them. A tap sends cancelFollow when the
    // flag is true and follow when it is false.
    private var followBrand = false
    private var followShop = false


    // Records which follow target the last request was for: 1 is the shop and 2 is the brand.
    // followObserver and unfollowObserver are shared by both targets and read this
    // value to decide which flag and view to update.
    private var follwType = 0

    // Made directly by NewInstanceFactory().create in initData, so it is a plain new instance and
    // not one held in this activity's ViewModelStore.
    private lateinit var mGoodsDetailVM: GoodsDetailVM

    // -1 marks a missing extra. initData checks both ids against it, and loadData sends both to
    // the view model.
    private var goodsId = -1L
    private var promoteId = -1L

    private lateinit var imageAdapter: ImageAdapter
    // Backing list for imageAdapter. The adapter gets this list in initView, and data4UI clears
    // and refills it with one BrandGoodsDetailImg per URL in introduce.
    private val imgList: MutableList<BrandGoodsDetailImg> = mutableListOf()


    override fun contentViewId(): Int {
        return R.layout.activity_goods_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        mGoodsDetailVM = ViewModelProvider.NewInstanceFactory().create(GoodsDetailVM::class.java)

        intent?.apply {
            goodsId = getLongExtra("GOODS_DETAIL_GOODS_ID", -1L)
            promoteId = getLongExtra("GOODS_DETAIL_STOCK_ID", -1L)
        }
        // Either id still at -1 means its extra was absent, so the screen shows an error toast and
        // closes.
        if (goodsId == -1L || promoteId == -1L) {
            BoxLifeToast.error("参数异常")
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        banner_goods.addBannerLifecycleObserver(this)//添加生命周期观察者
        banner_goods.setIndicator(RectangleIndicator(this))

        // Every clickable view gets a ClickProxy wrapping this activity, and onClickEvent switches
        // on these same view ids.
        header_left.setOnClickListener(ClickProxy(this))
        header_right.setOnClickListener(ClickProxy(this))
        rl_size.setOnClickListener(ClickProxy(this))
        rl_chanpincanshu.setOnClickListener(ClickProxy(this))
        tv_recommend_more.setOnClickListener(ClickProxy(this))
        ll_follow_shop.setOnClickListener(ClickProxy(this))
        tv_just_buy.setOnClickListener(ClickProxy(this))

        tvlike.setOnClickListener(ClickProxy(this))
        tvgo.setOnClickListener(ClickProxy(this))

        recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter is built over imgList, which starts empty and is filled later by data4UI.
        imageAdapter = ImageAdapter(this, imgList)
        recyclerView.adapter = imageAdapter

    }

    override fun loadData() {
        // The LiveData is observed with this activity as owner, so goodsDetailObserver only
        // receives values while the activity is started and is removed when it is destroyed.
        mGoodsDetailVM.getGoodsInfoDetail(goodsId, promoteId).observe(this, goodsDetailObserver)
    }

    private val goodsDetailObserver: ResponseObserver<GoodsDetail> =
        object : ResponseObserver<GoodsDetail>() {
            // A null detail is ignored, which leaves the screen unfilled and mGoodsDetail null.
            override fun value(value: GoodsDetail?) {
                value?.apply {
                    data4UI(value)
                }
            }
        }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.header_right -> {
                // Shares the goods name, a fixed subtitle and link, and mainImg as the image, or
                // an empty string when mainImg is null. The listener only reports the outcome as a
                // toast.
                mGoodsDetail?.apply {
                    BoxShareUtils.shareWebTxtImg(
                        this@GoodsDetailActivity,
                        name, "平台贴钱直降，全网低价，门店正品保障",
                        "http://www.share-host.example/h5/#/code",
                        mainImg ?: "",
                        object : PlatformActionListener {
                            override fun onComplete(
                                platform: Platform?,
                                i: Int,
                                hashMap: HashMap<String, Any>?
                            ) {
                                BoxLifeToast.success("分享成功")
                            }

                            override fun onCancel(platform: Platform?, i: Int) {
                                BoxLifeToast.warn("分享已取消")
                            }

                            override fun onError(
                                platform: Platform?,
                                i: Int,
                                throwable: Throwable?
                            ) {
                                BoxLifeToast.error("分享失败")
                            }
                        })
                }
            }
            R.id.rl_size -> {
                // Acts only once a detail is loaded. With a coupon, the label is computed from
                // promotePrice minus quota; for example, 99 and 10 give 89, which is passed to
                // BigdecimalUtils.getDouble. The buy dialog then opens.
                mGoodsDetail?.apply {
                    goShopCoupon?.apply {
                        tv_just_buy2.visibility = View.GONE
                        tv_just_buy2.text =
                            "券后￥" + BigdecimalUtils.getDouble(promotePrice - quota) + "元"
                    } ?: let {
                        tv_just_buy2.visibility = View.GONE
                    }
                    showBuyDialog()
                }
            }
            R.id.rl_chanpincanshu -> {
                showPm()
            }
            R.id.tvgo -> {
                mGoodsDetail?.apply {
                    brandInfoRes?.apply {
                        // Opens the brand page with the brand name and brandInfoRes.id. Nothing
                        // happens when the detail has no brandInfoRes.
                        ARouter.getInstance().build("/home/HomeBrandActivity")
                            .withString("brand_name", brandName)
                            .withLong("brand_Id", id)
                            .navigation()
                    }
                }
            }
            R.id.tvlike -> {
                // Following needs a signed-in user, so a tap without a login goes to the login
                // page instead of sending a request.
                if (!AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }

                // Set before the request, and again as its response arrives, so the shared
                // observers know the response is for the brand.
                follwType = 2

                // The user id is converted with toLong() and sent with type 2 and the goods'
                // brandId. A null user id sends nothing. Each tap observes a new LiveData returned
                // by the view model.
                AppUtil.getUserId()?.apply {
                    mGoodsDetail?.apply {
                        if (followBrand) {
                            mGoodsDetailVM.cancelFollow(toLong(), 2, brandId)
                                .observe(this@GoodsDetailActivity, Observer { follwType = 2; unfollowObserver.onChanged(it) })
                        } else {
                            mGoodsDetailVM.follow(toLong(), 2, brandId)
                                .observe(this@GoodsDetailActivity, Observer { follwType = 2; followObserver.onChanged(it) })
                        }
                    }
                }
            }
            R.id.tv_recommend_more -> {

            }
            R.id.ll_follow_shop -> {

                if (!AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }

                // Set before the request, and again as its response arrives, so the shared
                // observers know the response is for the shop.
                follwType = 1

                AppUtil.getUserId()?.apply {
                    mGoodsDetail?.apply {
                        if (followShop) {
                            // Type 1 is the shop, identified by the goods' businessId.
                            mGoodsDetailVM.cancelFollow(toLong(), 1, businessId)
                                .observe(this@GoodsDetailActivity, Observer { follwType = 1; unfollowObserver.onChanged(it) })
                        } else {
                            mGoodsDetailVM.follow(toLong(), 1, businessId)
                                .observe(this@GoodsDetailActivity, Observer { follwType = 1; followObserver.onChanged(it) })
                        }
                    }
                }

            }
            // Same path as rl_size: refresh the after-coupon label, then open the buy dialog.
            R.id.tv_just_buy -> {
                mGoodsDetail?.apply {
                    goShopCoupon?.apply {
                        tv_just_buy2.visibility = View.GONE
                        tv_just_buy2.text =
                            "券后￥" + BigdecimalUtils.getDouble(promotePrice - quota) + "元"
                    } ?: let {
                        tv_just_buy2.visibility = View.GONE
                    }
                    showBuyDialog()
                }
            }
        }
    }

    // Opens PMDialog with the goods parameters. No dialog appears when the detail or its
    // parameters are null.
    private fun showPm() {
        mGoodsDetail?.apply {
            parameters?.apply {
                PMDialog(this@GoodsDetailActivity, this).show()
            }
        }
    }

    private fun showBuyDialog() {
        mGoodsDetail?.apply {
            // The promote id from the intent is passed on, so the buy dialog works on the same promotion
            // that was loaded.
            BuyDialog(this@GoodsDetailActivity, this, promoteId).show()
        }
    }

    // Called by goodsDetailObserver for each non-null response. Most sections are set both ways,
    // shown or hidden, so a later call overwrites the state left by an earlier one.
    fun data4UI(goodsInfo: GoodsDetail) {
        mGoodsDetail = goodsInfo

        // Shop follow state and icon are taken from businessCollectFlag on every load.
        followShop = goodsInfo.businessCollectFlag
        imgsave.setImageResource(if (followShop) R.drawable.three_daodian_icon_yiguanzhu else R.drawable.three_daodian_icon_guanzhu)

        goodsInfo.mainImg?.apply {
            // mainImg is a comma-separated URL list, and each piece becomes one banner page; for
            // example, "a.jpg,b.jpg" gives two pages.
            val bannerUrls = this.split(",")
            (banner_goods as com.youth.banner.Banner<String, BoxBannerAdapter>).setAdapter(BoxBannerAdapter(bannerUrls))
            banner_goods.start()
        }

        tv_product_title.text = goodsInfo.name
        tv_price.text = "" + BigdecimalUtils.getDouble(goodsInfo.promotePrice)
        tv_days.text = "已售" + goodsInfo.saleStock + "件"
        Html.fromHtml("<font size=\"3\" color=\"#ff3e42\">" + goodsInfo.surplusStock .toString() + "</font>")
        // Remaining stock is shown as plain digits.
        tvsehngyu.text = goodsInfo.surplusStock .toString()

        // With a coupon, both coupon views show the coupon amount quota and the price after the
        // coupon, promotePrice minus quota. Without one, the subsidy row is GONE but
        // llcouponsPrice is INVISIBLE, so it still takes its space in the layout.
        goodsInfo.goShopCoupon?.apply {


            rlyout_coupon_butie.visibility = View.VISIBLE
            llcouponsPrice.visibility = View.VISIBLE

            tv_couponprice.text = "￥" + BigdecimalUtils.getDouble(quota)
            tv_newprice.text =
                "￥" + BigdecimalUtils.getDouble(goodsInfo.promotePrice - quota)
        } ?: let {
            rlyout_coupon_butie.visibility = View.GONE
            llcouponsPrice.visibility = View.INVISIBLE
        }


        // A null or empty selling point hides the reason row. Otherwise the row is shown with a
        // prefix.
        goodsInfo.sellingPoint?.apply {
            if(isEmpty()){
                llyout_recommend_reason.visibility = View.GONE
            } else {
                llyout_recommend_reason.visibility = View.VISIBLE
                tv_recommend_reason.text = "推荐理由：$this"
            }

        } ?: let {
            llyout_recommend_reason.visibility = View.GONE
        }

        // The location line joins place, shop name, floor and house number with single spaces.
        tvdis.text = goodsInfo.placeName + " " + goodsInfo.businessName + " " + goodsInfo.floor + " " + goodsInfo.houseNumber
        tv_dis.text = DistanceUtil.format(goodsInfo.distance)


        goodsInfo.tags?.apply {
            if (isEmpty()) {
                llyout_tag.visibility = View.GONE
            } else {
                llyout_tag.visibility = View.VISIBLE
                // Up to three tags fill the three chips, and any further tags are dropped; for
                // example, "a,b,c,d" shows a, b and c. A single tag hides chips two and three.
                val tags = this.split(",")

                if (tags.size == 1) {
                    tv_tips1.text = tags[0]

                    tv_tips1.visibility = View.VISIBLE
                    tv_tips2.visibility = View.GONE
                    tv_tips3.visibility = View.GONE
                } else if (tags.size == 2) {
                    tv_tips1.text = tags[0]
                    tv_tips2.text = tags[1]

                    tv_tips1.visibility = View.VISIBLE
                    tv_tips2.visibility = View.VISIBLE
                    tv_tips3.visibility = View.GONE
                } else {
                    tv_tips1.text = tags[0]
                    tv_tips2.text = tags[1]
                    tv_tips3.text = tags[2]

                    tv_tips1.visibility = View.VISIBLE
                    tv_tips2.visibility = View.VISIBLE
                    tv_tips3.visibility = View.VISIBLE
                }
            }


        } ?: let {
            llyout_tag.visibility = View.GONE
        }

        // A businessCount of zero or less hides the shop-count row.
        if (goodsInfo.businessCount > 0) {
            rl_shops.visibility = View.VISIBLE
            tv_shopcount.text = goodsInfo.businessCount.toString()
        } else {
            rl_shops.visibility = View.GONE
        }

        goodsInfo.goodsStockPromoteResList?.apply {
            if (this.size>0){
                ll_recommend_shops.visibility = View.VISIBLE
                // A new RecommendShopsAdapter is attached on each call, so repeated loads do not
                // stack items from earlier responses.
                val recommendShopsAdapter = RecommendShopsAdapter()
                gridview.adapter = recommendShopsAdapter
                recommendShopsAdapter.addDatas(this)
            } else {
                ll_recommend_shops.visibility = View.GONE
            }
        } ?: let {
            ll_recommend_shops.visibility = View.GONE
        }


        goodsInfo.brandInfoRes?.apply {
            rlbrand.visibility = View.VISIBLE

            // The logo is loaded with the application instance as context rather than the
            // activity.
            ImageLoaderManager.getInstance()
                .load(BaseApplication.instance, this.logo, simpleDraweeView)

            tvbrandName.text = "$brandName 品牌空间"
            tvbranddetail.text = introduce

            // Brand follow state and button look come from collectFlag. The follow tap itself
            // sends goodsInfo.brandId, not this object's id.
            followBrand = collectFlag
            if (collectFlag) {
                tvlike.setBackgroundResource(R.drawable.red_dot)
                tvlike.setTextColor(Color.parseColor("#ffffff"))
                tvlike.text = "已关注"
            } else {
                tvlike.setBackgroundResource(R.drawable.left_right_cycler_conor_red_solid_white_drawable)
                tvlike.setTextColor(Color.parseColor("#ff0c0c"))
                tvlike.text = "+关注"
            }
        } ?: let {
            rlbrand.visibility = View.GONE
        }

        goodsInfo.introduce?.apply {
            // Cleared first so that a repeat load replaces the detail images instead of appending
            // to them.
            imgList.clear()

            val datas = this.split(",")

            if(datas.size>0) {
                llyout_detail.visibility = View.VISIBLE

                for (imgUrl in datas) {
                    val brandGoodsDetailImg = BrandGoodsDetailImg(1, imgUrl)
                    imgList.add(brandGoodsDetailImg)
                }
                imageAdapter.setDatas(imgList)
            } else {
                llyout_detail.visibility = View.GONE
            }
        } ?: let {
            llyout_detail.visibility = View.GONE
        }

    }

    // Runs on a successful follow response. follwType 1 updates the shop icon, and any other value
    // switches the brand button to its followed look.
    private val followObserver: ResponseObserver<Any> = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            if (follwType == 1) {
                followShop = true
                imgsave.setImageResource(R.drawable.three_daodian_icon_yiguanzhu)
            } else {
                followBrand = true
                tvlike.setBackgroundResource(R.drawable.red_dot)
                tvlike.setTextColor(Color.parseColor("#ffffff"))
                tvlike.text = "已关注"
            }
            BoxLifeToast.success("关注成功")
        }
    }

    private val unfollowObserver: ResponseObserver<Any> = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            // Same branching as followObserver. Only the local flag and the button look are
            // reversed, so the next tap sends the opposite request.
            if (follwType == 1) {
                followShop = false
                imgsave.setImageResource(R.drawable.three_daodian_icon_guanzhu)
            } else {
                followBrand = false

                tvlike.setBackgroundResource(R.drawable.left_right_cycler_conor_red_solid_white_drawable)
                tvlike.setTextColor(Color.parseColor("#ff0c0c"))
                tvlike.text = "+关注"
            }

            BoxLifeToast.success("取消成功")
        }
    }

}
