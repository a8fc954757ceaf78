/*
 * Shows the detail page of one shop, identified by an id that arrives in the intent extra
 * SHOP_ID_KEY. initData reads the id, initView wires the click handlers, pull-to-refresh and the
 * recommended-shop list, and loadData starts three HomeShopVM requests whose LiveData results go
 * to observers. The shop detail fills the header, banner and info text through data4UI. The
 * template list builds sections in ll_template_container plus radio-button tabs, and the
 * recommended shops fill the list at the bottom. The cached shopDetail is read by the share,
 * follow, navigation, call and brand handlers and by banner. The tabs and the scroll listener both
 * depend on section index 0, 1, 2 matching rb_1, rb_2, rb_3.
 */
package com.sylevan.yhmalls.module_home.business.shop.home

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.location.MapDialog
import com.sylevan.yhmalls.baselib.util.share.BoxShareUtils
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.IosBase2Dialog
import com.sylevan.yhmalls.baselib.widget.banner.NumIndicator
import com.sylevan.yhmalls.baselib.widget.dialog.TipDialog
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.ImageRes
import com.sylevan.yhmalls.module_home.bean.NewShopDetailBean
import com.sylevan.yhmalls.module_home.bean.ParamRecommendBean
import com.sylevan.yhmalls.module_home.bean.RecommendShopBean
import com.sylevan.yhmalls.module_home.bean.ShopPackageOneRes
import com.sylevan.yhmalls.module_home.bean.ShopPackageThreeRes
import com.sylevan.yhmalls.module_home.bean.ShopPackageTwoRes
import com.sylevan.yhmalls.module_home.bean.ShopTemplateBean
import com.sylevan.yhmalls.module_home.bean.Shops
import com.sylevan.yhmalls.module_home.bean.TemplateBean
import com.sylevan.yhmalls.module_home.business.adapter.BoxCornsBannerAdapter
import com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandActivity
import com.sylevan.yhmalls.module_home.business.shop.adapter.RecommendShopAdapter
import com.sylevan.yhmalls.module_home.business.shop.adapter.ShopTempalteVerticalTwoAdapter
import com.sylevan.yhmalls.module_home.business.shop.adapter.ShopTemplateOneHorizontaladapter
import com.sylevan.yhmalls.module_home.business.shop.adapter.ShopTemplateThreeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.yanzhenjie.permission.AndPermission
import com.youth.banner.Banner

/**
 * Activity for one shop's page; it also listens to the NestedScrollView's scroll so that the tab
 * marker follows the visible template section.
 */
