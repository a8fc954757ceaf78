/*
 * Shows the detail page of one promotion activity, identified by the id in the launching intent's
 * extras. loadData asks MerchandiseVM for the activity detail and its goods list. detailObserver
 * stores the detail in mMerchandiseDetail and passes it to data4UI, which fills the page, while
 * the goods list refills goodsList, the list that goodsAdapter also holds.
 * onObservableScrollViewListener fades the header in as the page scrolls and picks the highlighted
 * tab, and onClickEvent sends clicks to share, collect or follow, the map, the place pages and the
 * goods dialog. Click handlers that need the detail do nothing until the first successful detail
 * response has arrived.
 */
package com.sylevan.yhmalls.module_home.business.merchandise

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.FrescoUtils
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.BoxBannerAdapter
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.layout_manager.NoScrollLinearLayoutManager
import com.sylevan.yhmalls.baselib.util.location.MapDialog
import com.sylevan.yhmalls.baselib.util.share.BoxShareUtils
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.ObservableScrollView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.ActivityDetailBean
import com.sylevan.yhmalls.module_home.bean.MerchandiseGoods
import com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandActivity
import com.sylevan.yhmalls.module_home.business.mall.home.HomeMallActivity
import com.sylevan.yhmalls.module_home.business.merchandise.adapter.MerchandiseGoodsAdapter
import com.sylevan.yhmalls.module_home.business.merchandise.adapter.MerchandiseImageAdapter
import com.sylevan.yhmalls.module_home.business.merchandise.detail.MerchandiseGoodsDetailActivity
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator

import kotlinx.android.synthetic.main.activity_merchandise_detail.*

import java.io.Serializable

/**
 * description ：活动推广详情页
 */
@Route(path = "/home/GoodsMerchandiseDetailActivity")
class MerchandiseDetailActivity : BaseActivity(),ObservableScrollView.OnObservableScrollViewListener{

    /**
     * Length in pixels of the scroll range over which the header fades from transparent to white.
     */
    private val mHeight = ScreenUtil.dip2px(BaseApplication.instance, 150f)
    /**
     * Pixel radius for one corner of the tag label, applied in data4UI.
     */
    private var crons = ScreenUtil.dip2px(BaseApplication.instance, 10f)
    /**
     * Scroll position that tapping tv_js smoothly scrolls to.
     */
    private var introduceHeight = ScreenUtil.dip2px(BaseApplication.instance, 150f)
    /**
     * Pixel offset subtracted from ll_activity_location's height, both for the tab-switch
     * threshold and for the tv_xq scroll target.
     */
    private var loseHeight = 300
    override fun contentViewId(): Int {
        return R.layout.activity_merchandise_detail
    }

    /**
     * Assigned in initData, so every method that requests data depends on initData having run
     * first.
     */
    private lateinit var mVm: MerchandiseVM
    /**
     * An empty value means no usable id arrived; initData then closes the page.
     */
    private var mMerchandiseId = ""//活动id
    /**
     * Null until detailObserver receives a non-null detail, which is why each click handler reads
     * it with a safe call.
     */
    private var mMerchandiseDetail: ActivityDetailBean? = null//推广活动详情
    private lateinit var goodsAdapter: MerchandiseGoodsAdapter
    private lateinit var imgAdapter: MerchandiseImageAdapter
    /**
     * The same list instance is given to goodsAdapter, so it is cleared and refilled in place and
     * the adapter is notified, never replaced.
     */
    private val goodsList = mutableListOf<MerchandiseGoods>()
    /**
     * Stays -1 until data4UI copies iscollect into it; followObserver reads it to choose its
     * toast.
     */
    private var mFollowState = -1//是否关注该活动
    /**
     * Read once when the activity is created; loadData sends it, or an empty string when null,
     * while the collect click reads the user id again.
     */
    val userId = AppUtil.getUserId()

