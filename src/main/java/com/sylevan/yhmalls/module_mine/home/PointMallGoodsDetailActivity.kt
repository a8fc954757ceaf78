/*
 * Shows one product on a points-mall detail screen and lets the user buy it, exchange it for
 * points, favourite it or join the seller's membership. loadData sends two independent requests,
 * one for the detail and one for a comment, and each LiveData observer fills its own views. The
 * detail observer stores goodsDetailData, which the click handlers, setBanner and jump all read.
 * For types other than 300 it also queries membership, and isMemberObserve then sets isMember and
 * restyles the buy button. enterType selects the price layout and the spec dialog, and the jump
 * override receives the chosen GoodsStock and routes to one of two order screens. onStop pauses
 * and releases GSY video playback.
 */
package com.sylevan.yhmalls.module_mine.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.Paint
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
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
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
import com.sylevan.yhmalls.baselib.util.gson.GsonUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.banner.NumIndicator
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_mine.ProductGuigeDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.adapter.PointProductDetailBannerAdapter
import com.sylevan.yhmalls.module_mine.home.bean.FollowProductBean
import com.sylevan.yhmalls.module_mine.home.bean.IsMemberParam
import com.sylevan.yhmalls.module_mine.home.bean.MallDetailComment
import com.sylevan.yhmalls.module_mine.home.widget.JoinMemberDialog
import com.sylevan.yhmalls.module_mine.home.widget.ProductParameterDialog
import com.sylevan.yhmalls.module_mine.home.widget.ProductServiceDialog
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

class PointMallGoodsDetailActivity : BaseActivity(), ImpListener, OrderImp {
    /**
     * Spec dialog for the non-1 enterType path. It is kept so jump can dismiss it and drop the
     * reference before navigating.
     */
    var pointDialog: PointProductGuigeDialog?=null
    /**
     * 购买弹框
     */
    var buyDialog: ProductGuigeDialog?=null
    /**
     * Null until the first detail response arrives. pointGoodsDetailObserver replaces it on every
     * load, which is why the handlers null-check it before use.
     */
    var goodsDetailData:NewGoodsDetail?=null
    /**
     * Assigned in initData from the intent extras and read by loadData, so initData must run
     * first.
     */
    lateinit var goodsId: String

    /**
     * Screen width in pixels, read once when the activity is built. The detail images are scaled
     * to this width.
     */
    val screenWidth = ScreenUtil.getScreenWidth(BaseApplication.instance)

    /**
     * Stays false until isMemberObserve reports. For type 300 the membership query is never sent,
     * so it stays false, and jump lets type 300 through on the type alone.
     */
    var isMember = false

    /**
     * Fallback business id, starting as an empty string. It is used when the detail's businessId
     * is null or empty, and it is the only id the follow requests carry.
     */
    private var businessId: String? = ""
    fun getBusinessId(): String? {
        return businessId
    }

    fun setBusinessId(businessId:String?) {
        this.businessId = businessId
    }

    /**
     * Each call on this ViewModel returns a LiveData that the activity observes with itself as the
     * lifecycle owner.
     */
    val pointVM = PointVm()

    /**
     * Assigned only in setBanner, so it is uninitialised until the first detail response.
     */
    lateinit var productDetailAdapter: PointProductDetailBannerAdapter

    /**
     * Shared list handed to the banner adapter. setBanner clears and refills it on each detail
     * load.
     */
    val bannerUrl = mutableListOf<ProductBannerUrl>()

    /**
     * Null means no follow or unfollow has completed on this screen, so the favourite check falls
     * back to goodsDetailData.userCollect. Once set, the local value wins over the server's.
     */
    private var userCollect: Boolean? = null
    /**
     * Label views this class inserted into ll_detail_service_container. Tracking them lets a
     * reload remove exactly these views and leave the layout's own children in place.
     */
    private val addedLabelViews = mutableListOf<View>()
    /**
     * Detail image views inserted into ll_detail_big_image, tracked for the same
     * remove-before-rebuild step.
     */
    private val addedDetailImages = mutableListOf<View>()

    // 商品进入方式
    private var enterType: Int? = 1
    /**
     * Id of the comment shown in the preview. pointCommentObserver sets it and the comment row
     * click passes it on, so it stays "" until a comment loads.
     */
    private var reviewId: String? = ""

