/*
 * Shows one points-mall product and routes the buyer to an order or coupon flow. onResume calls
 * reloadData, which asks PointVm for the detail using the id and pointType read in initData.
 * productObserve fills the banner, price, stock, notes and detail images, and keeps the result in
 * productDetaileBean. Every click handler, the share button and the dialog callbacks read that
 * field, so they depend on a load having succeeded. Products with type "200" skip the size and
 * parameter rows and go through PointCouponDialog instead of the stock-based order path.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ParameterBean
import com.sylevan.yhmalls.baselib.bean.ProductDetaileBean
import com.sylevan.yhmalls.baselib.bean.Stock2
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.gson.GsonUtil
import com.sylevan.yhmalls.baselib.util.image.BoxBannerAdapter
import com.sylevan.yhmalls.baselib.util.share.BoxShareUtils
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.MyLinerLayoutManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.adapter.MineImgAdapter
import com.sylevan.yhmalls.module_mine.points.imp.CouponImp
import com.sylevan.yhmalls.module_mine.points.imp.OrderImp
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.sylevan.yhmalls.module_mine.points.widget.ChangeDialog
import com.sylevan.yhmalls.module_mine.points.widget.PointCouponDialog
import com.sylevan.yhmalls.module_mine.points.widget.PointPMDialog
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.android.synthetic.main.activity_point_product_detaile.*
import java.util.HashMap

@Route(path = "/mine/PointProductDetaileActivity")
class PointProductDetaileActivity : BaseActivity(), OrderImp,CouponImp {

    /**
     * Backing list for the detail-image adapter; it is cleared and refilled on each load rather
     * than replaced, so the adapter keeps the same instance.
     */
    private val dataList = mutableListOf<String>()
    private lateinit var mineImgAdapter: MineImgAdapter
    override fun contentViewId(): Int = R.layout.activity_point_product_detaile
    private var pointVm=PointVm()
    /**
     * Set only by productObserve; the click handlers either check isInitialized or run inside try
     * blocks so a tap before loading does not crash.
     */
    private lateinit var productDetaileBean: ProductDetaileBean
    /**
     * Assigned only when a type "200" product with no models is bought.
     */
    lateinit var couponDialog: PointCouponDialog
    var id=""
    var pointType=""

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        header_right.setOnClickListener(ClickProxy(this))
        tv_just_buy1.setOnClickListener(ClickProxy(this))
        rl_size.setOnClickListener(ClickProxy(this))
        rl_chanpincanshu.setOnClickListener(ClickProxy(this))
        llyout_error.setOnClickListener(ClickProxy(this))
        setMiddleLine(tv_product_maxPointAndPrice)

        // Ties the banner's auto-play to this activity's lifecycle.
        banner_product.addBannerLifecycleObserver(this)
        banner_product.setIndicator(RectangleIndicator(this))

        detailerecyclerView.layoutManager= MyLinerLayoutManager(BaseApplication.instance,MyLinerLayoutManager.VERTICAL,false)
        mineImgAdapter= MineImgAdapter(dataList)
        detailerecyclerView.adapter=mineImgAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no extras the safe call yields null and toString() turns it into the text "null",
        // which is then sent as the id.
        id=intent.extras?.get("detail_id").toString()
        pointType=intent.extras?.getString("point_type","").toString()
    }

    private val productObserve: ResponseObserver<ProductDetaileBean> =
        object : ResponseObserver<ProductDetaileBean>() {
            // A null value changes nothing, so the view state stays wherever it was.
            override fun value(value: ProductDetaileBean?) {
                value?.let {
                    productDetaileBean = value
                    it.galleryImg?.split(",")?.toMutableList()?.let { dataImg ->
                        (banner_product as com.youth.banner.Banner<String, BoxBannerAdapter>).setAdapter(BoxBannerAdapter(dataImg))
                        banner_product.start()
                    }
                    // With maxPoint 0, point 120, merType 600 and minPrice 15, this gives "120
                    // 乐乐币+15元"; with maxPoint 300, another merType and minPrice 0, it gives "300
                    // 积分".
                    tv_product_maxPoint.text =
                        "${if (it.maxPoint > 0) it.maxPoint else it.point ?: 0} ${if (it.merType == 600) "乐乐币" else "积分"}${if (it.minPrice.toLong() > 0) "+${it.minPrice.toLong()}元" else ""}"
                    tv_product_maxPointAndPrice.text = "￥${it.minOriginPrice.toLong()}"
                    tv_product_sellCount.text = "剩余" + it.stock + "件"
                    tv_product_goodsName.text = it.name.toString()
                    tv_product_sb_goodsName.text = it.sellingPoint.toString()
                    tv_title_name.text = it.name.toString()

                    // The label for each note is hidden when its text is null, so an empty heading
                    // never shows.
                    if (it.priceDesc == null) tv_price_talk_sm.visibility = View.GONE else tv_price_talk_sm.visibility =
                        View.VISIBLE
                    if (it.statement == null) tv_need_talk_sm.visibility = View.GONE else tv_need_talk_sm.visibility =
                        View.VISIBLE
                    tv_price_talk.text = it.priceDesc ?: ""
                    tv_need_talk.text = it.statement ?: ""
                    // Type "200" items hide size, parameters and the push block, and judge
                    // sell-out by circulation instead of stock.
                    if (it.type == "200") {
                        ll_push_temp.visibility = View.GONE
                        rl_size.visibility=View.GONE
                        rl_chanpincanshu.visibility= View.GONE
                        ll_remark.visibility = View.VISIBLE
                        //没剩余优惠券
                        if (it.circulation <= 0) {
                            tv_just_buy1.isClickable = false
                            tv_just_buy1.text = "已售罄"
                            tv_just_buy1.setBackgroundResource(R.color.main_txt_999_color)
                        }
                    } else {
                        if (it.stock <= 0) {
                            tv_just_buy1.isClickable = false
                            tv_just_buy1.text = "已售罄"
                            tv_just_buy1.setBackgroundResource(R.color.main_txt_999_color)
                        }
                    }
                    // Checked after the sell-out tests, so the purchase-limit text replaces any
                    // "已售罄" text set above.
                    if (it.activeMaxGet){
                        tv_just_buy1.isClickable=false
                        tv_just_buy1.text = "当前商品积分限购${it.maxGet}件，您已兑换"
                        tv_just_buy1.setBackgroundResource(R.color.main_txt_999_color)
                    }
                    it.detailImg?.split(",")?.toMutableList()?.let { detailImg ->
                        dataList.clear()
                        dataList.addAll(detailImg)
                        mineImgAdapter.setDatas(dataList)
                    }
                    // CONTENT is shown only after every field above has been filled.
                    msv_detail.viewState = MultiStateView.ViewState.CONTENT
                }
            }

            override fun netError(msg: String) {
                BoxLifeToast.info(msg)
                // The error layout is tappable, so the user can retry from here.
                msv_detail.viewState = MultiStateView.ViewState.ERROR
            }

            override fun handleError(code: String, msg: String) {
                BoxLifeToast.info(code + msg)
                msv_detail.viewState = MultiStateView.ViewState.ERROR
            }
        }


    /**
     * Uses the id and pointType set in initData; a new observer call is made on every resume, so
     * the page refreshes each time it comes back to the front.
     */
    fun  reloadData(){
        pointVm.getPointDetail(this.id,this.pointType).observe(this,productObserve)
    }

    override fun onClickEvent(view: View) {
        when(view.id){
            R.id.header_left->finish()
            R.id.header_right->{
                // Sharing is ignored until a detail has loaded; the first gallery entry becomes
                // the shared image under the image host prefix.
                if (this::productDetaileBean.isInitialized) {
                    var dataImg = productDetaileBean.galleryImg.split(",")
                    if (dataImg.isNotEmpty()) {
                        BoxShareUtils.shareWebTxtImg(this,productDetaileBean.name,"平台贴钱直降，全网低价，门店正品保障","http://www.shop.example/h5/#/code","https://img.shop.example/${dataImg[0]}",object : PlatformActionListener {
                            override fun onComplete(
                                platform: Platform?,
                                i: Int,
                                hashMap: HashMap<String?, Any?>?
                            ) {BoxLifeToast.success("分享成功")}
                            override fun onCancel(platform: Platform?, i: Int) {BoxLifeToast.warn("分享已取消")}
                            override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {BoxLifeToast.error("分享失败")}
                        })
                    }
                }
            }
            R.id.rl_size ->{
                try{
                    // Reading the field before it is loaded throws, and the empty catch turns that
                    // into a tap that does nothing.
                    productDetaileBean?.let {
                        ChangeDialog(this, productDetaileBean,this).show()
                    }
                }catch (e:Exception){ }
            }
            R.id.rl_chanpincanshu ->{
                try {
                    productDetaileBean?.let {
                        // parameter holds a JSON array of ParameterBean; a parse failure is
                        // swallowed the same way.
                        val params = GsonUtil.jsonToArrayList(it.parameter, ParameterBean::class.java)
                        PointPMDialog(this, params).show()
                    }
                } catch (e: Exception) { }
            }
            R.id.tv_just_buy1 ->{
                // Guests are sent to the login page and the purchase flow stops there.
                if (!AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }
                try {
                    productDetaileBean?.let {
                        // Goods with no models have a single stock entry: for non-"200" items the
                        // product's name, type, platform, delivery type and market are copied onto
                        // stocks[0], which is passed straight to the order page.
                        if (it.models.isEmpty()) {
                            if(productDetaileBean.type != "200"){
                                productDetaileBean.stocks[0].goodsName = productDetaileBean.name
                                productDetaileBean.stocks[0].type = productDetaileBean.type.toInt()
                                productDetaileBean.stocks[0].platform = productDetaileBean.platform
                                productDetaileBean.stocks[0].deliveryType = productDetaileBean.deliveryType
                                productDetaileBean.stocks[0].marketName = productDetaileBean.marketName
                                startActivity(Bundle().apply { putSerializable("currentStockMode", productDetaileBean.stocks[0]) },PointOrderActivity::class.java)
                            }else{
                                couponDialog = PointCouponDialog(this, productDetaileBean,this)
                                couponDialog.show()
                            }
                        }
                        //颜色尺码
                        else {
                            ChangeDialog(this,productDetaileBean!!,this).show()
                        }
                    }
                } catch (e: Exception) { BoxLifeToast.error("该商品信息有误,管理员正在核实...") }
            }
            R.id.llyout_error ->{
                // Shows the loading state before the reload is triggered.
                msv_detail.viewState = MultiStateView.ViewState.LOADING
                loadData()
            }
        }
    }

    private fun setMiddleLine(textview: TextView?) {
        if (textview==null)return
        // Setting flags replaces any flags the paint already had, leaving only strike-through and
        // anti-aliasing.
        textview?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG//中划线
    }

    //跳转订单页面
    override fun jump(currentStockMode: Stock2) {
        // OrderImp callback; it passes the chosen Stock2 under the same "currentStockMode" key
        // used by the direct purchase path, so PointOrderActivity reads one key for both flows.
        startActivity(Bundle().apply { putSerializable("currentStockMode", currentStockMode) }, PointOrderActivity::class.java)
    }
    //跳转订单页面
    override fun okListener() {
        // CouponImp callback used for type "200" items: it builds a Stock2 from the loaded detail,
        // with the product id in two slots, the price in two slots, the first gallery image as a
        // full URL, and empty or zero values for the rest.
        if(productDetaileBean != null){
            startActivity(Bundle().apply {
                putSerializable(
                    "currentStockMode",
                    Stock2(
                        "",
                        "",
                        "",
                        productDetaileBean.id,
                        productDetaileBean.id,
                        "https://img.shop.example/" + productDetaileBean.galleryImg?.split(",")?.first(),
                        0,
                        0,
                        productDetaileBean.price,
                        productDetaileBean.price,
                        0,
                        "",
                        "",
                        0,
                        "",
                        0,
                        productDetaileBean.type.toInt(),
                        productDetaileBean.name,
                        productDetaileBean.platform,
                        productDetaileBean.deliveryType,
                        productDetaileBean.marketName,
                        "",
                        ""
                    )
                )
            }, PointOrderActivity::class.java)
        }
    }
    override fun onResume() {
        super.onResume()
        // Calls reloadData after the base class has resumed, so the observer is registered on a
        // started lifecycle.
        reloadData()
    }

}