    /**
     * A missing key or missing extras yields "", which shows the error toast and finishes the
     * page. The run block evaluates to Unit and is never null, so the elvis branch runs only when
     * intent itself is null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mVm = ViewModelProvider(this).get(MerchandiseVM::class.java)
        intent?.apply {
            mMerchandiseId = this.extras?.getString("MERCHANDISE_DETAIL_KEY", "") ?: ""
        }?.run {
            if (mMerchandiseId == "") {
                BoxLifeToast.error("参数异常")
                finish()
            }
        } ?: run {
            BoxLifeToast.error("参数异常")
            finish()
        }
    }

    /**
     * t is the new vertical scroll offset. Example with mHeight 450: t 0 gives a transparent
     * header and hides the title; t 225 gives alpha 255 * 0.5 = 127; t 450 or more gives opaque
     * white and shows the title.
     */
    override fun onObservableScrollViewListener(l: Int, t: Int, oldl: Int, oldt: Int) {
        when {
            t <= 0 -> {//  滑动到顶部
                rl_header.setBackgroundColor(0x00000000)
                ll_d_h.setBackgroundColor(0x00000000)
                ll_d_h.visibility = View.GONE
                tv_title.visibility = View.GONE
            }
            t >= mHeight -> { //滑动超过渐变区域
                rl_header.setBackgroundColor(0xFFFFFFFF.toInt())
                ll_d_h.setBackgroundColor(0xFFFFFFFF.toInt())
                tv_title.visibility = View.VISIBLE
            }
            else -> { //滑动过程中渐变
                ll_d_h.visibility = View.VISIBLE
                val alpha = 255 * (t.toFloat() / mHeight)  //能滑动的区域就是(0,mHeight)  所以透明度是根据偏移的比例来的
                rl_header.setBackgroundColor(Color.argb(alpha.toInt(), 255, 255, 255))
                ll_d_h.setBackgroundColor(Color.argb(alpha.toInt(), 255, 255, 255))
            }
        }
        // Example: if ll_activity_location is 1200 px tall, the threshold is 1200 - 300 - 100 =
        // 800. Tapping tv_xq scrolls to 900, which is past 800, so tv_xq stays highlighted after
        // that scroll.
        if (t >= ll_activity_location.height - loseHeight - 100) {
            setUIChange(tv_xq, tv_js)
        } else {
            setUIChange(tv_js, tv_xq)
        }
    }