    fun getEnterType(): Int? {
        return enterType
    }

    /**
     * enterType is read by the observers and click handlers when they run. A change made after a
     * response has arrived is not redrawn until the next response.
     */
    fun setEnterType(enterType:Int?) {
        this.enterType = enterType
    }

    fun getReviewId(): String? {
        return reviewId
    }

    fun setReviewId(reviewId:String?) {
        this.reviewId = reviewId
    }

    override fun contentViewId(): Int {
        return R.layout.activity_point_mall_goods_detail
    }

    /**
     * Most listeners are wrapped in ClickProxy, but the buy button gets the activity itself as its
     * listener.
     */
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_product_detail_header_left).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_detail_service_container).setOnClickListener(ClickProxy(this))
        findViewById<Button>(R.id.bt_product_detail_buynow).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_product_guige).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_product_param).setOnClickListener(ClickProxy(this))
        findViewById<Button>(R.id.bt_join_member).setOnClickListener(ClickProxy(this))
        findViewById<Banner<ProductBannerUrl, PointProductDetailBannerAdapter>>(R.id.banner_product).addBannerLifecycleObserver(this)
        // setBanner later replaces this RectangleIndicator with a NumIndicator once the detail has
        // loaded.
        findViewById<Banner<ProductBannerUrl, PointProductDetailBannerAdapter>>(R.id.banner_product).setIndicator(RectangleIndicator(this));
        // 查看全部评论
        findViewById<TextView>(R.id.tv_check_all).setOnClickListener(ClickProxy(this))
        // 点击收藏
        findViewById<TextView>(R.id.tv_collect_product).setOnClickListener(ClickProxy(this))
        // 联系客服
        findViewById<TextView>(R.id.tv_contact_customer).setOnClickListener(ClickProxy(this))
        // 评论信息点击
        findViewById<RelativeLayout>(R.id.rl_comment_info).setOnClickListener(ClickProxy(this))
    }

    /**
     * Dispatches on the view id. Clicks that depend on goodsDetailData do nothing until the detail
     * response has arrived.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.iv_product_detail_header_left -> finish()
            R.id.ll_detail_service_container -> {
                // 商品标签
                val bean = goodsDetailData
                if (bean != null) {
                    // Passes the loaded label list to the dialog. Nothing opens while
                    // goodsDetailData is null.
                    ProductServiceDialog(this, bean.labelConfigs).show()
                }
            }
            // 选择商品规格
            R.id.ll_product_guige -> {
                // enterType 1 opens the cash ProductGuigeDialog. Any other value, including null
                // and 2, opens the points dialog.
                if (enterType == 1) {
                    showGuigeDialog()
                } else {
                    showPointGuiGeDialog()
                }
            }
            // 查看商品参数
            R.id.ll_product_param -> {
                val bean = goodsDetailData
                if (bean != null) {
                    // parameter holds a JSON array string, which GsonUtil turns into a list of
                    // ParameterBean for the dialog.
                    val parameterList = GsonUtil.jsonToArrayList(bean.parameter, ParameterBean::class.java)
                    ProductParameterDialog(this, parameterList).show()
                }
            }
            // 立即购买
            R.id.bt_product_detail_buynow -> {
                // Login is checked first. A logged-out user is sent to the login route, and no
                // dialog opens.
                if ( AppUtil.isLogin()) {
                    val bean = goodsDetailData
                    if (bean != null) {
                        // Types 100 and 200 require membership. isMember is also false while the
                        // membership response is still pending, so an early tap warns too. For
                        // example, type 200 with isMember false shows the warning and returns,
                        // while type 300 skips this check.
                        if (bean.type == 100 || bean.type == 200) {
                            if (!isMember) {
                                BoxLifeToast.warn("你还没有加入会员!")
                                return
                            }
                        }

                        if (enterType == 1){
                            showGuigeDialog()
                        }else{
                            showPointGuiGeDialog()
                        }
                    }
                }else{
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                }
            }
            // 点击加入会员
            R.id.bt_join_member -> {
                // Prefers the detail's businessId. A null or empty value falls back to the field.
                if (goodsDetailData?.businessId != null && goodsDetailData?.businessId != ""){
                    pointVM.allMembersAgreement(goodsDetailData?.businessId).observe(this,memberAgreeObserve)
                }else{
                    pointVM.allMembersAgreement(businessId).observe(this,memberAgreeObserve)
                }
            }
            // 点击查看全部评论
            R.id.tv_check_all -> {
                val bundle = Bundle()
                // goodsId comes from the loaded detail, so it is null if the detail has not
                // arrived.
                bundle.putString("goodsId",goodsDetailData?.goodsId)
                startActivity(bundle, ProductCommentListActivity::class.java)
            }
            // 点击收藏
            R.id.tv_collect_product -> {
                if (!AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }
                // 只有userCollect = true时
                if ((userCollect ?: goodsDetailData?.userCollect) == true){
                    // getUserId() must be non-null here; the !! throws otherwise. Login is
                    // checked first.
                    pointVM.followProduct(FollowProductBean(businessId,"",7,AppUtil.getUserId()!!)).observe(this,unfollowObserver)
                }else{
                    // Same request as the other branch; only the observer differs. The pre-click
                    // state decides whether userCollect becomes true or false: a null local value
                    // defers to goodsDetailData.userCollect, and a null there counts as not
                    // collected.
                    pointVM.followProduct(FollowProductBean(businessId,"",7,AppUtil.getUserId()!!)).observe(this,followObserver)
                }
            }
            // 点击联系客服
            R.id.tv_contact_customer -> {

            }
            // 点击评论跳转界面
            R.id.rl_comment_info -> {
                val bundle = Bundle()
                // reviewId is still "" or null here if no comment has loaded.
                bundle.putString("reviewId",reviewId)
                startActivity(bundle, CommentDetailActivity::class.java)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The screen needs a "goodsId" extra. Without it the !! throws during initData.
        goodsId = intent.extras?.getString("goodsId")!!
    }

    override fun loadData() {
        // The two requests are independent, so either response may arrive first. A logged-out user
        // sends an empty user id.
        pointVM.loadPointGoodsDetail(goodsId,AppUtil.getUserId() ?: "").observe(this, pointGoodsDetailObserver)
        pointVM.loadMallDetailComment(goodsId).observe(this, pointCommentObserver)
    }

    /**
     * Records the new favourite state locally so the next tap takes the unfollow branch.
     */
    private val followObserver = object : NewResponseObserver<Boolean>() {
        override fun value(value: BaseResponse<Boolean>) {
            userCollect = true
            BoxLifeToast.info("收藏成功")
        }
    }

    private val unfollowObserver = object : NewResponseObserver<Boolean>() {
        override fun value(value: BaseResponse<Boolean>) {
            userCollect = false
            BoxLifeToast.info("取消收藏")
        }
    }

    /**
     * Opens the join dialog only when both the agreement data and the product detail are present.
     * The merchant name, logo and businessId are taken from the detail, not from the field.
     */
    private val memberAgreeObserve = object : NewResponseObserver<XieYiBean>() {
        override fun value(value: BaseResponse<XieYiBean>) {
            value.data?.let {
                val detail = goodsDetailData ?: return
                val merName = detail.marketName
                val marketLogo = detail.marketLogo
                val businessId = detail.businessId
                JoinMemberDialog(this@PointMallGoodsDetailActivity,this@PointMallGoodsDetailActivity,it,merName,marketLogo,businessId).show()
            }

        }
    }

    /**
     * Fills the single comment preview. A null reviewDto gives an empty image url and null texts,
     * and the user name is masked with "*" by AppUtil.obscure.
     */
    private val pointCommentObserver = object : NewResponseObserver<MallDetailComment>() {
        override fun value(value: BaseResponse<MallDetailComment>) {
            value.data?.let {
                ImageLoaderManager.getInstance().load(this@PointMallGoodsDetailActivity,it.reviewDto?.headerImg ?: "", findViewById<RoundedImageView>(R.id.riv_user_icon))
                findViewById<TextView>(R.id.tv_comment_user_name).text = AppUtil.obscure(it.reviewDto?.userName,"*")
                findViewById<TextView>(R.id.tv_comment_text).text = it.reviewDto?.review
                findViewById<TextView>(R.id.tv_comment_time).text = it.reviewDto?.signGoodsTime
                reviewId = it.reviewDto?.id
            }
        }
    }

    /**
     * Registered only for types other than 300. For members, the first matching rule sets the buy
     * button: distance over the limit, then stock 0, then activeMaxGet, and otherwise an enabled
     * purchase label chosen by enterType. For example, a product beyond the distance limit shows
     * the gift-counter text even when its stock is 0.
     */
    val isMemberObserve = object: NewResponseObserver<Boolean>(){
        override fun value(value: BaseResponse<Boolean>) {
            value.data?.let {
                isMember = it
                if (isMember){
                    if (enterType != null && enterType == 1) {
                        findViewById<RelativeLayout>(R.id.rl_member).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_name_gx).text = goodsDetailData?.merName + goodsDetailData?.useTypeName
                        findViewById<TextView>(R.id.tv_su_name).visibility = View.GONE
                        findViewById<Button>(R.id.bt_join_member).visibility = View.GONE
                    }
                    // distance must be non-null here; the !! throws otherwise.
                    if (
                        goodsDetailData?.distance!! > ConstantConfig.getDistanceLimit()
                    ) {
                        findViewById<Button>(R.id.bt_product_detail_buynow).text =
                            "请前往商场礼品柜兑换商品"
                        findViewById<Button>(R.id.bt_product_detail_buynow).isSelected = false
                        findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = false
                    } else if (
                        goodsDetailData != null && goodsDetailData!!.stock == 0
                    ) {
                        findViewById<Button>(R.id.bt_product_detail_buynow).text =
                            "已售罄"
                        findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = false
                        findViewById<Button>(R.id.bt_product_detail_buynow).isSelected =
                            false
                    } else if (
                        goodsDetailData != null && goodsDetailData!!.activeMaxGet
                    ) {
                        findViewById<Button>(R.id.bt_product_detail_buynow).text =
                            "当前商品限购${goodsDetailData?.maxGet}件，已兑换"
                        findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = false
                        findViewById<Button>(R.id.bt_product_detail_buynow).isSelected =
                            false
                    } else {
                        // Only enterType 1 and 2 set a label. Any other value leaves the button
                        // text and state as they were.
                        if (enterType != null && enterType == 1) {
                            findViewById<Button>(R.id.bt_product_detail_buynow).isSelected = true
                            findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = true
                            findViewById<Button>(R.id.bt_product_detail_buynow).text = "立即购买\n抵后价¥${MathUtils.formatDouble(goodsDetailData?.actualPrice)}"
                        }else if (enterType != null && enterType == 2){
                            findViewById<Button>(R.id.bt_product_detail_buynow).text = "积分兑换"
                            findViewById<Button>(R.id.bt_product_detail_buynow).isSelected = true
                            findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = true
                        }
                    }
                }else{
                    // For non-members the row shows the join prompt, and the button is enabled
                    // whatever the stock or distance. The buy click then blocks types 100 and 200,
                    // and jump blocks any non-300 product.
                    findViewById<RelativeLayout>(R.id.rl_member).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_name_gx).text = goodsDetailData?.merName + goodsDetailData?.useTypeName
                    findViewById<TextView>(R.id.tv_su_name).text = "成为${goodsDetailData?.merName}会员用户,兑换当前商品"
                    if (enterType != null && enterType == 1) {
                        findViewById<Button>(R.id.bt_product_detail_buynow).isSelected = true
                        findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = true
                        findViewById<Button>(R.id.bt_product_detail_buynow).text = "立即购买\n抵后价¥${MathUtils.formatDouble(goodsDetailData?.actualPrice)}"
                    }else if (enterType != null && enterType == 2){
                        findViewById<Button>(R.id.bt_product_detail_buynow).text = "积分兑换"
                        findViewById<Button>(R.id.bt_product_detail_buynow).isSelected = true
                        findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = true
                    }
                }

            }
        }
    }

    /**
     * The main fill step runs on every detail response, including reloads from userOpen. The views
     * it inserts are removed first, so repeated loads do not stack.
     */
    private val pointGoodsDetailObserver = object : NewResponseObserver<NewGoodsDetail>() {
        override fun value(value: BaseResponse<NewGoodsDetail>) {
            value.data?.let {
                // Switches the MultiStateView to its content state as soon as data arrives.
                findViewById<MultiStateView>(R.id.msv_detail).viewState = MultiStateView.ViewState.CONTENT
                goodsDetailData = it
                // Type 300 skips the membership query and sets its button state below instead.
                if (goodsDetailData!!.type != 300) {
                    if (goodsDetailData!!.businessId != null && goodsDetailData!!.businessId != ""){
                        pointVM.getGoodsDetailIsMember(
                            IsMemberParam(goodsDetailData!!.businessId!!,goodsDetailData!!.type)).observe(this@PointMallGoodsDetailActivity,isMemberObserve)
                    }else{
                        // businessId must be non-null here; the !! throws otherwise. The field
                        // starts as "", so the fallback sends "" unless a caller has set it.
                        pointVM.getGoodsDetailIsMember(
                            IsMemberParam(businessId!!,goodsDetailData!!.type)).observe(this@PointMallGoodsDetailActivity,isMemberObserve)
                    }
                }

                findViewById<TextView>(R.id.tv_gif_title_name).text = it.goodsName
                findViewById<TextView>(R.id.tv_product_goodsName).text = it.goodsName

                // enterType 1 fills the cash-price views and enterType 2 the points views. Another
                // value fills neither.
                if (enterType == 1) {
                    findViewById<TextView>(R.id.tv_product_dihou_price).text = "¥${MathUtils.formatDouble(goodsDetailData?.actualPrice)}"
                    findViewById<TextView>(R.id.tv_product_price).text = "直购价¥${MathUtils.formatDouble(goodsDetailData?.originPrice)}"
                    findViewById<TextView>(R.id.tv_product_left_Count).text = "剩余${goodsDetailData?.stock}件"
                    findViewById<TextView>(R.id.tv_product_dikou_rule).text = "100乐乐币抵${goodsDetailData?.coinCost}元 最高可抵${goodsDetailData?.cashMaxPrice}元，需要${goodsDetailData?.coinMax}乐乐币"
                    // The purchase-limit text appears only for latitudeType 100 with maxGet above
                    // 0. This block never hides it again.
                    if (goodsDetailData!!.latitudeType == 100 && goodsDetailData!!.maxGet > 0) {
                        findViewById<TextView>(R.id.tv_purchase_max_get).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_purchase_max_get).text = "限购${goodsDetailData!!.maxGet}件  |  "
                    }

                    // 商品簇：距离超限、售罄、已达限购时按钮不可点，否则显示立即购买
                    if (goodsDetailData?.type == 300){
                        when{
                            goodsDetailData?.distance!! > ConstantConfig.getDistanceLimit() -> {
                                findViewById<Button>(R.id.bt_product_detail_buynow).text =
                                    "请前往商场礼品柜兑换商品"
                                findViewById<Button>(R.id.bt_product_detail_buynow).isSelected = false
                                findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = false
                            }
                            goodsDetailData != null && goodsDetailData!!.stock == 0 -> {
                                findViewById<Button>(R.id.bt_product_detail_buynow).text =
                                    "已售罄"
                                findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = false
                                findViewById<Button>(R.id.bt_product_detail_buynow).isSelected =
                                    false
                            }
                            goodsDetailData != null && goodsDetailData!!.activeMaxGet -> {
                                findViewById<Button>(R.id.bt_product_detail_buynow).text =
                                    "当前商品限购${goodsDetailData?.maxGet}件，已兑换"
                                findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = false
                                findViewById<Button>(R.id.bt_product_detail_buynow).isSelected =
                                    false
                            }
                            else -> {
                                findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = true
                                findViewById<Button>(R.id.bt_product_detail_buynow).isSelected = true
                                findViewById<Button>(R.id.bt_product_detail_buynow).text = "立即购买\n抵后价¥${MathUtils.formatDouble(goodsDetailData?.actualPrice)}"
                            }
                        }
                    }
                } else if (enterType == 2) {
                    findViewById<TextView>(R.id.tv_integral_exchange_price).text = goodsDetailData?.integral.toString()
                    findViewById<TextView>(R.id.tv_integral_exchange_left_Count).text = "剩余${goodsDetailData?.stock}件"
                    // A null or empty useTypeName hides the tag instead of showing a bare
                    // separator.
                    if (goodsDetailData?.useTypeName != null && goodsDetailData?.useTypeName != ""){
                        findViewById<TextView>(R.id.tv_integral_exchange_tag).text = goodsDetailData?.useTypeName + "   |   "
                    }else{
                        findViewById<TextView>(R.id.tv_integral_exchange_tag).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.tv_integral_exchange_origin_price).text = "¥${goodsDetailData?.originPrice}"
                    // Adds strike-through to the paint's flags, keeping anti-aliasing.
                    findViewById<TextView>(R.id.tv_integral_exchange_origin_price).paint.flags =
                        findViewById<TextView>(R.id.tv_integral_exchange_origin_price).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    if (goodsDetailData!!.latitudeType == 100 && goodsDetailData!!.maxGet > 0) {
                        findViewById<TextView>(R.id.tv_integral_exchange_max_get).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_integral_exchange_max_get).text = "限购${goodsDetailData!!.maxGet}件"
                    }



                    /**
                     * 如果商品簇的话
                     *  距离超出限制时提示前往礼品柜
                     *  库存为0 售罄
                     *  已达限购 已兑换
                     *  其他显示积分兑换
                     */
                    if (goodsDetailData?.type == 300){
                        // Same check order as the enterType 1 block, with the points label in the
                        // final branch.
                        when{
                            goodsDetailData?.distance!! > ConstantConfig.getDistanceLimit() -> {
                                findViewById<Button>(R.id.bt_product_detail_buynow).text =
                                    "请前往商场礼品柜兑换商品"
                                findViewById<Button>(R.id.bt_product_detail_buynow).isSelected = false
                                findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = false
                            }
                            goodsDetailData != null && goodsDetailData!!.stock == 0 -> {
                                findViewById<Button>(R.id.bt_product_detail_buynow).text =
                                    "已售罄"
                                findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = false
                                findViewById<Button>(R.id.bt_product_detail_buynow).isSelected =
                                    false
                            }
                            goodsDetailData != null && goodsDetailData!!.activeMaxGet -> {
                                findViewById<Button>(R.id.bt_product_detail_buynow).text =
                                    "当前商品限购${goodsDetailData?.maxGet}件，已兑换"
                                findViewById<Button>(R.id.bt_product_detail_buynow).isClickable = false
                                findViewById<Button>(R.id.bt_product_detail_buynow).isSelected =
                                    false
                            }
                            else -> {
                                findViewById<Button>(R.id.bt_product_detail_buynow).text = "积分兑换"
                                findViewById<Button>(R.id.bt_product_detail_buynow).isSelected = true
                            }
                        }
                    }
                }
                // Removes the labels inserted by the previous load before adding new ones.
                addedLabelViews.forEach { v -> findViewById<LinearLayout>(R.id.ll_detail_service_container).removeView(v) }
                addedLabelViews.clear()
                // Both a null and an empty label list hide the service row.
                if (it.labelConfigs == null) {
                    findViewById<LinearLayout>(R.id.ll_service_container).visibility = View.GONE
                }
                val labelConfigs = it.labelConfigs
                if (labelConfigs != null) {
                    if (labelConfigs.isEmpty()) {
                        findViewById<LinearLayout>(R.id.ll_service_container).visibility = View.GONE
                    } else {
                        // Each label is inserted at index i, so the labels come in order ahead of
                        // the container's own children. " · " is appended to every label except
                        // the last. For example, ["A","B","C"] becomes "A · ", "B · ", "C".
                        for ((i, item) in labelConfigs.withIndex()) {
                            val textView = layoutInflater.inflate(R.layout.vip_tv_detail_lable_text, null) as TextView
                            if (i < labelConfigs.size - 1) {
                                textView.text = item.labelName + " · "
                            } else {
                                textView.text = item.labelName
                            }
                            findViewById<LinearLayout>(R.id.ll_detail_service_container).addView(textView, i)
                            addedLabelViews.add(textView)
                        }
                    }
                }

                // 处理详情大图切割平铺
                addedDetailImages.forEach { v -> findViewById<RelativeLayout>(R.id.ll_detail_big_image).removeView(v) }
                addedDetailImages.clear()
                val detailImg = it.detailImg
                if(detailImg!=null){
                    // detailImg is a comma-separated list of image urls. Each one is inflated
                    // against the container so it gets the container's layout params, without
                    // being attached, then inserted at its index.
                    detailImg.split(",").forEachIndexed { index, postUrl ->
                        val detailImage = LayoutInflater.from(this@PointMallGoodsDetailActivity).inflate(
                            R.layout.item_giftbox_detail_good_detail_img,
                            findViewById<RelativeLayout>(R.id.ll_detail_big_image),
                            false
                        ) as ImageView
                        // Loads through the application context, so Glide ties this request to the
                        // application's lifecycle rather than the activity's.
                        Glide.with(BaseApplication.instance).asBitmap().load(postUrl.urlConvert())
                            .into(object : CustomTarget<Bitmap>() {

                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    // Scales to full screen width while keeping the aspect ratio.
                                    // For example, a screen width of 1080 and a 540x800 bitmap
                                    // give a rate of 2.0 and a height of 1600.
                                    val rate =screenWidth * 1.0f / resource.width
                                    val layoutParams = detailImage.layoutParams
                                    layoutParams.width = screenWidth
                                    layoutParams.height = (resource.height * rate).toInt()
                                    detailImage.layoutParams = layoutParams
                                    detailImage.setImageBitmap(resource)
                                }

                                // Nothing is done on clear, so the last bitmap stays on the view.
                                override fun onLoadCleared(placeholder: Drawable?) {}

                            })

                        findViewById<RelativeLayout>(R.id.ll_detail_big_image).addView(detailImage, index)
                        addedDetailImages.add(detailImage)

                    }
                }

                // Rebuilds bannerUrl from this delivery's images, replacing those already there.
                setBanner()

                // 设置抵扣金额显示
                if (goodsDetailData!!.priceDesc == null){
                    findViewById<TextView>(R.id.tv_price_talk_sm).visibility = View.GONE
                }else{
                    findViewById<TextView>(R.id.tv_price_talk_sm).visibility = View.VISIBLE
                }
                // 设置价格简介显示
                if (goodsDetailData!!.statement == null){
                    findViewById<TextView>(R.id.tv_price_statement).visibility = View.GONE
                }else{
                    findViewById<TextView>(R.id.tv_price_statement).visibility = View.VISIBLE
                }
                // The texts are set after visibility. A null value gives empty text on a view that
                // is already gone.
                findViewById<TextView>(R.id.tv_price_talk_sm).text = goodsDetailData!!.priceDesc ?: ""
                findViewById<TextView>(R.id.tv_price_statement).text = goodsDetailData!!.statement ?: ""
            }
        }
    }

    /**
     * 商品规格弹框
     */
    private fun showGuigeDialog() {
        // Builds a new dialog on each call from the current detail, and does nothing before the
        // detail loads.
        if (goodsDetailData!=null){
            buyDialog = ProductGuigeDialog(this,goodsDetailData!!,this)
            buyDialog?.let{
                it.show()
            }
        }
    }

    /**
     * 商品规格弹框(积分兑换)
     */
    private fun showPointGuiGeDialog() {
        // Points counterpart of showGuigeDialog. It builds a new PointProductGuigeDialog on each
        // call and does nothing while goodsDetailData is null.
        if (goodsDetailData!=null){
            pointDialog = PointProductGuigeDialog(this,goodsDetailData!!,this)
            pointDialog?.let{
                it.show()
            }
        }
    }

    /**
     * 展示商品轮播图
     */
    fun setBanner() {
        // Rebuilds the list from scratch. Each comma-separated galleryImg url becomes a type 1
        // entry, and a video, if present, goes to index 0 as type 2. For example, "a,b" plus video
        // v gives [v, a, b].
        bannerUrl.clear()
        if (goodsDetailData != null) {
            // 添加全部图片
            goodsDetailData!!.galleryImg.split(",").forEach {
                bannerUrl.add(ProductBannerUrl(1, it))
            }

            // 有视频时放在首位
            if (goodsDetailData!!.videoRealUrl != null) {
                bannerUrl.add(0, ProductBannerUrl(2, goodsDetailData!!.videoRealUrl))
            }
        }
        // A new adapter is created on each call. The banner shows a number indicator at gravity 2,
        // and auto-loop is off.
        productDetailAdapter = PointProductDetailBannerAdapter(this,bannerUrl)
        findViewById<Banner<ProductBannerUrl, PointProductDetailBannerAdapter>>(R.id.banner_product).addBannerLifecycleObserver(this)
            .setAdapter(productDetailAdapter,false)
            .setIndicator(NumIndicator(this))
            .setIndicatorGravity(2)
            .isAutoLoop(false)
            .start()
    }

    /**
     * The id parameter is not used. The request carries the detail's businessId. On success
     * loadData requests both the detail and the comment again, and their observers redraw the
     * views and re-query membership. A network error shows a toast.
     */
    override fun userOpen(id: String) {

        pointVM.addMemberRelation(
            OpenMallVipBean(
                goodsDetailData?.businessId, 100, 1,""
            )
        ).observe(this,object: ResponseObserver<Any>(){
            override fun value(value: Any?) {
                loadData()
            }

            override fun netError(msg: String) {
                BoxLifeToast.info(msg)
            }
        })
    }

    /**
     * Video is paused and then released before super.onStop, so no video keeps playing once the
     * screen is hidden.
     */
    override fun onStop() {
        // 暂停并释放视频播放
        GSYVideoManager.onPause()
        GSYVideoManager.releaseAllVideos()
        super.onStop()
    }

    /**
     * 跳转下单页面
     */
    override fun jump(currentStockMode: GoodsStock) {
        // 关闭规格弹框
        pointDialog?.dismiss()
        // The spec dialogs are dismissed and dropped before any check. A blocked attempt therefore
        // still closes the dialog.
        pointDialog = null
        buyDialog?.dismiss()
        buyDialog = null

        // Only type 300 products or members pass. A passing product still needs distance within
        // the limit and activeMaxGet false. Those two failures return silently, and only the
        // non-member case shows a toast.
        if (
            (goodsDetailData != null && goodsDetailData!!.type == 300)
            || isMember
        ) {
            if (
                goodsDetailData?.distance!! <= ConstantConfig.getDistanceLimit()
            ) {
                when {
                    goodsDetailData != null && goodsDetailData!!.activeMaxGet -> {}
                    else -> {
                        // payType 200 copies the chosen stock and some detail fields into a Stock2
                        // for PointOrderActivity. Any other payType sends the stock and detail
                        // fields to GiftBoxSubmitOrderActivity. There, type, payType, coinCost,
                        // coinMax and cashMaxPrice must be non-null, or the !! throws.
                        if (goodsDetailData?.payType == 200) {
                            val stock = Stock2(
                                "", "","",
                                 currentStockMode.goodsId,
                                 currentStockMode.id,
                                 currentStockMode.img,
                                 currentStockMode.integral,
                                0,
                                 currentStockMode.originPrice,
                                 currentStockMode.price,
                                0,
                                 currentStockMode.sku,
                                 currentStockMode.skuName,
                                 currentStockMode.stock,
                                "", 1,
                                 currentStockMode.useType,
                                 goodsDetailData?.goodsName,
                                500,
                                300,
                                 goodsDetailData?.marketName,
                                 currentStockMode.deviceId,
                                goodsDetailData?.deviceNumber
                            )
                            ARouter.getInstance().build("/mine/PointOrderActivity").withSerializable("currentStockMode", stock).navigation()
                        } else {
                            ARouter.getInstance().build("/vip/GiftBoxSubmitOrderActivity")
                                .withSerializable(
                                    "goodsStock",
                                    currentStockMode
                                )
                                .withInt("goodsType", goodsDetailData?.type!!)
                                .withString("goodsName", goodsDetailData?.goodsName)
                                .withString("boxLocation", "").withInt(
                                    "payType",
                                    goodsDetailData?.payType!!
                                )
                                .withInt("coinCost", goodsDetailData?.coinCost!!)
                                .withInt("coinMax", goodsDetailData?.coinMax!!)
                                .withInt("cashMaxPrice", goodsDetailData?.cashMaxPrice!!)
                                .navigation()
                        }
                        // The screen closes only after a navigation has started. The early exits
                        // above leave it open.
                        finish()
                    }
                }
            }
        } else {
            BoxLifeToast.info("您还不是该商场会员，请先加入会员")
        }
    }
}
