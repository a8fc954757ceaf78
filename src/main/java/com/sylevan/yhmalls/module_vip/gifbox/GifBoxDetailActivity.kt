/*
 * Shows one goods item from a device's cabinet and routes a purchase or points exchange to an
 * order page. loadData asks for the device's market info, marketInfoObserve then requests the
 * goods detail, and goodsDetailObserve fills the page. Unless the goods type is 300,
 * goodsDetailObserve also asks for membership, and isMemberObserve sets isMember and the buy
 * button. A buy click opens a spec dialog, and the dialog reports back through jump, which builds
 * the order extras and closes this page. A join-member click opens JoinMemberDialog, and userOpen
 * registers the membership and reruns loadData. onStart and onStop add and remove a
 * location-prompt overlay window in matched pairs, guarded by isShowPopu.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.tools.SPUtils
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.AuthorizationBean
import com.sylevan.yhmalls.baselib.bean.GoodsStock
import com.sylevan.yhmalls.baselib.bean.NewGoodsDetail
import com.sylevan.yhmalls.baselib.bean.OpenMallVipBean
import com.sylevan.yhmalls.baselib.bean.ParameterBean
import com.sylevan.yhmalls.baselib.bean.ProductBannerUrl
import com.sylevan.yhmalls.baselib.bean.Stock2
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.config.ConstantConfig
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.ex.urlConvert
import com.sylevan.yhmalls.baselib.imp.ImpListener
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.bd.LocationDeviceUtil
import com.sylevan.yhmalls.baselib.util.gson.GsonUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.banner.NumIndicator
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.VIPHomeVM
import com.sylevan.yhmalls.module_vip.bean.DeviceMarketInfo
import com.sylevan.yhmalls.module_vip.bean.IsMemberParam
import com.sylevan.yhmalls.module_vip.widget.JoinMemberDialog
import com.sylevan.yhmalls.module_vip.widget.ProductParameterDialog
import com.sylevan.yhmalls.module_vip.widget.ProductServiceDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.yanzhenjie.permission.AndPermission
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator

@Route(path = "/vip/GifBoxDetailActivity")
class GifBoxDetailActivity : BaseActivity(), ImpListener ,OrderImp{
    /**
     * Read once when the activity is constructed; the detail images use it to fill the full screen
     * width and to scale their height.
     */
    private val screenWidth: Int = ScreenUtil.getScreenWidth(BaseApplication.instance)
    /**
     * deviceId and goodsId are set only in initData; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceId: String
    lateinit var goodsId: String
    var isMember = false

    /**
     * Starts as the launch extra, then marketInfoObserve overwrites it with the market's
     * businessId. memberMarketId uses it only when the goods detail has no non-empty businessId.
     */
    var businessId:String? = ""
    /**
     * The inline comments call 1 the point-purchase layout and 2 the points-exchange layout. Every
     * check compares against these two values, so any other value fits neither branch.
     */
    var enterType: Int? = -1
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Assigned only when market info arrives. jump passes it as "boxLocation", so it must be set
     * before a dialog can report back.
     */
    lateinit var gifBoxName: String
    lateinit var giftboxLocation: String
    /**
     * True while the location overlay is attached. It ensures addView runs at most once per start
     * and removeViewImmediate runs only for a view that was added.
     */
    var isShowPopu = false
    //判断是用户打开的详情还是扫码打开的详情
    var isScanInto = false
    /**
     * Replaced on every setBanner call; nothing else reads it.
     */
    lateinit var productDetailAdapter: ProductDetailBannerAdapter
    private val mVipHomeVM: VIPHomeVM = VIPHomeVM()
    /**
     * Both dialog references are kept only so that jump can dismiss whichever one is open and
     * clear it.
     */
    var buyDialog: ProductGuigeDialog? = null
    var pointDialog:PointProductGuigeDialog? = null
    /**
     * The latest goods detail. It is null until the first delivery, and every click handler wraps
     * its work in let, so clicks made before then do nothing.
     */
    var goodsDetailData: NewGoodsDetail? = null
    override fun contentViewId(): Int {
        return R.layout.vip_activity_gif_box_detail
    }

    /**
     * The `!!` on deviceId, goodsId and boxLocation throws a NullPointerException if the extras or
     * any of these keys is missing. After the first `!!`, bundle is smart-cast to non-null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val bundle = intent.extras
        deviceId = bundle?.getString("deviceId")!!
        goodsId = bundle.getString("goodsId")!!
        // Bundle.getInt returns 0 for a missing key, so enterType is never null after this line;
        // it is 0 when "payType" is absent.
        enterType = bundle.getInt("payType")
        giftboxLocation = bundle.getString("boxLocation")!!
        businessId = bundle.getString("businessId")
        isScanInto = bundle.getBoolean("isScanInto",false)


    }

    /**
     * Rebuilds the banner from scratch. Each comma-separated galleryImg entry becomes a type 1
     * item, and a video becomes a type 2 item at index 0, so it is the first page. For example,
     * "a.jpg,b.jpg" plus a video gives [video, a.jpg, b.jpg]. An empty galleryImg still splits
     * into one empty entry.
     */
    fun setBanner() {
        bannerUrl.clear()
        goodsDetailData?.let { goodsDetailBean ->
            val img = goodsDetailBean.galleryImg.split(",")

            img.forEach {
                val bannerItem = ProductBannerUrl(1, it)
                bannerUrl.add(bannerItem)
            }
            if (goodsDetailBean.videoRealUrl != null) {
                val bannerVideoItem = ProductBannerUrl(2, goodsDetailBean.videoRealUrl)
                bannerUrl.add(0, bannerVideoItem)//把视频插入到指定位置
            }

        }
        // A new adapter is built over the shared bannerUrl list. The NumIndicator set here
        // replaces the RectangleIndicator that initView set, and auto loop is off, so pages change
        // only by swiping.
        productDetailAdapter = ProductDetailBannerAdapter(this, bannerUrl)
        findViewById<Banner<*, ProductDetailBannerAdapter>>(R.id.banner_product).addBannerLifecycleObserver(
            this
        )  //设置可被观察
            .setAdapter(productDetailAdapter, false).setIndicator(NumIndicator(this))
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .isAutoLoop(false).start()
    }


    /**
     * Shared between setBanner calls and cleared at the start of each call, so a second delivery
     * does not append duplicates.
     */
    val bannerUrl: MutableList<ProductBannerUrl> = ArrayList()



    /**
     * Stores the membership answer and sets the member row and the buy button. For members the
     * button depends on distance or scan entry, stock and the purchase limit. For non-members the
     * join prompt is shown and the button is enabled by enterType alone.
     */
    private val isMemberObserve = object : NewResponseObserver<Boolean>() {
        override fun value(value: BaseResponse<Boolean>) {
            value.data?.also { aBoolean ->
                isMember = aBoolean
                if (isMember) {
                    if (enterType != null && enterType == 1) {
                        findViewById<RelativeLayout>(R.id.rl_member).visibility =
                            View.VISIBLE //会员权益tab和加入会员按钮
                        findViewById<TextView>(R.id.tv_name_gx).text =
                            goodsDetailData?.merName + goodsDetailData?.useTypeName
                        findViewById<TextView>(R.id.tv_su_name).visibility =
                            View.GONE
                        findViewById<Button>(R.id.bt_join_member).visibility =
                            View.GONE
                    }
                    //判断距离，  已经购买完，或者是限购数量
                    if (goodsDetailData?.distance!! <= ConstantConfig.getDistanceLimit() || isScanInto) {
                        // Stock is checked before the limit, so a sold-out item shows 已售罄 even
                        // when activeMaxGet is also true.
                        if (goodsDetailData?.stock == 0) {
                            findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                                text = "已售罄"
                                isClickable = false
                                isSelected = false
                            }
                        } else if (goodsDetailData?.activeMaxGet == true) {
                            findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                                text = "当前商品限购" + goodsDetailData?.maxGet.toString() + "件，已兑换"
                                isClickable = false
                                isSelected = false
                            }

                        } else {
                            // Reached only for a member in range with stock left and the limit not
                            // reached. The label follows enterType, and no other value changes the
                            // button.
                            if (enterType != null && enterType == 1) {
                                findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                                    isSelected = true
                                    isClickable = true
                                    text = "立即购买" + "\n" + "抵后价¥" + (MathUtils.formatDouble(
                                        goodsDetailData?.actualPrice
                                    ))

                                }

                            } else if (enterType != null && enterType == 2) {
                                findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                                    text = "积分兑换"
                                    isSelected = true
                                    isClickable = true
                                }
                            }
                        }


                    } else {
                        findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                            text = "请前往商场礼品柜兑换商品"
                            isSelected = false
                            isClickable = false
                        }

                    }


                } else {
                    findViewById<RelativeLayout>(R.id.rl_member).visibility =
                        View.VISIBLE //会员权益tab和加入会员按钮
                    findViewById<TextView>(R.id.tv_name_gx).text =
                        goodsDetailData?.merName + goodsDetailData?.useTypeName
                    findViewById<TextView>(R.id.tv_su_name).text =
                        "成为" + goodsDetailData?.merName + "会员用户,兑换当前商品"
                    if (enterType != null && enterType == 1) {
                        findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                            isSelected = true
                            isClickable = true
                            text = "立即购买" + "\n" + "抵后价¥" + (MathUtils.formatDouble(
                                goodsDetailData?.actualPrice
                            ))

                        }

                    } else if (enterType != null && enterType == 2) {
                        findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                            text = "积分兑换"
                            isSelected = true
                            isClickable = true

                        }
                    }

                }
            }
        }
    }

    /**
     * Opens the join dialog only when both the agreement data and goodsDetailData are present;
     * otherwise the response is dropped. The dialog receives the goods' own market name, logo and
     * businessId.
     */
    private val memberAgreeObserve = object : NewResponseObserver<XieYiBean>() {
        override fun value(value: BaseResponse<XieYiBean>) {
            value.data?.let { data ->
                goodsDetailData?.let {
                    JoinMemberDialog(
                        this@GifBoxDetailActivity,
                        this@GifBoxDetailActivity,
                        data,
                        it.marketName,
                        it.marketLogo,
                        it.businessId
                    ).show()
                }
            }
        }
    }




    /**
     * Switches the state view to content and stores the detail. It then requests membership for
     * every type except 300, and fills the text, labels, detail images, banner and notes for the
     * layout that enterType selects.
     */
    private val goodsDetailObserve = object : NewResponseObserver<NewGoodsDetail>() {
        override fun value(value: BaseResponse<NewGoodsDetail>) {
            value.data?.let {
                findViewById<MultiStateView>(R.id.msv_detail).setViewState(MultiStateView.ViewState.CONTENT)
                goodsDetailData = value.data
                // Type 300 needs no membership lookup; its buy button is set further down, in the
                // enterType branches.
                if (it.type == 300) {
                } else {
                    // Uses the goods' businessId when it is non-empty, otherwise the market's
                    // businessId. If both are null, the `!!` throws.
                    if (it.businessId == null || it.businessId == "") {
                        mVipHomeVM.getGoodsDetailIsMember(
                            IsMemberParam(
                                businessId!!,
                                it.type
                            )
                        )
                            .observe(this@GifBoxDetailActivity, isMemberObserve)


                    } else {
                        mVipHomeVM.getGoodsDetailIsMember(
                            IsMemberParam(
                                it.businessId!!,
                                it.type
                            )
                        )
                            .observe(this@GifBoxDetailActivity, isMemberObserve)
                    }
                }
                findViewById<TextView>(R.id.tv_gif_title_name).text = it.goodsName

                findViewById<TextView>(R.id.tv_product_goodsName).text = it.goodsName
                // Only enterType 1 fills the price, stock and coin-rule fields of the purchase
                // layout.
                if (enterType != null && enterType == 1) { //点数购买
                    findViewById<TextView>(R.id.tv_product_dihou_price).text =
                        "¥" + MathUtils.formatDouble(it.actualPrice)  //抵后价
                    findViewById<TextView>(R.id.tv_product_price).text =
                        "直购价¥" + MathUtils.formatDouble(it.originPrice)
                    findViewById<TextView>(R.id.tv_product_left_Count).text =
                        "剩余" + it.stock.toString() + "件"
                    // For example, coinCost 1, cashMaxPrice 10 and coinMax 1000 produce "100乐乐币抵1元
                    // 最高可抵10元，需要1000乐乐币".
                    findViewById<TextView>(R.id.tv_product_dikou_rule).text =
                        "100乐乐币抵" + it.coinCost.toString() + "元 " + "最高可抵" + it.cashMaxPrice.toString() + "元，需要" +
                                it.coinMax.toString() + "乐乐币"

                    // The limit label appears only when latitudeType is 100 and maxGet is
                    // positive; a maxGet of 0 leaves it hidden.
                    if (it.latitudeType == 100 && it.maxGet > 0) {
                        findViewById<TextView>(R.id.tv_purchase_max_get).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_purchase_max_get).text =
                            "限购" + it.maxGet.toString() + "件  |  "//是否有效 当latitudeType为100时，表示用户限购
                    }

                    // Type 300 got no membership request, so this block repeats the member
                    // branch's sold-out, limit and distance checks to set the button.
                    if (it.type == 300) {
                        //距离在限定范围内或扫码进入，才能购买
                        if (goodsDetailData?.distance!! <= ConstantConfig.getDistanceLimit() || isScanInto) {
                            if (it.stock == 0) {
                                findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                                    text = "已售罄"
                                    isClickable = false
                                    isSelected = false
                                }
                            } else if (it.activeMaxGet) {
                                findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                                    text = "当前商品限购" + it.maxGet.toString() + "件，已兑换"
                                    isClickable = false
                                    isSelected = false
                                }

                            } else {
                                findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                                    isClickable = true
                                    isSelected = true
                                    text = "立即购买" + "\n" + "抵后价¥" + (MathUtils.formatDouble(
                                        goodsDetailData?.actualPrice
                                    ))

                                }
                            }

                        } else {
                            findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                                text = "请前往商场礼品柜兑换商品"
                                isSelected = false
                                isClickable = false
                            }

                        }
                    }

                } else if (enterType != null && enterType == 2) { //积分兑换
                    // enterType 2 fills the points-exchange layout instead: points, stock,
                    // use-type tag and the struck-through origin price.
                    findViewById<TextView>(R.id.tv_integral_exchange_price).text =
                        it.integral.toString()
                    findViewById<TextView>(R.id.tv_integral_exchange_left_Count).text =
                        "剩余" + it.stock.toString() + "件"
                    if (it.useTypeName != null && it.useTypeName != "") { //会员权益
                        findViewById<TextView>(R.id.tv_integral_exchange_tag).text =
                            it.useTypeName + "   |   "
                    } else {
                        findViewById<TextView>(R.id.tv_integral_exchange_tag).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.tv_integral_exchange_origin_price).text =
                        "¥" + it.originPrice
                    // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags, such as
                    // anti-aliasing, and adds the line through the text.
                    findViewById<TextView>(R.id.tv_integral_exchange_origin_price).paint.flags =
                        findViewById<TextView>(R.id.tv_integral_exchange_origin_price).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    if (it.latitudeType == 100 && it.maxGet > 0) {
                        findViewById<TextView>(R.id.tv_integral_exchange_max_get).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.tv_integral_exchange_max_get).text =
                            "限购" + it.maxGet.toString() + "件"
                    }

                    // Same type 300 button logic as the purchase branch, with the enabled label
                    // 积分兑换.
                    if (it.type == 300) {
                        //距离在限定范围内或扫码进入，才能购买
                        if (goodsDetailData?.distance!! <= ConstantConfig.getDistanceLimit() || isScanInto) {
                            if (it.stock == 0) {
                                findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                                    text = "已售罄"
                                    isClickable = false
                                    isSelected = false
                                }
                            } else if (it.activeMaxGet) {
                                findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                                    text = "当前商品限购" + it.maxGet.toString() + "件，已兑换"
                                    isClickable = false
                                    isSelected = false
                                }

                            } else {
                                findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                                    text = "积分兑换"
                                    isSelected = true

                                }
                            }

                        } else {
                            findViewById<Button>(R.id.bt_product_detail_buynow).apply {
                                text = "请前往商场礼品柜兑换商品"
                                isSelected = false
                                isClickable = false
                            }

                        }
                    }


                }


                // Labels of an earlier delivery are removed; the last child is the layout's own.
                findViewById<LinearLayout>(R.id.ll_detail_service_container).run { removeViews(0, childCount - 1) }
                // A null list or an empty list hides the outer label row. Otherwise each label is
                // inserted at its own index, ahead of the container's last child. All labels but
                // the last get " · ", so [A, B, C] shows "A · ", "B · ", "C".
                if (it.labelConfigs == null) {
                    findViewById<LinearLayout>(R.id.ll_service_container).visibility =
                        View.GONE // 各种标签
                }

                it.labelConfigs?.let { labelConfigs ->
                    if (labelConfigs.isEmpty())
                        findViewById<LinearLayout>(R.id.ll_service_container).visibility =
                            View.GONE
                    else {
                        labelConfigs.forEachIndexed { index, labelConfigIndex ->
                            val view = layoutInflater.inflate(
                                R.layout.vip_tv_detail_lable_text,
                                null
                            ) as TextView
                            if (index < labelConfigs.size - 1) {
                                view.text = labelConfigIndex.labelName + " · "
                            } else {
                                view.text = labelConfigIndex.labelName
                            }
                            findViewById<LinearLayout>(R.id.ll_detail_service_container).addView(
                                view, index
                            )
                        }
                    }
                }



                // Cleared first so a repeated delivery does not stack images. Each URL's view is
                // inflated with the container as parent, to get its layout params, but
                // attachToRoot is false. It is added at once at its index, so the order holds even
                // though the bitmaps finish loading in any order.
                findViewById<LinearLayout>(R.id.ll_detail_big_image).removeAllViews()
                it.detailImg?.let { it ->
                    it.split(",").forEachIndexed { index, url ->
                        val imageView =
                            LayoutInflater.from(this@GifBoxDetailActivity).inflate(
                                R.layout.item_giftbox_detail_good_detail_img,
                                findViewById<LinearLayout>(R.id.ll_detail_big_image),
                                false
                            ) as ImageView
                        // Requests are made with the application, so they are not cancelled when
                        // this activity stops.
                        Glide.with(BaseApplication.instance).asBitmap().load(urlConvert(url))
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    // The bitmap is scaled to the screen width, keeping its aspect
                                    // ratio. With a 1080 px screen and a 540×800 bitmap, scale is
                                    // 2.0, so the view becomes 1080×1600.
                                    val scale = screenWidth * 1.0f / resource.width
                                    val imageViewLayoutParams = imageView.layoutParams
                                    imageViewLayoutParams.width = screenWidth
                                    imageViewLayoutParams.height =
                                        (resource.height.times(scale).toInt())
                                    imageView.layoutParams = imageViewLayoutParams
                                    imageView.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })

                        findViewById<LinearLayout>(R.id.ll_detail_big_image).addView(
                            imageView,
                            index
                        )
                    }

                }
                // Called after goodsDetailData is set, because setBanner reads it.
                setBanner()
                // Visibility depends only on null. An empty string still shows the heading line,
                // and the elvis below keeps the text free of "null".
                if(it.priceDesc == null){
                    findViewById<TextView>(R.id.tv_price_talk_sm).visibility = View.GONE
                }else{
                    findViewById<TextView>(R.id.tv_price_talk_sm).visibility = View.VISIBLE
                }
               if(it.statement == null){
                   findViewById<TextView>(R.id.tv_price_statement).visibility = View.GONE
               }else{
                   findViewById<TextView>(R.id.tv_price_statement).visibility = View.VISIBLE
               }
                findViewById<TextView>(R.id.tv_price_talk_sm).text = "价格说明\n" + (it.priceDesc ?: "")
                findViewById<TextView>(R.id.tv_price_statement).text =
                "重要声明\n" + (it.statement ?: "")

            }
        }

        // On error only the empty state is shown; any earlier goodsDetailData is kept, so clicks
        // still act on it.
        override fun onError(msg: String?) {
            findViewById<MultiStateView>(R.id.msv_detail).setViewState(MultiStateView.ViewState.EMPTY)
        }
    }



    /**
     * enterType 2 swaps in the points-exchange layout; any other value keeps the purchase layout.
     * Every listener except the buy button's is wrapped in ClickProxy(this); the buy button is
     * registered with the activity itself.
     */
    override fun initView(savedInstanceState: Bundle?) {

        enterType?.let {
            if (it == 2) {
                findViewById<RelativeLayout>(R.id.rl_integral_exchange).visibility =
                    View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_integral_purchase).visibility = View.GONE
            }
        }
        findViewById<ImageView>(R.id.iv_product_detail_header_left).setOnClickListener(ClickProxy(this))
        findViewById<Button>(R.id.bt_join_member).setOnClickListener(ClickProxy(this))

        findViewById<Banner<*, ProductDetailBannerAdapter>>(R.id.banner_product).addBannerLifecycleObserver(
            this
        )  //设置可被观察
        findViewById<Banner<*, ProductDetailBannerAdapter>>(R.id.banner_product).setIndicator(
            RectangleIndicator(this)
        )

        findViewById<LinearLayout>(R.id.ll_product_guige).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_product_param).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_detail_service_container).setOnClickListener(
            ClickProxy(
                this
            )
        )

        findViewById<Button>(R.id.bt_product_detail_buynow).setOnClickListener(this)


    }

    /**
     * Dispatches on the clicked view's id; ids not listed here are ignored.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.iv_product_detail_header_left -> {
                finish()
            }
            R.id.ll_detail_service_container -> {
                goodsDetailData?.let {
                    ProductServiceDialog(this, it.labelConfigs).show()
                }

            }
            // enterType 1 opens ProductGuigeDialog; any other value, including 0, opens
            // PointProductGuigeDialog.
            R.id.ll_product_guige -> { //选择规格
                //点数购买
                if (enterType == 1) {
                    showGuigeDialog()
                } else {
                    showPointGuiGeDialog()
                }

            }
            // The parameter JSON string is parsed into a ParameterBean list, which the dialog is
            // built with.
            R.id.ll_product_param -> {
                goodsDetailData?.let {
                    ProductParameterDialog(
                        this,
                        GsonUtil.jsonToArrayList(it.parameter, ParameterBean::class.java)
                    ).show()
                }

            }
            // A user who is not logged in is routed to login. Goods types 100 and 200 also require
            // isMember, and the return leaves onClickEvent without opening a dialog. Other types
            // go straight to the dialog for enterType.
            R.id.bt_product_detail_buynow -> {
                if (AppUtil.isLogin()) {
                    goodsDetailData?.let {
                        if (it.type == 100 || it.type == 200) {
                            if (!isMember) {
                                BoxLifeToast.warn("你还没有加入会员!")
                                return
                            }
                        }
                        if (enterType == 1) {
                            showGuigeDialog()
                        } else {
                            showPointGuiGeDialog()
                        }
                    }
                } else {
                    // 登录跳转
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                }


            }
            R.id.bt_join_member -> { //加入会员跳转
                // The same choice of business id is made when querying membership.
                mVipHomeVM.allMembersAgreement(memberMarketId()).observe(
                    this, memberAgreeObserve
                )

            }
        }
    }

    /**
     * Each call builds a new dialog and replaces the stored reference; an earlier instance is not
     * dismissed here.
     */
    private fun showGuigeDialog() {
        goodsDetailData?.let {
            buyDialog = ProductGuigeDialog(this, it, this@GifBoxDetailActivity)
            buyDialog?.show()

        }
    }

    private fun showPointGuiGeDialog() {
        goodsDetailData?.let {
            pointDialog = PointProductGuigeDialog(this, it, this@GifBoxDetailActivity)
            pointDialog?.show()

        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

    }

    /**
     * A result code of 10010 closes this page; any other code leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 10010) {
            finish()
        }
    }



    /**
     * Registers membership for memberMarketId with fixed arguments. On success it reruns the whole
     * chain from loadData, so the membership state and the buy button refresh, and it checks
     * authorization. A network error is shown as a toast.
     */
    override fun userOpen(id: String) {
        mVipHomeVM.addMemberRelation(OpenMallVipBean(memberMarketId(), 100, 1, "")).observe(this, object :ResponseObserver<Any>(){
            override fun value(value: Any?) {
                loadData()
                getAuth()
            }

            override fun netError(msg: String) {
                BoxLifeToast.info(msg)
            }

        })
    }

    /** The goods' businessId is preferred, and the one from the market info is the fallback. */
    private fun memberMarketId() = goodsDetailData?.businessId?.takeIf { it.isNotEmpty() } ?: businessId

    /**
     * Opens the web page at authorizationAddress only when authorizationFlag is false; true or
     * null does nothing.
     */
    fun getAuth() {
        mVipHomeVM.getAuthorization(OpenMallVipBean(memberMarketId(), 100, 1, "")).observe(this, object : NewResponseObserver<AuthorizationBean>() {
            override fun value(value: BaseResponse<AuthorizationBean>) {
                value.data?.let {
                    if (it.authorizationFlag == false) {
                        ARouter.getInstance().build("/common/BaseWebActivity").withString("WEB_URL", it.authorizationAddress).navigation()
                    }
                }
            }
        })
    }

    /**
     * Shows at most one overlay per start. The first branch runs when the stored flag is false or
     * a location permission is missing. By the time the else-if runs the flag is true, so only GPS
     * being off reaches it. The overlay sits 55 dp down, and isShowPopu is set even when
     * mWindowManager is null.
     */
    override fun onStart() {
        super.onStart()
        if (!isShowPopu) {
            if (!SPUtils.getInstance().getBoolean("isLocationGranted")
                || !AndPermission.hasPermissions(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) { //未申请/之前申请过权限
                showLocationNotOpenView(ConstantConfig.TYPE_NOT_LOCATION_PERMISSION)
                layoutParams?.y = ScreenUtil.dip2px(this, 55f)
                mWindowManager?.addView(mView, layoutParams)
                isShowPopu = true

            }
            else if (!SPUtils.getInstance()
                    .getBoolean("isLocationGranted") || !LocationDeviceUtil.isOpenGPSService(this)
            ) {
                showLocationNotOpenView(ConstantConfig.TYPE_NOT_GPS_SERVICE)

                layoutParams?.y = ScreenUtil.dip2px(this, 55f)
                mWindowManager?.addView(mView, layoutParams)
                isShowPopu = true
            }
        }

    }

    /**
     * Video playback is paused and released, and the overlay is removed before super.onStop;
     * isShowPopu is reset so the next onStart can show it again.
     */
    override fun onStop() {
        GSYVideoManager.onPause()
        GSYVideoManager.releaseAllVideos()
        if (isShowPopu) {
            mWindowManager?.removeViewImmediate(mView)
            isShowPopu = false
        }
        super.onStop()
    }

    /**
     * Starts the chain: market info leads to the goods detail, which leads to the membership
     * check. userOpen calls it again after a join.
     */
    override fun loadData() {
            mVipHomeVM.getDeviceMarketInfo(deviceId).observe(this, marketInfoObserve)
    }

    /**
     * Overwrites businessId with the market's value and builds gifBoxName by plain concatenation.
     * It then requests the detail with the stored cabinet location and the user id, or an empty
     * string when there is none. Without data the chain stops here and no detail is requested.
     */
    private val marketInfoObserve = object : NewResponseObserver<DeviceMarketInfo>() {
        override fun value(value: BaseResponse<DeviceMarketInfo>) {

            value.data?.let {
                businessId = it.businessId
                gifBoxName = it.marketName + it.deviceName
                mVipHomeVM.getDeviceGoodsDetailsNew(
                    deviceId,
                    goodsId,
                    BaseApplication.getBoxLocation().latitude,
                    BaseApplication.getBoxLocation().longitude,
                    AppUtil.getUserId() ?: ""

                )
                    .observe(this@GifBoxDetailActivity, goodsDetailObserve)
            }


        }

    }

    /**
     * Called when a spec has been chosen. Both dialogs are dismissed and cleared first, whichever
     * one is open.
     */
    override fun jump(currentStockMode: GoodsStock) {//关闭弹窗
        pointDialog?.let {
            pointDialog?.dismiss()
            pointDialog = null
        }
        buyDialog?.let {
            buyDialog?.dismiss()
            buyDialog = null

        }


        // Type 300 goods need no membership; every other type goes on only for members.
        if (goodsDetailData?.type == 300 || isMember) {

            // As with the buy button state, a scan entry bypasses the distance limit. distance
            // must be non-null or the !! throws.
            if ((goodsDetailData?.distance!! <= ConstantConfig.getDistanceLimit() || isScanInto) && goodsDetailData?.activeMaxGet != true)
            {
                //积分购买
                if (goodsDetailData?.payType == 200) {
                    // The order route is chosen by the goods' payType, not by enterType. payType
                    // 200 builds a Stock2 from the chosen stock with a cash amount of 0, passing
                    // platform 500 and deliveryType 300 as they stand.
                    val pointStock = Stock2(
                        "",
                        "",
                        "",
                        currentStockMode.goodsId,
                        currentStockMode.id,
                        currentStockMode.img,
                        currentStockMode.integral,
                        0,
                        currentStockMode.originPrice,
                        currentStockMode.price,
                        0, //现金
                        currentStockMode.sku,
                        currentStockMode.skuName,
                        currentStockMode.stock,
                        "",
                        1,
                        currentStockMode.useType,
                        goodsName = goodsDetailData?.goodsName,
                        platform = 500,
                        deliveryType = 300,
                        marketName = goodsDetailData?.marketName,
                        deviceId = currentStockMode.deviceId,
                        deviceNumber = goodsDetailData?.deviceNumber

                    )
                    ARouter.getInstance().build("/mine/PointOrderActivity")  //积分跳转
                        .withSerializable("currentStockMode", pointStock).navigation()
                } else {
                    //点数购买
                    val intent =
                        Intent(this@GifBoxDetailActivity, GiftBoxSubmitOrderActivity::class.java)
                    // Every other payType goes to GiftBoxSubmitOrderActivity with the chosen
                    // stock, the coin rule values and gifBoxName as "boxLocation".
                    intent.putExtra("goodsType", 100)//点数购买
                    intent.putExtra("goodsStock", currentStockMode)
                    intent.putExtra("goodsName", goodsDetailData?.goodsName)
                    intent.putExtra("boxLocation", gifBoxName)
                    intent.putExtra("payType", goodsDetailData?.payType)
                    intent.putExtra("coinCost", goodsDetailData?.coinCost)
                    intent.putExtra("coinMax", goodsDetailData?.coinMax)
                    intent.putExtra("cashMaxPrice", goodsDetailData?.cashMaxPrice)
                    this@GifBoxDetailActivity.startActivity(intent)

                }
// Runs after either route, so this page closes once an order page is opened. When the distance or
// limit check fails, nothing happens and the page stays open.
finish()

            }

        } else {
            // Reached only for a non-member and a type other than 300.
            BoxLifeToast.info("您还不是该商场会员，请先加入会员")
        }


    }


}
