/*
 * Shows a brand space screen. It reads a brand id from the launching intent, requests the brand
 * detail through HomeBrandVM with the stored location and user id, and fills the tabs, banner,
 * header, introduction and recommended goods from the one NewBrandDetail it receives. Scroll
 * callbacks fade the header between transparent and opaque, and clicks wrapped in ClickProxy
 * arrive in onClickEvent. mBrandDetail is shared state: the share, follow and membership handlers
 * do nothing until it has arrived, and the follow observers change its iscollect flag. The
 * banner's video player is picked up on page changes and paused or released with the activity
 * lifecycle.
 */
package com.sylevan.yhmalls.module_home.business.brand.home

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.NewBrandDetail
import com.sylevan.yhmalls.baselib.bean.RecommendGoods
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.box_adapter.ImageVideoAdapter
import com.sylevan.yhmalls.baselib.box_adapter.ImageVideoBannerData
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.ex.urlConvert
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.share.BoxShareUtils
import com.sylevan.yhmalls.baselib.util.statusbar.StatusBarCompat
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.IosBase2Dialog
import com.sylevan.yhmalls.baselib.widget.ObservableScrollView
import com.sylevan.yhmalls.baselib.widget.banner.NumIndicator
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.GetBrandDetailParams
import com.sylevan.yhmalls.module_home.business.brand.home.adapter.RecommendGoodsAdapter
import com.sylevan.yhmalls.module_home.business.brand.home.fragments.BrandActivitiesFragment
import com.sylevan.yhmalls.module_home.business.brand.home.fragments.BrandNewGoodsFragment
import com.sylevan.yhmalls.module_home.business.brand.home.fragments.BrandShopsFragment
import com.sylevan.yhmalls.module_home.business.goods.NormalGoodsActivity
import com.sylevan.yhmalls.module_home.business.image.ViewDataInfo
import com.sylevan.yhmalls.module_home.business.image.ViewerHelper
import com.sylevan.yhmalls.module_home.business.mall.home.banner.VideoHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

import kotlinx.android.synthetic.main.activity_home_brand.*

import java.util.ArrayList
import java.util.HashMap

import kotlin.math.abs

/**
 *  * 品牌空间首页
 */