class HomeShopDetailActivity : BaseActivity(), ImpIntent,
    NestedScrollView.OnScrollChangeListener {
    /**
     * Banner adapter built in banner(); onBackPressed reads it to reach the banner's video player
     * and checks whether that player is fullscreen.
     */
    var boxAdapter: BoxCornsBannerAdapter? = null
    /**
     * 200 dp converted to pixels with the application context.
     */
    var mHeight = ScreenUtil.dip2px(BaseApplication.instance, 200f)
    private var mShopId: String? = null
    /**
     * Page number sent with the recommended-shop request in loadData.
     */
    private var mRecommendPage = 1
    /**
     * The three template adapters are created again for each matching template bean whenever the
     * template response is processed.
     */
    private lateinit var shopTemplateOneHorizontaladapter: ShopTemplateOneHorizontaladapter
    private lateinit var shopTemplateTwoVerticaladapter: ShopTempalteVerticalTwoAdapter
    private lateinit var shopTemplateThreeadapter: ShopTemplateThreeAdapter
    /**
     * Title and list views of the latest inflated section of each template kind; they are assigned
     * while a section is inflated and read right after, when the same bean's package list is
     * bound.
     */
    lateinit var title1: TextView
    lateinit var title2: TextView
    lateinit var title3: TextView
    lateinit var recyclerview_template1: RecyclerView
    lateinit var recyclerview_template2: RecyclerView
    lateinit var recyclerview_template3: RecyclerView

    private lateinit var recommendShopAdapter : RecommendShopAdapter
    /**
     * Backing list shared with recommendShopAdapter; recommendShopObserver clears and refills it,
     * so the adapter and the click handler index the same data.
     */
    private val recommendShopList = mutableListOf<Shops>()
    /**
     * Notice dialog built in initView and shown by data4UI when the shop's nousage flag is 1.
     */
    private lateinit var iosDialog : IosBase2Dialog

    companion object {
        /**
         * Intent extra key for the shop id; the recommended list also uses it to open another
         * instance of this page.
         */
        const val SHOP_ID_KEY = "SHOP_ID_KEY"
    }

    /**
     * Reads the shop id; if the intent or the extra is missing, an error toast is shown and the
     * activity is finished, leaving mShopId null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        intent?.run {
            mShopId = getStringExtra(SHOP_ID_KEY)
            if (mShopId == null) {
                BoxLifeToast.error("店铺参数异常")
                finish()
            }
        } ?: let {
            BoxLifeToast.error("店铺参数异常")
            finish()
        }
    }

    override fun contentViewId(): Int {
        return R.layout.activity_home_shop
    }

    /**
     * Binds views and listeners. Most action views are wrapped in ClickProxy(this), while the
     * recommend toggle and the three tabs register this activity directly.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val ll_root = findViewById<LinearLayout>(R.id.banner_root)
        ll_root.viewTreeObserver.apply {
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val ll_root = findViewById<LinearLayout>(R.id.banner_root)
                    ll_root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        // Scroll events drive onScrollChange, which moves the red marker between the tabs as
        // sections pass the top.
        findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(this@HomeShopDetailActivity)
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.header_share).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.header_collect).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_navigation).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_call_phone).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.llyout_vip).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_recommend_more).setOnClickListener(this@HomeShopDetailActivity)
        findViewById<LinearLayout>(R.id.ll_shop_detail_brandSpace).setOnClickListener(ClickProxy(this))

        //模板导航
        findViewById<RadioButton>(R.id.rb_1).setOnClickListener(this@HomeShopDetailActivity)
        findViewById<RadioButton>(R.id.rb_2).setOnClickListener(this@HomeShopDetailActivity)
        findViewById<RadioButton>(R.id.rb_3).setOnClickListener(this@HomeShopDetailActivity)
        // Created here ahead of time so that data4UI only has to show it once the detail response
        // arrives.
        iosDialog = IosBase2Dialog("暂停营业,换一个试试吧", "确定", this@HomeShopDetailActivity)
        // Vertical list of recommended shops. Tapping an item's rl_frame starts a new
        // HomeShopDetailActivity with that item's id, so pages stack.
        findViewById<RecyclerView>(R.id.recyclerview_same_shop).run {
            layoutManager = LinearLayoutManager(this@HomeShopDetailActivity, RecyclerView.VERTICAL, false)
            recommendShopAdapter =
                RecommendShopAdapter(this@HomeShopDetailActivity, R.layout.item_shop_recommend_goods, recommendShopList)
            recommendShopAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(view: View?, position: Int) {
                    when (view!!.id) {
                        R.id.rl_frame -> {
                            var bundle =Bundle()
                            bundle.putString(SHOP_ID_KEY, recommendShopList[position].id)
                            startActivity(bundle,HomeShopDetailActivity::class.java)
                        }
                    }
                }
            })
            adapter = recommendShopAdapter
        }
        // A refresh empties the template container first. The template observer adds views at
        // indexes 0..n, so old sections would otherwise stay alongside the new ones and throw off
        // the child indexes used by the tabs and the scroll listener.
        findViewById<SmartRefreshLayout>(R.id.shop_detail_refresh).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (findViewById<LinearLayout>(R.id.ll_template_container).childCount != 0) {
                    findViewById<LinearLayout>(R.id.ll_template_container).removeAllViews()
                }
                // Resets the toggle label and arrow to the collapsed state, because the
                // tv_recommend_more handler reads the label text to decide what to do next.
                findViewById<TextView>(R.id.tv_recommend_more).text = "查看更多"
                setRecommendDrawable(true)
                loadData()
                // The refresh indicator is closed straight after the requests are started; it does
                // not wait for their responses.
                findViewById<SmartRefreshLayout>(R.id.shop_detail_refresh).finishRefresh()
            }
        })
    }

    /**
     * Central click dispatch by view id. Handlers that need shop data do nothing, or show a toast,
     * until homeShopDetailObserver has stored shopDetail.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            // Shares the shop name with the first comma-separated entry of mainImg as the image;
            // for example "a.jpg,b.jpg" shares "a.jpg". Nothing happens while shopDetail or
            // mainImg is null.
            R.id.header_share -> {
                shopDetail?.apply {
                    mainImg?.apply {
                        val split = split(",")
                        BoxShareUtils.shareWebTxtImg(this@HomeShopDetailActivity, shopName, "", "http://www.sample-store.example/h5/#/code", split[0], object : PlatformActionListener {
                            override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
                                BoxLifeToast.success("分享成功")
                            }

                            override fun onCancel(platform: Platform?, action: Int) {
                                BoxLifeToast.warn("分享已取消")
                            }

                            override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                                BoxLifeToast.error("分享失败")
                            }

                        })
                    }
                }
            }
            // Follow toggle. A logged-out user goes to the login route. With iscollect 0 the
            // follow request is sent directly; otherwise a confirmation dialog sends it. Both
            // branches send the same UserFollowBean, and only the observer (followObserver or
            // cancelFollowObserver) decides how iscollect and the icon change.
            R.id.header_collect -> {
                if (!AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }
                shopDetail?.apply {
                    if (AppUtil.getUserId() != null) {
                        if (iscollect == 0) {
                            homeShopVM.userFollow(UserFollowBean(mShopId,ConstantConfig.TYPE_SHOP)).observe(this@HomeShopDetailActivity, followObserver)
                        } else {
                            //取消关注
                            val followDialog = TipDialog("提示", "您确定取消关注？")
                            followDialog.positiveListener = { // 确认
                                homeShopVM.userFollow(UserFollowBean(mShopId,ConstantConfig.TYPE_SHOP))
                                    .observe(this@HomeShopDetailActivity, cancelFollowObserver)
                            }
                            followDialog.show(supportFragmentManager, "tipDialog")
                        }
                    } else {
                        //未登录登录页
                        ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    }
                }

            }
            // Opens the map chooser with the shop's coordinates and address.
            R.id.ll_navigation -> {
                shopDetail?.apply {
                    MapDialog.loadMapComp(
                        this@HomeShopDetailActivity,
                        latitude,
                        longitude,
                        address
                    )
                }
            }
            // Asks for the CALL_PHONE runtime permission and dials contactNumber only when it is
            // granted. The "no phone" toast appears only when shopDetail itself is still null.
            R.id.ll_call_phone -> {
                //电话号码
                shopDetail?.run {
                    AndPermission.with(this@HomeShopDetailActivity).runtime()
                        .permission(Manifest.permission.CALL_PHONE)
                        .onDenied { BoxLifeToast.error("申请打电话权限失败") }
                        .onGranted { AppUtil.dial(contactNumber) }
                        .start()

                } ?: let {
                    BoxLifeToast.error( "暂无电话")
                }
            }
            // Opens the brand page with the brand name and id under the keys "brand_name" and
            // "brand_Id". The same toast appears whether the detail or its brandDto is missing.
            R.id.ll_shop_detail_brandSpace -> {
                shopDetail?.run {
                    brandDto?.run {
                        var bundle = Bundle()
                        bundle.putString("brand_name",name)
                        bundle.putString("brand_Id",id)
                        startActivity(bundle,HomeBrandActivity::class.java)
                    }?:let {
                        BoxLifeToast.error( "暂无品牌详情")
                    }
                } ?: let {
                    BoxLifeToast.error( "暂无品牌详情")
                }
            }
            // The label text is the toggle state. "查看更多" expands the list to every item and
            // switches to "收起" with an up arrow; "收起" collapses it back to three.
            R.id.tv_recommend_more -> {
                if ("查看更多" == findViewById<TextView>(R.id.tv_recommend_more).text) {
                    recommendShopAdapter.setShowOnlyThree(false)
                    findViewById<TextView>(R.id.tv_recommend_more).text = "收起"
                    setRecommendDrawable(false)
                } else if ("收起" == findViewById<TextView>(R.id.tv_recommend_more).text) {
                    recommendShopAdapter.setShowOnlyThree(true)
                    findViewById<TextView>(R.id.tv_recommend_more).text = "查看更多"
                    setRecommendDrawable(true)
                }
            }
            R.id.llyout_vip -> {
                if (AppUtil.getUserId() != null && AppUtil.isLogin()) {
                    shopDetail?.run {
                    }
                }else{
                    // A user who is not logged in, or who has no user id, is sent to the login
                    // route.
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                }
            }
            // Each tab scrolls to section tabIndex-1 and marks itself straight away, without
            // waiting for the scroll listener to catch up.
            R.id.rb_1 -> {
                scrollTotop(1)
                setRB1Drawable()
            }
            R.id.rb_2 -> {
                scrollTotop(2)
                setRB2Drawable()
            }
            R.id.rb_3 -> {
                scrollTotop(3)
                setRB3Drawable()
            }
        }
    }

    /**
     * Down arrow means collapsed and up arrow means expanded; the 20 px padding is set again in
     * each branch.
     */
    private fun setRecommendDrawable(isDown: Boolean) {
        if (isDown) {
            findViewById<TextView>(R.id.tv_recommend_more)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mall_down, 0)
            findViewById<TextView>(R.id.tv_recommend_more).compoundDrawablePadding = 20
        } else {
            findViewById<TextView>(R.id.tv_recommend_more).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_mall_up, 0
            )
            findViewById<TextView>(R.id.tv_recommend_more).compoundDrawablePadding = 20
        }
    }

    /**
     * Puts the red dot under rb_1 and clears rb_2 and rb_3, so exactly one tab is marked. The
     * negative padding pulls the dot up toward the text.
     */
    fun setRB1Drawable() {
        findViewById<RadioButton>(R.id.rb_1).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, 0, R.drawable.ic_shop_detail_redpoint)
        findViewById<RadioButton>(R.id.rb_1).compoundDrawablePadding = -20
        findViewById<RadioButton>(R.id.rb_2).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        findViewById<RadioButton>(R.id.rb_3).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
    private fun setRB2Drawable() {
        findViewById<RadioButton>(R.id.rb_1).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        findViewById<RadioButton>(R.id.rb_3).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        findViewById<RadioButton>(R.id.rb_2).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, 0, R.drawable.ic_shop_detail_redpoint
        )
        findViewById<RadioButton>(R.id.rb_2).compoundDrawablePadding = -20
    }
    private fun setRB3Drawable() {
        findViewById<RadioButton>(R.id.rb_1).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        findViewById<RadioButton>(R.id.rb_2).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        findViewById<RadioButton>(R.id.rb_3).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, 0, R.drawable.ic_shop_detail_redpoint
        )
        findViewById<RadioButton>(R.id.rb_3).compoundDrawablePadding = -20
    }

    /**
     * Source of the three page requests and of the follow call; each call returns LiveData that is
     * observed with this activity as lifecycle owner.
     */
    private val homeShopVM = HomeShopVM()
    /**
     * Follow succeeded: the cached detail is marked as followed (iscollect 1) and the yellow icon
     * is shown, the same mapping data4UI uses.
     */
    private val followObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            shopDetail?.run {
                iscollect = 1
            }
            BoxLifeToast.success("关注成功")

            findViewById<ImageView>(R.id.header_collect).setImageResource(R.drawable.ic_follow_big_yellow)
        }
    }
    /**
     * Unfollow succeeded: iscollect goes back to 0 and the black icon is shown.
     */
    private val cancelFollowObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            shopDetail?.run {
                iscollect = 0
            }
            BoxLifeToast.success("已取消关注")
            findViewById<ImageView>(R.id.header_collect).setImageResource(R.drawable.ic_follow_big_black)
        }
    }
    /**
     * Starts the detail, template and recommended-shop requests together. Their responses may
     * arrive in any order, and each observer touches only its own part of the page. A logged-out
     * user is sent as an empty userId.
     */
    override fun loadData() {
        if (AppUtil.isLogin()) {
            val userId = AppUtil.getUserId()
            homeShopVM.loadShopDetailData(mShopId, userId = userId).observe(this, homeShopDetailObserver)
        } else {
            homeShopVM.loadShopDetailData(mShopId, userId = "").observe(this, homeShopDetailObserver)
        }
        // Only the shop id is filled in the template request; the other two fields are empty
        // strings.
        homeShopVM.loadShopTemplateData(TemplateBean(mShopId, "", "")).observe(this, homeShopTemplateObserver)
        //加载同款
        homeShopVM.loadRecommendShopList(
            ParamRecommendBean(
                "",
                "",
                "",
                "",
                mRecommendPage,
                "",
                0,
                200,
                "",
                mShopId
            )
        ).observe(this, recommendShopObserver)
    }

    /**
     * Shop detail from the latest successful response; it stays null until the first one arrives
     * and is replaced on each refresh.
     */
    private var shopDetail: NewShopDetailBean? = null
    private val homeShopDetailObserver: ResponseObserver<NewShopDetailBean> =
        object : ResponseObserver<NewShopDetailBean>() {
            override fun netError(msg: String) {}
            override fun handleError(code: String, msg: String) {
                super.handleError(code, msg)
            }
            // A null value keeps the previous shopDetail and UI; a non-null one is cached first,
            // because data4UI and banner read shopDetail.
            override fun value(value: NewShopDetailBean?) {
                value?.apply {
                    shopDetail = value
                    data4UI(this)
                } ?: run {
                }
            }
        }

    /**
     * Builds one section per template bean in ll_template_container and labels up to three tabs.
     * An empty list hides the tab bar and adds no sections.
     */
    private val homeShopTemplateObserver =
        object : NewResponseObserver<MutableList<ShopTemplateBean>>() {
            override fun value(value: BaseResponse<MutableList<ShopTemplateBean>>) {
                value.data?.apply {
                    //设置模板
                    if (this.size == 0) {
                        hideTemplate()
                        return
                    }
                    // Sections are ordered by ascending sort value; for example sorts 3, 1, 2
                    // become 1, 2, 3, so the index below is the display position.
                    this.sortWith(Comparator { o1, o2 -> o1.sort - o2.sort })
                    this.forEachIndexed { index, shopTemplateBean ->
                        //为每个模板设置view，相应地添加navi_bar
                        val inflate: LinearLayout
                        // Each template type 1 to 4 inflates its own layout and is inserted at its
                        // index, so the container's child order matches the sorted order. The
                        // section at index 0 hides its own title, because tab rb_1 already shows
                        // that text. Types 1 and 2 scroll horizontally, type 3 wraps items in
                        // rows, and type 4 gets no data binding below.
                        when (shopTemplateBean.template) {
                            1 -> {
                                inflate = layoutInflater.inflate(R.layout.template_one, null) as LinearLayout

                                title1 = inflate.findViewById(R.id.tv_title1)
                                recyclerview_template1 = inflate.findViewById(R.id.recyclerview_package1)
                                recyclerview_template1.layoutManager =
                                    LinearLayoutManager(this@HomeShopDetailActivity, RecyclerView.HORIZONTAL, false)
                                if (index == 0) {
                                    title1.visibility = View.GONE
                                }
                                findViewById<LinearLayout>(R.id.ll_template_container).addView(inflate, index)
                            }
                            2 -> {
                                inflate = layoutInflater.inflate(R.layout.template_two, null) as LinearLayout

                                title2 = inflate.findViewById(R.id.tv_title2)
                                recyclerview_template2 = inflate.findViewById(R.id.recyclerview_package2)
                                recyclerview_template2.layoutManager =
                                    LinearLayoutManager(this@HomeShopDetailActivity, RecyclerView.HORIZONTAL, false)
                                if (index == 0) {
                                    title2.visibility = View.GONE
                                }
                                findViewById<LinearLayout>(R.id.ll_template_container).addView(inflate, index)
                            }
                            3 -> {
                                inflate = layoutInflater.inflate(R.layout.template_three, null) as LinearLayout
                                title3 = inflate.findViewById(R.id.tv_title3)
                                recyclerview_template3 = inflate.findViewById(R.id.recyclerview_package3)
                                recyclerview_template3.layoutManager = FlexboxLayoutManager(
                                    this@HomeShopDetailActivity,
                                    FlexDirection.ROW,
                                    FlexWrap.WRAP
                                )
                                if (index == 0) {
                                    title3.visibility = View.GONE
                                }
                                findViewById<LinearLayout>(R.id.ll_template_container).addView(inflate, index)
                            }
                            4 -> {
                                inflate = layoutInflater.inflate(R.layout.template_four, null) as LinearLayout
                                findViewById<LinearLayout>(R.id.ll_template_container).addView(inflate, index)
                            }
                        }

                        //设置数据至模板
                        shopTemplateBean.shopPackageOneResList?.apply {
                            val oneResList: MutableList<ShopPackageOneRes> = this as MutableList<ShopPackageOneRes>
                            title1.text = shopTemplateBean.title
                            shopTemplateOneHorizontaladapter = ShopTemplateOneHorizontaladapter(
                                baseContext,
                                R.layout.item_shop_activity,
                                oneResList
                            )
                            shopTemplateOneHorizontaladapter.setEasyOnItemChildClickListener(object :
                                EasyOnItemChildClickListener {
                                override fun onClick(view: View, position: Int) {
                                    val intent = Intent(baseContext, ShopDetailImageActivity::class.java)
                                    intent.putExtra("bigImageUrl", oneResList?.get(position)?.detailImg)
                                    intent.putExtra("name", oneResList?.get(position)?.name)
                                    startActivity(intent)
                                }
                            })
                            recyclerview_template1.adapter = shopTemplateOneHorizontaladapter
                        }

                        shopTemplateBean.shopPackageTwoResList?.apply {
                            val twoResList: MutableList<ShopPackageTwoRes> = this as MutableList<ShopPackageTwoRes>
                            title2.text = shopTemplateBean.title
                            shopTemplateTwoVerticaladapter = ShopTempalteVerticalTwoAdapter(
                                baseContext,
                                R.layout.item_shop_template_two,
                                twoResList
                            )
                            shopTemplateTwoVerticaladapter.setEasyOnItemChildClickListener(object :
                                EasyOnItemChildClickListener {
                                override fun onClick(view: View, position: Int) {
                                    val intent = Intent(baseContext, ShopDetailImageActivity::class.java)
                                    intent.putExtra("bigImageUrl", twoResList?.get(position)?.detailImg)
                                    intent.putExtra("name", twoResList?.get(position)?.name)
                                    startActivity(intent)
                                }
                            })
                            recyclerview_template2.adapter = shopTemplateTwoVerticaladapter
                        }
                        // Type-three packages get an adapter but no item click handling.
                        shopTemplateBean.shopPackageThreeResList?.apply {
                            title3.text = shopTemplateBean.title
                            shopTemplateThreeadapter = ShopTemplateThreeAdapter(
                                baseContext,
                                R.layout.item_shop_template_three,
                                this as MutableList<ShopPackageThreeRes>
                            )
                            recyclerview_template3.adapter = shopTemplateThreeadapter
                        }

                        // Sections 0, 1 and 2 label and reveal rb_1, rb_2 and rb_3; later sections
                        // get no tab. With a single template, rb_1 becomes a left-aligned,
                        // non-clickable heading with no red dot; otherwise rb_1 starts out marked.
                        when (index) {
                            0 -> {
                                findViewById<RadioButton>(R.id.rb_1).text = shopTemplateBean.title
                                findViewById<RadioButton>(R.id.rb_1).visibility = View.VISIBLE
                                if (this.size == 1) { //本商户只有一个模板
                                    findViewById<RadioButton>(R.id.rb_1).gravity = Gravity.START
                                    findViewById<RadioButton>(R.id.rb_1).isClickable = false
                                } else {
                                    setRB1Drawable()
                                }
                            }
                            1 -> {
                                findViewById<RadioButton>(R.id.rb_2).text = shopTemplateBean.title
                                findViewById<RadioButton>(R.id.rb_2).visibility = View.VISIBLE
                            }
                            2 -> {
                                findViewById<RadioButton>(R.id.rb_3).text = shopTemplateBean.title
                                findViewById<RadioButton>(R.id.rb_3).visibility = View.VISIBLE
                            }
                        }

                    }
                }
            }
        }

    /**
     * Replaces the recommended list with the response records. When data is null, the old list
     * stays and only the visibility logic below runs again.
     */
    private val recommendShopObserver = object :
        NewResponseObserver<RecommendShopBean>() {
        override fun value(value: BaseResponse<RecommendShopBean>) {
            value.data?.run {
                recommendShopList.clear()
                recommendShopList.addAll(records)
                // Three or fewer records hide the toggle. More records show it and limit the
                // adapter to three; for example 5 records show 3 rows plus "查看更多".
                if (recommendShopList.size <= 3) { //如果小于等于3条，隐藏查看更多
                    findViewById<TextView>(R.id.tv_recommend_more).visibility = View.GONE
                } else {
                    //否则只显示前三条
                    findViewById<TextView>(R.id.tv_recommend_more).visibility = View.VISIBLE
                    recommendShopAdapter.setShowOnlyThree(true)
                }
            }

            // The section title and list are hidden together when there are no records, so no
            // empty heading remains.
            if (recommendShopList.size == 0) {
                findViewById<TextView>(R.id.tv_same_shop_title).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerview_same_shop).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_same_shop_title).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerview_same_shop).visibility = View.VISIBLE
            }
            recommendShopAdapter.setDatas(recommendShopList)
        }
    }

    /**
     * Used when the shop has no templates; the sections container itself is empty in that case.
     */
    private fun hideTemplate() {
        findViewById<RadioGroup>(R.id.radio_group).visibility = View.GONE
    }

    /**
     * Fills the page from the detail response: follow icon (iscollect 0 gives black, anything else
     * yellow), banner, title, the paused-shop dialog when nousage is 1, and then the text fields.
     */
    private fun data4UI(data: NewShopDetailBean?) {
        findViewById<ImageView>(R.id.header_collect).setImageResource(if (data!!.iscollect == 0) R.drawable.ic_follow_big_black else R.drawable.ic_follow_big_yellow)
        val shopBannerList = data.shopImageResList
        banner(shopBannerList as ArrayList<ImageRes>)

        findViewById<TextView>(R.id.tv_shop_title).text = data.shopName
        if (data.nousage == 1) { // 暂停营业
            iosDialog.show(supportFragmentManager, "shop")
        }
        // Comma-separated labels are shown separated by two spaces, e.g. "a,b" becomes "a  b".
        findViewById<TextView>(R.id.tv_special_tag).text = data.labelName?.replace(",", "  ")

        // Optional fields make their views visible only when non-null; a later response with null
        // does not hide a view shown earlier.
        data.specialTag?.run {
            findViewById<TextView>(R.id.tv_shop_action).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_shop_action).text = this
        }
        data.formatsIntegral?.run {
            findViewById<TextView>(R.id.tv_formats_integral).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_formats_integral).text = this
        }
        data.brandDto?.run {
            findViewById<LinearLayout>(R.id.ll_shop_detail_brandSpace).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_brandspace_name).text = "$shortName"+ "品牌空间"
            ImageLoaderManager.getInstance().load(this@HomeShopDetailActivity,logo,findViewById<RoundedImageView>(R.id.iv_brand_logo))
            findViewById<TextView>(R.id.tv_brandsapce_content).text = introduce
        }

        findViewById<TextView>(R.id.tv_formatname).text = data.formatsName
        // Average spend: exactly "0.00" shows "￥--/人"; otherwise the integer part is kept, e.g.
        // "58.50" becomes "￥58/人".
        if ("0.00" == data.spend) {
            findViewById<TextView>(R.id.tvspend).text = "￥--/人"
        } else {
            findViewById<TextView>(R.id.tvspend).text =
                "￥"+data.spend.split(".")[0] + "/人"
        }
        findViewById<TextView>(R.id.tv_address).text = "店铺地址：" + data.address
        findViewById<TextView>(R.id.tv_traffic).text = data.traffic
        // Business hours are hidden when openTimes is null; otherwise they show as "open - close".
        if (data.openTimes == null) {
            findViewById<TextView>(R.id.tv_business_time).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_business_time).text = "营业时间：" + data.openTimes + " - " + data.closeTimes
        }
    }

    /**
     * 滑动监听
     */
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Marks the tab of the section near the scroll position, based on how many sections exist.
        // At scrollY 0, rb_1 is marked. With two or three sections, a scrollY strictly between
        // child 0's y and child 1's y marks rb_2; with three, a scrollY beyond child 2's y marks
        // rb_3. For example, with y values 400 and 900, scrollY 500 marks rb_2. When no condition
        // matches, the marker stays where it was.
        if (findViewById<LinearLayout>(R.id.ll_template_container).childCount == 1) {
            if (scrollY == 0) {
                setRB1Drawable()
            }
        }
        if (findViewById<LinearLayout>(R.id.ll_template_container).childCount == 2) {
            if (scrollY == 0) {
                setRB1Drawable()
            }
            if (findViewById<LinearLayout>(R.id.ll_template_container).getChildAt(0).y < scrollY && findViewById<LinearLayout>(
                    R.id.ll_template_container
                ).getChildAt(
                    1
                ).y > scrollY
            ) {
                setRB2Drawable()
            }
        }
        if (findViewById<LinearLayout>(R.id.ll_template_container).childCount == 3) {
            if (scrollY == 0) {
                setRB1Drawable()
            }
            if (findViewById<LinearLayout>(R.id.ll_template_container).getChildAt(0).y < scrollY && findViewById<LinearLayout>(
                    R.id.ll_template_container
                ).getChildAt(
                    1
                ).y > scrollY
            ) {
                setRB2Drawable()
            }
            if (findViewById<LinearLayout>(R.id.ll_template_container).getChildAt(
                    2
                ).y < scrollY
            ) {
                setRB3Drawable()
            }
        }
    }

    /**
     * 根据模板位置，页面滑动到模板位置
     */
    fun scrollTotop(titleIndex: Int) {
        // Smooth-scrolls to the y of section titleIndex-1, measured within ll_template_container.
        // The tabs that call this are only visible for sections that exist.
        when (titleIndex) {
            1 -> {
                findViewById<NestedScrollView>(R.id.nestedScrollView).smoothScrollTo(
                    0,
                    findViewById<LinearLayout>(R.id.ll_template_container).getChildAt(0).y.toInt()
                )
            }
            2 -> {
                findViewById<NestedScrollView>(R.id.nestedScrollView).smoothScrollTo(
                    0,
                    findViewById<LinearLayout>(R.id.ll_template_container).getChildAt(1).y.toInt()
                )
            }
            3 -> {
                findViewById<NestedScrollView>(R.id.nestedScrollView).smoothScrollTo(
                    0,
                    findViewById<LinearLayout>(R.id.ll_template_container).getChildAt(2).y.toInt()
                )
            }
        }
    }
    /**
     * Orders banner items in place and sets up the banner. The list is the detail's own
     * shopImageResList, so the inserted main image becomes part of the cached detail.
     */
    private fun banner(img: ArrayList<ImageRes>) {
        //视频排在前面，店铺主图放在视频之后；没有视频时主图放在首位
        if (img.isEmpty()) {
            shopDetail?.apply {
                if (mainImg == "") {
                    return  //最大的情况，什么都没
                }
                img.add(0, ImageRes(0, mainImg))
            }
        } else {
            // Type 2 marks a video item; one is enough to switch to the video-first order.
            var hasVideo = false
            for (imageRes in img) {
                val type = imageRes.type
                if (type == 2) {
                    // 视频
                    hasVideo = true
                }
            }
            // 有视频
            if (hasVideo) {
                // 处理先后顺序
                img.sortWith(Comparator { o1, o2 -> o2.type - o1.type })
                shopDetail?.run {
                    if (mainImg != "") {
                        img.add(1, ImageRes(0, mainImg))
                    }
                }
            } else {
                //没有视频的情况
                shopDetail?.run {
                    // Without video, a non-empty main image leads the list.
                    if (mainImg != "") {
                        img.add(0, ImageRes(0, mainImg))
                    }
                }
            }
        }
        val styleFlag = shopDetail?.styleFlag
        // The gallery effect is used only for more than one item when styleFlag is not true. A
        // single item, or styleFlag true, gets side padding of 30 px and an adapter built with
        // true.
        if (img.size != 1 && styleFlag != true) { //多于1张,样式是不等长，则启动画廊效果
            boxAdapter = BoxCornsBannerAdapter(img.toMutableList(), styleFlag,this)
            findViewById<Banner<ImageRes, BoxCornsBannerAdapter>>(R.id.banner_shop).setBannerGalleryEffect(20, 20, 10, 1f)
        } else { //只有一张不需要画廊效果
            findViewById<Banner<ImageRes, BoxCornsBannerAdapter>>(R.id.banner_shop).setPadding(30, 0, 30, 0)
            boxAdapter = BoxCornsBannerAdapter(img.toMutableList(), true, this)
        }
        // Ties the banner to this activity's lifecycle and uses a numeric indicator; the adapter
        // is set without infinite looping.
        findViewById<Banner<ImageRes, BoxCornsBannerAdapter>>(R.id.banner_shop).addBannerLifecycleObserver(this)
            .setAdapter(boxAdapter, false)
            .setIndicator(NumIndicator(this))
            .setIndicatorGravity(2).start()
    }

    /**
     * 返回时候全屏样式的关闭，销毁方式
     */
    override fun onBackPressed() {
        //先返回正常状态
        if (boxAdapter != null && boxAdapter!!.getViewHolder().gsyVideoPlayer.isIfCurrentIsFullscreen) {
            // When the banner video is fullscreen, it first returns to the normal window.
            // super.onBackPressed still runs afterwards, so the same press also leaves the page.
            GSYVideoManager.backFromWindowFull(this)
        }
        super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // Releases every GSY player whenever the page is no longer visible, so video does not keep
        // playing in the background.
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * ImpIntent callback; closing the page.
     */
    override fun closed() {
        finish()
    }

    /**
     * Sets the status bar flags before the content view is used.
     */
    override fun onViewBefore() {
        setAndroidNativeLightStatusBar(this, true);
    }

    private fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val window = activity.window
        val decor = window.decorView

        // Lays content out under the status bar. true adds the light-status-bar flag, which gives
        // dark status icons; false uses the stable layout flag instead.
        if (dark) decor.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        else decor.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    }

    // 黑色状态栏
    override fun isGrayStatusBarTxtColor(): Boolean {
        // Hands the status-bar text color choice to the flags set in
        // setAndroidNativeLightStatusBar instead of the base class's gray text.
        return false
    }
}