    /**
     * selected becomes the highlighted tab, with red text and an underline drawable. unselected is reset.
     */
    private fun setUIChange(selected: TextView, unselected: TextView) {
        selected.setTextColor(Color.parseColor("#FF3939"))
        unselected.setTextColor(Color.parseColor("#333333"))
        // The fourth argument is the bottom slot, so the drawable appears under the text; passing
        // 0 in every slot removes it from the other tab.
        selected.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_red_d_h_t)
        unselected.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The scroll listener is attached only from a global layout callback, so no scroll events
        // are handled before the first layout pass.
        sdv_bg.viewTreeObserver?.apply {
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    rl_header.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    osv.setOnObservableScrollViewListener(this@MerchandiseDetailActivity)
                }
            })
        }
        // Most clickable views are wrapped in ClickProxy, while tv_js and tv_xq are registered
        // with the activity itself.
        header_left.setOnClickListener(ClickProxy(this))
        header_share.setOnClickListener(ClickProxy(this))
        header_collect.setOnClickListener(ClickProxy(this))
        llyout_nav.setOnClickListener(ClickProxy(this))
        llAddNaozhong.setOnClickListener(ClickProxy(this))

        rl_placeinfo.setOnClickListener(ClickProxy(this))

        tvmore.setOnClickListener(ClickProxy(this))
        tv_follow.setOnClickListener(ClickProxy(this))
        tv_js.setOnClickListener(this)
        tv_xq.setOnClickListener(this)
        img_arrow_right2.setOnClickListener(ClickProxy(this))
        ll_shouqianniu1.setOnClickListener(ClickProxy(this))
        // The detail image list sits inside the scroll view osv and uses
        // NoScrollLinearLayoutManager.
        recyclerview.layoutManager = NoScrollLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Starts with no data; data4UI supplies the image URLs through setNewData.
        imgAdapter = MerchandiseImageAdapter(null)
        recyclerview.adapter = imgAdapter
        // The tapped position is not passed on; the zoom dialog always gets the whole imgUrlList.
        // The single dialog instance is removed first if it is still added, because setting
        // arguments on it and showing it again while it is added can throw.
        imgAdapter.setOnItemClickListener { adapter, view, position ->
            if (imageListZoomDialog.isAdded) {
                supportFragmentManager.beginTransaction().remove(imageListZoomDialog).commit()
            }
            val bundle = Bundle()
            // mutableListOf creates an ArrayList, which is why the cast to Serializable succeeds.
            bundle.putSerializable("imgListUrlKey",imgUrlList as Serializable)
            imageListZoomDialog.arguments = bundle
            imageListZoomDialog.show(supportFragmentManager, "imgListUrl_dialog")
        }
        recyclerViewProducts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        goodsAdapter = MerchandiseGoodsAdapter(goodsList)
        goodsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener{
            override fun onClick(view: View?, position: Int) {
                when (view?.id) {
                    R.id.rl_frame -> {
                        val bundle = Bundle()
                        // Reads goodsList by position, which matches the adapter's rows because
                        // both share the same list.
                        bundle.putLong("GOODS_ID_KEY", goodsList[position].goodsId)
                        startActivity(bundle, MerchandiseGoodsDetailActivity::class.java)
                    }
                }
            }
        })
        recyclerViewProducts.adapter = goodsAdapter
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.ll_shouqianniu1 -> {
                changeHeight()
            }
            R.id.header_share -> {
                mMerchandiseDetail?.apply {
                    // split always returns at least one element, so imgList[0] exists even when
                    // mainImg has no comma or is empty.
                    val imgList = this.mainImg.split(",")
                    BoxShareUtils.shareWebTxtImg(
                        this@MerchandiseDetailActivity,this.activityName,
                        this.introduce,"http://www.shop.example/h5/#/code",
                        imgList[0],
                        object : PlatformActionListener {
                            override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
                                BoxLifeToast.success("分享成功")
                            }

                            override fun onCancel(platform: Platform?, action: Int) {
                                BoxLifeToast.warn("分享已取消")
                            }

                            override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                                BoxLifeToast.error("分享失败")
                            }
                        }
                    )
                }
            }
            R.id.header_collect -> {
                val userId = AppUtil.getUserId()
                // Users who are not logged in are sent to the login route and nothing else
                // happens.
                if (!AppUtil.isLogin() || userId == null) {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }
                mMerchandiseDetail?.apply {
                    // iscollect 0 means not collected, so the click follows; any other value
                    // cancels. cancelFollowObserver sets iscollect back to 0 locally, so the next
                    // click follows again.
                    if (this.iscollect == 0) {
                        mVm.followMerchandise(userId, this.id).observe(this@MerchandiseDetailActivity, followObserver)
                    } else {
                        mVm.cancelFollowMerchandise(userId, this.id).observe(this@MerchandiseDetailActivity, cancelFollowObserver)
                    }
                }
            }
            R.id.llyout_nav -> {
                mMerchandiseDetail?.apply {
                    MapDialog.loadMapComp(this@MerchandiseDetailActivity,this.lat, this.lng, this.address)
                }
            }
            R.id.llAddNaozhong -> {

            }
            R.id.rl_placeinfo -> {
                // type 1 opens the mall page, 2 the shop page and 3 the brand page; any other type
                // does nothing.
                mMerchandiseDetail?.placeInfo?.apply {
                    val bundle = Bundle()
                    if (this.type == 1) {
                        bundle.putString("MALL_KEY",this.id)
                        startActivity(bundle,HomeMallActivity::class.java)
                    } else if (this.type == 2) {
                        bundle.putString("SHOP_ID_KEY",this.id)
                        startActivity(bundle,HomeShopDetailActivity::class.java)
                    } else if(this.type == 3){
                        bundle.putString("brand_name",this.name)
                        bundle.putString("brand_Id",this.id)
                        startActivity(bundle,HomeBrandActivity::class.java)
                    }
                }
            }
            R.id.tvmore,R.id.img_arrow_right2 -> {
                // The goods dialog opens only when the goods list request has returned at least
                // one item.
                if (goodsList.size == 0) {
                    BoxLifeToast.info("暂无更多商品")
                    return
                }
                MerchandiseGoodsDialog(this,goodsList).show()
            }
            R.id.tv_follow -> {
                // Both this branch and the follow branch of header_collect report to
                // followObserver, which reloads the page.
                mVm.userFollow(UserFollowBean(mMerchandiseId,ConstantConfig.TYPE_ACTIVITY)).observe(this,followObserver)
            }
            R.id.tv_js -> {
                // The smooth scroll is posted to the main handler, so it runs after the current
                // click has been handled.
                mHandler.post(object : Runnable{
                    override fun run() {
                        osv.smoothScrollTo(0,introduceHeight)
                    }
                })
            }
            R.id.tv_xq -> {
                mHandler.post(object : Runnable{
                    override fun run() {
                        // The target depends on ll_activity_location's current height, so it
                        // shifts with that view's content.
                        osv.smoothScrollTo(0,ll_activity_location.height - loseHeight)
                    }
                })
            }
        }
    }

    /**
     * Sends two independent requests; their responses can arrive in either order. A null goods
     * list counts as empty.
     */
    override fun loadData() {
        mVm.getActivityDetail(mMerchandiseId, userId ?: "").observe(this, detailObserver)
        mVm.getActivityGoodsList(mMerchandiseId).observe(this, object : ResponseObserver<List<MerchandiseGoods>>() {
            override fun value(value: List<MerchandiseGoods>?) {
                goodsList.clear()
                goodsList.addAll(value ?: emptyList())
                goodsAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * One dialog instance is reused for every image tap.
     */
    private val imageListZoomDialog = ImageListZoomDialog()
    @SuppressLint("SetTextI18n")
    fun data4UI(detail: ActivityDetailBean) {
        // The alarm button is shown only when activitystatus is the string "0".
        if (detail.activitystatus == "0") {
            llAddNaozhong.visibility = View.VISIBLE
        } else {
            llAddNaozhong.visibility = View.GONE
        }
        mFollowState = detail.iscollect
        tv_follow.text = if (detail.iscollect == 1)"已关注" else "关注活动"

        // The blurred background uses the first comma-separated entry of mainImg, prefixed with
        // the image host.
        FrescoUtils.showUrlBlur(sdv_bg, "https://img.shop.example/" + detail.mainImg.split(",")[0], 50, 2)

        FrescoUtils.loadImg2(sdv_icon, "https://img.shop.example/" + detail.bgImg)

        tv_acti_name.text = detail.activityName
        tv_intro.text = detail.introduce

        bannerView(detail.carouselImg)
        tv_activity_type.text = detail.updateTagName ?: ""

        detail.tagName?.apply {
            if (this.isNotEmpty()) {
                tv_tag.visibility = View.VISIBLE
                tv_tag.text = detail.tagName
                // For example, a tagBgcolor of FF8800 becomes "#FF8800". If the value is null or
                // not a valid color, parseColor throws and the label falls back to a fixed red
                // background.
                try {
                    tv_tag.setEachCornerRadius(0,0,crons,0)
                    tv_tag.setBackgroundColor(Color.parseColor("#" + detail.tagBgcolor))
                } catch (e: Exception) {
                    tv_tag.setBackgroundColor(Color.parseColor("#FF1010"))
                }
            } else {
                tv_tag.visibility = View.GONE
            }
        } ?: kotlin.run {
            tv_tag.visibility = View.GONE
        }

        tv_address.text = "活动地址：" + detail.address
        tv_date.text = "活动时间：" + detail.starttime + " - " + detail.endtime

        // 亮点
        detail.highlights?.apply {
            if (this.isNotEmpty()) {
                tv_highlights_title.visibility = View.VISIBLE
                tv_huodonglaingdian.visibility = View.VISIBLE
                tv_huodonglaingdian.text = detail.highlights
            } else {
                tv_highlights_title.visibility = View.GONE
                tv_huodonglaingdian.visibility = View.GONE
            }
        } ?: kotlin.run {
            tv_highlights_title.visibility = View.GONE
            tv_huodonglaingdian.visibility = View.GONE
        }
        // 详情 图片
        detail.detailImg?.apply {
            if (this.isNotEmpty()) {
                tv_detail_img.visibility = View.VISIBLE
                recyclerview.visibility = View.VISIBLE
                // The expand toggle is hidden in both branches, so changeHeight cannot be reached
                // from this layout state.
                ll_shouqianniu1.visibility = View.GONE
                view_divider.visibility = View.VISIBLE
                // The list is also copied into imgUrlList so the zoom dialog shows the same URLs.
                val imgList = this.split(",")

                imgUrlList.clear()
                imgUrlList.addAll(imgList)
                imgAdapter.setNewData(imgList)
            } else {
                tv_detail_img.visibility = View.GONE
                recyclerview.visibility = View.GONE
                ll_shouqianniu1.visibility = View.GONE
                view_divider.visibility = View.GONE
            }
        } ?: kotlin.run {
            tv_detail_img.visibility = View.GONE
            recyclerview.visibility = View.GONE
            ll_shouqianniu1.visibility = View.GONE
            view_divider.visibility = View.GONE
        }

        // 优惠券
        detail.coupons?.apply {
            if (this.isNotEmpty()) {
                rlyout_coupon.visibility = View.VISIBLE
                // The count shown comes from couponNumber, not from the size of coupons.
                tv_coupons_nums.text = "${detail.couponNumber}张优惠券"
            } else {
                rlyout_coupon.visibility = View.GONE
            }
        } ?: kotlin.run {
            rlyout_coupon.visibility = View.GONE
        }
//        场地信息
        detail.placeInfo?.apply {
            rl_placeinfo.visibility = View.VISIBLE
            ImageLoaderManager.getInstance().load(
                BaseApplication.instance,
                this.icon,
                sdvIcond
            )
            tv_mall_name.text = this.name
            tv_mall_detail.text = this.introduce

            // A type other than 1, 2 or 3 leaves tvtype showing its previous image.
            if (this.type == 1) {
                tvtype.setImageResource(R.drawable.shangchang_icon)
            } else if (this.type == 2) {
                tvtype.setImageResource(R.drawable.dianpu_icon)
            }else if (this.type == 3){
                tvtype.setImageResource(R.drawable.pinpai_icon)
            }
        } ?: kotlin.run {
            rl_placeinfo.visibility = View.GONE
        }
    }

    /**
     * The first call (isSpread false) gives the image list a fixed height and shows the down
     * arrow; the next call restores WRAP_CONTENT and the up arrow. The layout params are
     * reassigned so the new height takes effect.
     */
    private fun changeHeight() {
        val layoutParams = recyclerview.layoutParams
        if (isSpread) {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            img_dropdowns1.setImageResource(R.drawable.huodong_icon_shanglaxxx)
        } else {
            layoutParams.height = ScreenUtil.dip2px(BaseApplication.instance, mHeight.toFloat() * 1)
            img_dropdowns1.setImageResource(R.drawable.huodong_icon_xialaxxx)
        }
        isSpread = !isSpread
        recyclerview.layoutParams = layoutParams
    }

    /**
     * Null or empty input hides the whole banner block. Otherwise the comma-separated URLs become
     * the banner pages, and the banner is tied to the activity's lifecycle.
     */
    private fun bannerView(imgList: String?) {
        if (imgList.isNullOrEmpty()) {
            llyout_banner.visibility = View.GONE
            return
        }
        val list = imgList.split(",")
        llyout_banner.visibility = View.VISIBLE
        banner_02.addBannerLifecycleObserver(this).setAdapter(BoxBannerAdapter(list))
            .setIndicator(RectangleIndicator(this)).setIndicatorGravity(IndicatorConfig.Direction.RIGHT).start()
    }


    /**
     * loadData refetches both the detail and the goods, so the follow label is refreshed from the
     * server rather than being set here.
     */
    private val followObserver: ResponseObserver<Any> = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            loadData()
            // mFollowState still holds the follow state from the last data4UI, i.e. the state before
            // this request. A value of 1 means the activity was already followed.
            if (mFollowState == 1) {
                toastWarn("取消关注")
            } else {
                toastSuccess("关注成功")
            }
        }
    }
    /**
     * Unlike the follow path, nothing is refetched here. The local detail, mFollowState, the label
     * and the collect icon are changed directly to the unfollowed state.
     */
    private val cancelFollowObserver: ResponseObserver<Any> = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            mMerchandiseDetail?.iscollect = 0
            mFollowState = 0
            tv_follow.text = "关注活动"
            BoxLifeToast.success("已取消收藏")
            header_collect.setImageResource(R.drawable.ic_follow_white)
        }
    }

    /**
     * Created while the activity is being constructed, so it posts to the thread that constructs
     * the activity.
     */
    private val mHandler = Handler()
    /**
     * A non-null detail shows the content and renders it, a null detail shows the empty state,
     * network errors show the error state, and server errors show the empty state after the base
     * handling.
     */
    private val detailObserver: ResponseObserver<ActivityDetailBean> = object : ResponseObserver<ActivityDetailBean>() {
        override fun value(value: ActivityDetailBean?) {
            super.value(value)
            value?.apply {
                msv_detail.viewState = MultiStateView.ViewState.CONTENT
                mMerchandiseDetail = this
                data4UI(this)
            } ?: kotlin.run {
                msv_detail.viewState = MultiStateView.ViewState.EMPTY
            }
        }

        override fun netError(msg: String) {
            msv_detail.viewState = MultiStateView.ViewState.ERROR
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            msv_detail.viewState = MultiStateView.ViewState.EMPTY
        }
    }
    /**
     * Starts false, so the first changeHeight call collapses the list to a fixed height.
     */
    private var isSpread = false
    /**
     * Replaced in data4UI with the detail image URLs and passed whole to the zoom dialog.
     */
    private var imgUrlList = mutableListOf<String>()
}