@Route(path = "/home/HomeBrandActivity")
class HomeBrandActivity: BaseActivity(), ObservableScrollView.OnObservableScrollViewListener,
    CommonPopupWindow.ViewInterface, ImpIntent {
    /**
     * Created in initView and shown by data4UI, so initView must have run before the brand detail
     * arrives.
     */
    private lateinit var iosDialog: IosBase2Dialog
    /**
     * Rebuilt on each membership tap by a non-member; the close and confirm buttons in
     * getChildView dismiss whichever window is currently held.
     */
    var joindMemberWindow: CommonPopupWindow? = null
    private var brandName: String? = null
    // 标头栏控件，渐变色需要
    var mHeight: Int = ScreenUtil.dip2px(BaseApplication.instance, 360f) // 滚动渐变的距离
    /**
     * Subtracted from the app bar height so the header is fully opaque once the bar has collapsed
     * down to the title bar's height.
     */
    private val mBarHeight = ScreenUtil.dip2px(BaseApplication.instance, 76f) // 标题栏高度
    /**
     * Stays null until the first non-null response, which is why the click handlers guard it with
     * ?.let.
     */
    private var mBrandDetail: NewBrandDetail? = null //品牌空间数据详情
    /**
     * Stays null until onPageSelected finds a VideoHolder, so onPause and onPageSelected only
     * pause once it has been captured.
     */
    private var player: StandardGSYVideoPlayer? = null// banner 中的视频播放器
    /**
     * The same list instance is handed to RecommendGoodsAdapter, and the click listener indexes it
     * by adapter position, so it must mirror what the adapter shows.
     */
    private val mRecommendGoodsList = mutableListOf<RecommendGoods>() //推荐商品
    private lateinit var recommendGoodsAdapter: RecommendGoodsAdapter

    private val homeBrandVM = HomeBrandVM()
    private var mBrandID: String? = "" // 品牌id

    /**
     * Order must match the fragment order built in data4UI: new goods, activities, shops.
     */
    var titles = arrayOf("新品", "活动", "门店") // 标题名称
    /**
     * Read by both the banner adapter and the banner click handler, so a banner position indexes
     * the same entry in both.
     */
    val imgVideoList = mutableListOf<ImageVideoBannerData>() // banner数据源

    override fun contentViewId() = R.layout.activity_home_brand

    /**
     * A missing intent or a null or empty brand_Id shows an error toast and closes the screen
     * before any request is made.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (intent == null) {
            BoxLifeToast.error("参数异常")
            finish()
            return
        }
        brandName = intent.getStringExtra("brand_name")
        mBrandID = intent.getStringExtra("brand_Id")
        if (mBrandID.isNullOrEmpty()){
            BoxLifeToast.error("参数异常")
            finish()
            return
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false)
        app_barlayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Example: with an app bar 1000 px high and a bar height of 228 px, an offset of
                // -386 gives 386 / 772 = 0.5, so alpha is 127 and the header is half opaque.
                val currentOffset = abs(verticalOffset) * 1f
                val percent = currentOffset / (appBarLayout.height - mBarHeight)
                // Below 5% the header is forced fully transparent and above 92% fully opaque, so a
                // half-finished fling does not leave a faint tint at either end.
                if (percent < 0.05f) {
                    clyout_brand_header.setBackgroundColor(Color.TRANSPARENT) // 完全展开时，头部标题部分透明
                    tv_title.setTextColor(Color.TRANSPARENT)
                } else if (percent > 0.92f) {
                    clyout_brand_header.setBackgroundColor(Color.WHITE)
                    tv_title.setTextColor(0xFF333333.toInt())
                } else {
                    val alpha = (255 * percent).toInt()
                    tv_title.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33))
                    clyout_brand_header.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                }
            }

        })

        header_left.setOnClickListener(ClickProxy(this)) // 返回
        ll_dropdown.setOnClickListener(ClickProxy(this))
        // Tag 0 means the introduction is collapsed and 1 means it is expanded; onClickEvent
        // toggles between them.
        ll_dropdown.tag = 0
        header_collection.setOnClickListener(ClickProxy(this)) // 收藏/取消收藏
        header_share.setOnClickListener(ClickProxy(this)) // 分享
        llyout_brand_service.setOnClickListener(ClickProxy(this)) // 客服
        rl_get_coupons.setOnClickListener(ClickProxy(this)) // 领券
        img_vip.setOnClickListener(ClickProxy(this)) // 加入会员

        iosDialog = IosBase2Dialog("暂停营业,换一个试试吧","确定",this)
        brand_banner.addBannerLifecycleObserver(this) // 设置生命周期观察者
        //隐藏列表视频播放 title 和 返回按钮
        val tx = brand_player.titleTextView
        tx.visibility = View.GONE
        val back = brand_player.backButton
        back.visibility = View.GONE
        // 设置推荐商品列表
        rcv_recommend_goods.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        recommendGoodsAdapter = RecommendGoodsAdapter(this, R.layout.item_recommond_goods,mRecommendGoodsList)
        recommendGoodsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                if (view.id == R.id.root_recommend){
                    val bundle = Bundle().apply {
                        // Passes the item's images, and its video URL only when one is present, to
                        // NormalGoodsActivity.
                        putString("img_key", mRecommendGoodsList[position].imgs)
                        if (!mRecommendGoodsList[position].videoUrl.isNullOrEmpty()){
                            putString("videoUrl",mRecommendGoodsList[position].videoUrl)
                        }
                    }
                    startActivity(bundle, NormalGoodsActivity::class.java)
                }
            }

        })
        rcv_recommend_goods.adapter = recommendGoodsAdapter
    }
    override fun onObservableScrollViewListener(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Same fade as the app bar listener, but toward a red colour over mHeight; for example, t
        // = 540 with mHeight = 1080 gives alpha 127.
        if (t <= 0) {
            clyout_brand_header.setBackgroundColor(Color.TRANSPARENT) // 完全展开时，头部标题部分透明
        } else if (t >= mHeight) {
            clyout_brand_header.setBackgroundColor(
                Color.argb(
                    255,
                    242,
                    50,
                    46
                )
            )
        } else {  // 滑动时渐变
            val percent = t.toFloat() / mHeight
            val alpha = (255 * percent).toInt()
            clyout_brand_header.setBackgroundColor(Color.argb(alpha, 242, 50, 46))
        }
    }

    override fun loadData() {
        // Latitude and longitude come from the stored location and the user id from AppUtil; the
        // result arrives in brandDetailObserver.
        homeBrandVM.loadBrandDetail(
            GetBrandDetailParams(
                mBrandID,
                BaseApplication.getBoxLocation().latitude,
                BaseApplication.getBoxLocation().longitude,
                AppUtil.getUserId()
            )
        ).observe(this,brandDetailObserver)
    }

    private val brandDetailObserver = object :ResponseObserver<NewBrandDetail>(){
        override fun value(value: NewBrandDetail?) {
            // A null body is ignored, so the screen keeps whatever it last showed.
            if (value == null) return
            mBrandDetail = value
            data4UI(value)
        }

    }

    /**
     * Both lists are cleared before they are refilled, so a repeated call does not duplicate
     * banner or recommended entries.
     */
    fun data4UI(detail: NewBrandDetail){
        // 1.添加新品，活动，门店数据
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(BrandNewGoodsFragment.getInstance(detail.id))
        fragmentList.add(BrandActivitiesFragment.getInstance(detail.id))
        fragmentList.add(BrandShopsFragment.getInstance(detail.id))
        // The three fragments receive the brand id and are paired with titles by index.
        tab_layout.setViewPager(viewpager, titles, this, fragmentList)
        tab_layout.currentTab = 0
        // 2.品牌下架Dialog显示
        if (detail.state == 200) iosDialog.show(supportFragmentManager, "brand")
        // 3.关注/取消关注
        header_collection.setImageResource(
            if (detail.iscollect)
                R.drawable.ic_followed
            else R.drawable.ic_trans_follow
        )
        // 4.加入品牌会员/品牌会员
        if (detail.cooperationFalg){
            // 合作品牌会展示
            img_vip.setImageResource(if (detail.memberFlag)R.drawable.ic_brand_vip else R.drawable.ic_join_vip)
        } else {
            img_vip.visibility = View.GONE
        }
        // 5.推荐商品标题
        tv_recommend_name.text = detail.recommendGoodsName
        //6.标题
        tv_title.text = detail.brandName
        //视频宣传品牌视频，添加到banner
        imgVideoList.clear()
        brand_player.visibility = View.GONE // 默认banner中的视频不显示
        // The video, if present, goes in at index 0 with id 0 and viewType 1.
        if (!detail.propagateVideo.isNullOrEmpty())   // 如果有视频,banner中的视频可以显示
            imgVideoList.add(
                0,
                ImageVideoBannerData(detail.propagateVideo!!, 1, false, 0L)
            )   // id唯一标记 viewType视频 1 图片 2
        // 图片,type 2，id 唯一标记
        detail.backgroundImg?.let {
            // Example: "a.jpg,b.jpg" adds two image entries with viewType 2 and ids 1 and 2, after
            // any video.
            it.split(",").forEachIndexed { index, images ->
                imgVideoList.add(ImageVideoBannerData(images, 2, false, (index + 1).toLong()))
            }
        }
        //设置banner
        brand_banner.addBannerLifecycleObserver(this)
            .setAdapter(ImageVideoAdapter(this, imgVideoList), false)
            .setIndicator(NumIndicator(this))
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)   // 角标
            .setOnBannerListener(object :OnBannerListener<Any>{
                override fun OnBannerClick(data: Any?, position: Int) {
                    // Builds the viewer list from imgVideoList in banner order, so the clicked
                    // position opens the matching item; viewType 1 marks the video entries.
                    val infoList = mutableListOf<ViewDataInfo>()
                    imgVideoList.forEach {
                        val info = ViewDataInfo(it.id, urlConvert(it.url), false, (it.viewType == 1))
                        infoList.add(info)
                    }
                    ViewerHelper.provideImageViewerBuilder(this@HomeBrandActivity,infoList[position],infoList).show()
                }

            }).addOnPageChangeListener(object :OnPageChangeListener{
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // While no player is held, each selection first captures it from the current holder.
                // Every selection then pauses it whenever the page is not 0. If the
                // current holder is not a VideoHolder, player stays null and the capture is
                // retried on the next selection.
                override fun onPageSelected(position: Int) {
                    // 不等于0 的，统一停止
                    if (player == null){
                        // 从 banner 适配器当前的 ViewHolder 中取得视频播放器
                        val adapter = brand_banner.adapter
                        val viewHolder = adapter.viewHolder
                        if (viewHolder is VideoHolder){
                            player = viewHolder.player
                        }
                    }
                    if (position != 0) {
                        player?.onVideoPause()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        //7.品牌空间
        tv_brand_space_name.text = "${detail.brandName}品牌空间" // 品牌空间名字
        ImageLoaderManager.getInstance().load(BaseApplication.instance,detail.logo,riv_brand_logo)
        //8.介绍
        tv_content.text = detail.introduce
        // 最后一行有省略时显示“查看更多”，否则隐藏
        tv_content.post (object : Runnable{
            // Posted so that the text layout exists; the last line's ellipsis count tells whether
            // the introduction was cut off.
            override fun run() {
                val ellipsisCount = tv_content.layout.getEllipsisCount(tv_content.lineCount-1)
                if (ellipsisCount > 0){
                    ll_dropdown.visibility = View.VISIBLE
                } else {
                    ll_dropdown.visibility = View.GONE
                }
            }

        })
        // ③添加推荐商品
        mRecommendGoodsList.clear()
        // When the list is null, the title row's visibility and the adapter data are left
        // unchanged.
        detail.recommendGoodsList?.let { it ->
            llyout_recommend_title.visibility = View.VISIBLE
            tv_recommend_name.text = detail.recommendGoodsName ?: "推荐商品" // 推荐商品标题
            mRecommendGoodsList.addAll(it)
            recommendGoodsAdapter.setDatas(mRecommendGoodsList)
        }

    }

    override fun onClickEvent(view: View) {
        when(view.id){
            R.id.header_left -> {
                finish()
            }  // 返回
            R.id.img_vip -> {  // 会员按钮
                // A user who is not logged in is sent to the login route and nothing else happens.
                if (!AppUtil.isLogin()){
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }
                mBrandDetail?.let {
                    if (it.memberFlag)   // 品牌会员(功能无)
                        BoxLifeToast.info("努力建设中，尽情期待")
                    else { // 加入品牌会员
                        // The window content is filled by getChildView, which CommonPopupWindow
                        // calls back because this activity is passed as its view interface.
                        joindMemberWindow = CommonPopupWindow.Builder(this)
                            .setView(R.layout.layout_brand_space_join_member)
                            .setWidthAndHeight(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this,80f), WindowManager.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.AnimCenterScale)
                            .setViewOnclickListener(this)   // 弹窗内容在 getChildView 回调中设置
                            .setBackGroundLevel(0.5f)
                            .setOutsideTouchable(true)
                            .create()
                        if (joindMemberWindow?.isShowing == false)
                            joindMemberWindow?.showAtLocation(cl_content, 17, 0, 0)
                    }
                }

            }
            R.id.header_share -> {  // 分享
                mBrandDetail?.let {
                    // Shares the brand name, introduction and logo with a fixed web link; each
                    // outcome only shows a toast.
                    BoxShareUtils.shareWebTxtImg(this,
                        it.brandName,
                        it.introduce,
                        "http://www.brand-space.example/h5/#/code",
                        it.logo,
                        object : PlatformActionListener{
                            override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                                BoxLifeToast.success("分享成功")
                            }

                            override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
                                BoxLifeToast.error("分享失败")
                            }

                            override fun onCancel(p0: Platform?, p1: Int) {
                                BoxLifeToast.warn("分享已取消")
                            }

                        })
                }
            }
            R.id.header_collection -> {  // 收藏/取消收藏
                // Needs both a non-empty user id and a logged-in state; otherwise the user is
                // routed to login.
                if (TextUtils.isEmpty(AppUtil.getUserId()) || !AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }
                mBrandDetail?.let {
                    // Both branches send the same UserFollowBean request; only the observer
                    // differs, and that decides whether iscollect and the icon become followed or
                    // unfollowed.
                    if (it.iscollect)  // 取消关注
                        homeBrandVM.userFollow(UserFollowBean(it.id.toString(), ConstantConfig.TYPE_BRAND)).observe(this, cancelFollowObserver)
                    else  // 关注
                        homeBrandVM.userFollow(UserFollowBean(it.id.toString(), ConstantConfig.TYPE_BRAND)).observe(this,followObserver)
                }
            }
            R.id.ll_dropdown -> {  // 内容全部或收起
                if (ll_dropdown.tag == 0){
                    ll_dropdown.tag = 1
                    img_dropdown.setImageResource(R.drawable.ic_content_show)
                    tv_more_brand_introduce.text = "收起更多"
                    // Expanding raises the limit to 100 lines; collapsing restores 2 lines.
                    tv_content.maxLines = 100 // 超出部分显示
                } else {
                    ll_dropdown.tag = 0
                    img_dropdown.setImageResource(R.drawable.ic_blue_dropdown)
                    tv_more_brand_introduce.text = "查看更多"
                    tv_content.maxLines = 2
                }
            }
        }
    }

    // 关注
    private val followObserver = object : ResponseObserver<Any>(){
        // Updates the cached detail so the next tap takes the unfollow branch.
        override fun value(value: Any?) {
            mBrandDetail?.iscollect = true
            BoxLifeToast.success("关注成功")
            header_collection.setImageResource(R.drawable.ic_followed)
        }

    }
    // 取消关注
    private val cancelFollowObserver = object : ResponseObserver<Any>(){
        override fun value(value: Any?) {
            mBrandDetail?.iscollect = false
            BoxLifeToast.success("已取消关注")
            header_collection.setImageResource(R.drawable.ic_trans_follow)
        }

    }

    override fun onStop() {
        super.onStop()
        // Releases every GSY video when the screen is no longer visible, in addition to the pause
        // in onPause.
        GSYVideoManager.releaseAllVideos()
    }

    override fun closed() {
        finish()
    }

    // 统一处理播放的轮播图重置状态
    override fun onPause() {
        super.onPause()
        // Pauses the captured banner player, if any, when the activity loses focus.
        player?.onVideoPause()
    }

    // 加入会员dialog
    override fun getChildView(view: View?, layoutResId: Int) {
        // HTML so the highlighted clause can be coloured and the numbered points broken onto
        // separate lines by Html.fromHtml.
        val html = "1.权益<font color='#967D54'>需线下前往商场品牌门店开通会员服务，</font>才可享受品牌相关会员权益。"+
                "<br/>" +
                " 2.开通权益请参考各品牌具体权益内容，选择您需要兑换的会员权益。" +
                "<br/>" +
                " 3.兑换权益时，请您务必确认兑换码以及您所选择的指定权益再操作兑换，权益优惠一经兑换不退不换。"
        val iv_join_member_dialog_close = view?.findViewById<ImageView>(R.id.iv_join_member_dialog_close)
        val bt_join_member_dialog_confirm = view?.findViewById<Button>(R.id.bt_join_member_dialog_confirm)
        val tv_join_member_dialog_content = view?.findViewById<TextView>(R.id.tv_join_member_dialog_content)
        tv_join_member_dialog_content?.text = Html.fromHtml(html)
        // 关闭
        iv_join_member_dialog_close?.setOnClickListener{
            // Both the close icon and the confirm button only dismiss the window, and only while
            // it is showing.
            if (joindMemberWindow != null && joindMemberWindow?.isShowing == true) {
                joindMemberWindow?.dismiss()
            }
        }
        // 确定，不做任何操作,关闭即可
        bt_join_member_dialog_confirm?.setOnClickListener{
            if (joindMemberWindow != null && joindMemberWindow?.isShowing == true) {
                joindMemberWindow?.dismiss()
            }
        }
    }
    override fun isHoldStatusBar() = false
}
