/*
 * The fragment builds the account page: three grids of shortcuts (order states, tools, feedback),
 * each backed by a MutableList of MineGridInfo and its own adapter, plus header views that open
 * other screens through onClickEvent. On onResume, when logged in, mLoadData subscribes to two
 * LiveData sources from mineVM. Their observers write follow counts into header text views and
 * rebuild the order and tool lists with counts from the response. Both observers use the lateinit
 * adapters, so initViews must have run before any response is delivered. Scroll offsets from
 * osv_root fade the top header from transparent to white over mHeight pixels, and a two-second
 * delayed post after resume sets the message badge.
 */
package com.sylevan.yhmalls.module_mine.home

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ItemClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.ObservableScrollView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.address.HomeAddressActivity
import com.sylevan.yhmalls.module_mine.complaint.HomeComplaintActivity
import com.sylevan.yhmalls.module_mine.cooperation.HomeCooperationActivity
import com.sylevan.yhmalls.module_mine.coupon.home.HomeCouponActivity
import com.sylevan.yhmalls.module_mine.follow.activity.FollowActivityActivity
import com.sylevan.yhmalls.module_mine.follow.brand.FollowBrandActivity
import com.sylevan.yhmalls.module_mine.foot.FootHistoryActivity
import com.sylevan.yhmalls.module_mine.get_goods.GetGoodsActivity
import com.sylevan.yhmalls.module_mine.home.adapter.MineAdapter
import com.sylevan.yhmalls.module_mine.home.adapter.MineOrderAdapter
import com.sylevan.yhmalls.module_mine.home.bean.MineGridInfo
import com.sylevan.yhmalls.module_mine.home.bean.MyCollectBean
import com.sylevan.yhmalls.module_mine.home.bean.UserAboutBean
import com.sylevan.yhmalls.module_mine.info.UserInfoActivity
import com.sylevan.yhmalls.module_mine.order.BackOrderActivity
import com.sylevan.yhmalls.module_mine.order.points.HomePointsOrderActivity
import com.sylevan.yhmalls.module_mine.qr_code.QRCodeActivity
import com.sylevan.yhmalls.module_mine.setting.SettingActivity
import com.sylevan.yhmalls.module_mine.us.AboutUsActivity
import com.sylevan.yhmalls.module_mine.us.UseAppGuideActivity
import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseFragment(), ObservableScrollView.OnObservableScrollViewListener {

    override fun setViewId(): Int {
        return R.layout.fragment_mine
    }

    // Created directly with the fragment; mLoadData calls its two getters every time it runs.
    val mineVM = MineVM()
    // The same list objects are reused: the observers clear and refill them, then hand them back
    // to the adapters through setNewData.
    private val mInfoList = mutableListOf<MineGridInfo>()
    private val mFeedbackList = mutableListOf<MineGridInfo>()
    private val mOrderList = mutableListOf<MineGridInfo>()
    private lateinit var mineToolsAdapter: MineAdapter
    private lateinit var feedbackAdapter: MineAdapter
    private lateinit var orderAdapter: MineOrderAdapter
    // Half of 124dp in pixels, using integer division; at a density of 3, 124dp is 372 px and
    // mHeight becomes 186. The scroll handler reaches full white at this offset.
    var mHeight = ScreenUtil.dip2px(BaseApplication.instance, 124f) / 2


    // Left empty because loading is driven from onResume and pull-to-refresh through mLoadData.
    override fun loadData() {}

    // Only the vertical offset t is used, in three bands. At t <= 0 the header and title are fully
    // transparent. At t >= mHeight the header is white, the title is dark and the icons switch to
    // their dark drawables. Between those bounds only the background alpha changes.
    override fun onObservableScrollViewListener(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (t <= 0) {
            // A color value of 0 has alpha 0, so the header background is fully transparent.
            rl_me_header.setBackgroundColor(0)
            // The leading 00 alpha byte hides the title while its text stays set.
            tv_mine_title_333.setTextColor(Color.parseColor("#00000000"))
        } else if (t >= mHeight) {
            rl_me_header.setBackgroundColor(Color.WHITE)
            tv_mine_title_333.setTextColor(Color.parseColor("#333333"))
            img_setting.setImageResource(R.drawable.shezhi)
            img_msg.setBackgroundResource(R.drawable.icon_xiao_xi)
            img_code.setBackgroundResource(R.drawable.ic_mine_code_black_icon)
        } else {
            // The alpha scales linearly with the offset; with mHeight 186 and t 93 it is (255 *
            // 0.5).toInt() = 127, a half-opaque white.
            val alpha = (255 * (t / mHeight.toFloat())).toInt()
            rl_me_header.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Hooking the scroll listener is deferred until a global layout pass has happened, so the
        // header views have been laid out before any scroll callback changes them.
        val vto = rl_header.viewTreeObserver
        vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rl_me_header.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The qualified this is needed because a bare this inside the anonymous object
                // refers to the layout listener, not the fragment.
                osv_root.setOnObservableScrollViewListener(this@MineFragment)
            }
        })

        // Each header target is wrapped in ClickProxy(this), and onClickEvent has a branch for
        // every id registered here.
        img_setting.setOnClickListener(ClickProxy(this))
        civ_user_icon.setOnClickListener(ClickProxy(this))
        img_msg.setOnClickListener(ClickProxy(this))
        rlbrand.setOnClickListener(ClickProxy(this))
        rlmall.setOnClickListener(ClickProxy(this))
        rlshop.setOnClickListener(ClickProxy(this))
        rl_activity.setOnClickListener(ClickProxy(this))
        ll_vip_code.setOnClickListener(ClickProxy(this))
        ll_integral_mall.setOnClickListener(ClickProxy(this))
        img_code.setOnClickListener(ClickProxy(this))
        tv_back_order.setOnClickListener(ClickProxy(this))
        tv_sign.setOnClickListener(ClickProxy(this))
        // Unlike the others, this view gets the fragment as its listener directly rather than
        // through ClickProxy; onClickEvent still handles its id.
        tv_point_info.setOnClickListener(this)
        initOrderUI()
        initMyToolsUI()
        initFeedbackUI()
        // finishRefresh is called right after mLoadData starts the requests, so the spinner closes
        // before the responses arrive. The observers then update the views whenever the data comes
        // in.
        me_smart_re.setOnRefreshListener {
            mLoadData()
            me_smart_re.finishRefresh()
        }

    }

    private fun initOrderUI() {
        orderAdapter = MineOrderAdapter(R.layout.item_mine_order, null)
        // Five columns fit the five order entries in a single row.
        rv_me_order_list.layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        rv_me_order_list.adapter = orderAdapter

        // Every entry starts at zero until userAboutObserver delivers real counts. Positions 0–3 open
        // HomePointsOrderActivity with currentTab 1–4, and position 4 opens BackOrderActivity.
        mOrderList.add(MineGridInfo(R.drawable.mine_icon_order, "待支付", 0))
        mOrderList.add(MineGridInfo(R.drawable.mine_icon_order2, "待提货", 0))
        mOrderList.add(MineGridInfo(R.drawable.mine_icon_order3, "待发货", 0))
        mOrderList.add(MineGridInfo(R.drawable.mine_icon_order4, "待收货", 0))
        mOrderList.add(MineGridInfo(R.drawable.mine_icon_order5, "退款/售后", 0))
        // These placeholder counts stay on screen until userAboutObserver rebuilds the list.
        orderAdapter.setNewData(mOrderList)
        orderAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> {
                    val bundle = Bundle()
                    bundle.putInt("currentTab", 1)
                    startActivity(bundle, HomePointsOrderActivity::class.java)

                }
                1 -> {
                    val bundle = Bundle()
                    bundle.putInt("currentTab", 2)
                    startActivity(bundle, HomePointsOrderActivity::class.java)

                }
                2 -> {
                    val bundle = Bundle()
                    bundle.putInt("currentTab", 3)
                    startActivity(bundle, HomePointsOrderActivity::class.java)
                }
                3 -> {
                    val bundle = Bundle()
                    bundle.putInt("currentTab", 4)
                    startActivity(bundle, HomePointsOrderActivity::class.java)
                }
                4 -> {

                    startActivity(BackOrderActivity::class.java)
                }
            }
        }
    }

    // The grid has four columns, so the five tools take two rows (four entries and then one). The
    // click positions here must follow the list order, both here and in userAboutObserver.
    private fun initMyToolsUI() {
        mineToolsAdapter = MineAdapter(R.layout.item_mine_grid, null)
        rcv_mine.layoutManager = GridLayoutManager(BaseApplication.instance, 4)
        // Its count is replaced by upCredentials once userAboutObserver receives data. The other
        // four tools always show 0.
        mInfoList.add(MineGridInfo(R.drawable.three_icon_tihuoma, "提货凭证", 0))
        mInfoList.add(MineGridInfo(R.drawable.wodezuji, "我的足迹", 0))
        mInfoList.add(MineGridInfo(R.drawable.personalcenter_icon_map2, "地址管理", 0))
        mInfoList.add(MineGridInfo(R.drawable.mine_icon_samt_p, "智慧停车", 0))
        mInfoList.add(MineGridInfo(R.drawable.ic_new_user, "新手引导", 0))

        // Unlike the other two grids, this item listener is wrapped in ItemClickProxy.
        mineToolsAdapter.setOnItemClickListener(ItemClickProxy(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            when (position) {
                0 -> {
                    startActivity(GetGoodsActivity::class.java)
                }
                1 -> {
                    startActivity(FootHistoryActivity::class.java)
                }
                2 -> {
                    startActivity(HomeAddressActivity::class.java)
                }
                3 -> {
                    startActivity(ZHTCActivity::class.java)
                }
                4 -> {
                    startActivity(UseAppGuideActivity::class.java)
                }
            }

        }))
        rcv_mine.adapter = mineToolsAdapter
        mineToolsAdapter.setNewData(mInfoList)
    }


    //意见反馈
    private fun initFeedbackUI() {
        // The three entries map in order to positions 0 to 2 in the click handler below.
        mFeedbackList.add(MineGridInfo(R.drawable.tousubaocuo, "意见反馈", 0))
        mFeedbackList.add(MineGridInfo(R.drawable.guanyuwomen, "关于我们", 0))
        mFeedbackList.add(MineGridInfo(R.drawable.three_icon_hezuo, "商务合作", 0))
        rcv_feed_back.layoutManager = GridLayoutManager(BaseApplication.instance, 4)
        // This list is passed through the adapter constructor, while the other grids use
        // setNewData. It is never rebuilt afterwards, so its counts stay 0.
        feedbackAdapter = MineAdapter(R.layout.item_mine_grid, mFeedbackList)
        rcv_feed_back.adapter = feedbackAdapter
        feedbackAdapter.setOnItemClickListener { _, _, position ->
            when (position) {

                0 -> {
                    val bundle = Bundle()
                    // The complaint screen receives its title through the title_key string.
                    bundle.putString("title_key", "意见反馈")
                    startActivity(bundle, HomeComplaintActivity::class.java)

                }
                1 -> {
                    startActivity(AboutUsActivity::class.java)
                }
                2 -> {
                    startActivity(HomeCooperationActivity::class.java)
                }
            }
         }
    }

    // Called from onResume and from pull-to-refresh. Both observations use the fragment itself as
    // the lifecycle owner, so LiveData drops them when the fragment is destroyed.
    fun mLoadData(){
        mineVM.getMyCollect().observe(this,myCollectObserver)
        mineVM.getStatisticUserAbout().observe(this,userAboutObserver)
    }

    // Fills the four follow counters in the header. A null value leaves whatever text was shown
    // before.
    private val myCollectObserver = object : ResponseObserver<MyCollectBean>() {
        override fun value(value: MyCollectBean?) {
            if (value != null) {
                //品牌
                requireView().findViewById<TextView>(R.id.tv_brand).text = value.brandMemberNum.toString()
                //商场
                requireView().findViewById<TextView>(R.id.tv_mall).text = value.marketMemberNum.toString()
                //活动
                requireView().findViewById<TextView>(R.id.tv_author).text = value.activeMemberNum.toString()
                //店铺
                requireView().findViewById<TextView>(R.id.tv_shops).text = value.shopMemberNum.toString()

            }
        }
    }

    // Rebuilds the order list in the same order as initOrderUI, so order-grid positions 0 to 4
    // still open the same screens. It also rebuilds the tool list with only the first entry
    // counted. A null value leaves both grids as they were.
    private val userAboutObserver = object : ResponseObserver<UserAboutBean>() {
        override fun value(value: UserAboutBean?) {
            if (value != null) {
                mOrderList.clear()
                mOrderList.add(MineGridInfo(R.drawable.mine_icon_order, "待支付", value.waitForPay))
                mOrderList.add(MineGridInfo(R.drawable.mine_icon_order2, "待提货",value.waitForGet))
                mOrderList.add(MineGridInfo(R.drawable.mine_icon_order3, "待发货",value.waitForSend))
                mOrderList.add(MineGridInfo(R.drawable.mine_icon_order4, "待收货",value.waitForReceive))
                mOrderList.add(MineGridInfo(R.drawable.mine_icon_order5, "退款/售后",value.refundOrExchange))
                // The adapter receives the same mOrderList instance that was cleared and refilled
                // above.
                orderAdapter.setNewData(mOrderList)

                mInfoList.clear()
                mInfoList.add(MineGridInfo(R.drawable.three_icon_tihuoma, "提货凭证", value.upCredentials))
                mInfoList.add(MineGridInfo(R.drawable.wodezuji, "我的足迹", 0))
                mInfoList.add(MineGridInfo(R.drawable.personalcenter_icon_map2, "地址管理", 0))
                mInfoList.add(MineGridInfo(R.drawable.mine_icon_samt_p, "智慧停车", 0))
                mInfoList.add(MineGridInfo(R.drawable.ic_new_user, "新手引导", 0))
                mineToolsAdapter.setNewData(mInfoList)

            }
        }

    }

    // Routes header clicks by view id. Three targets navigate by ARouter path strings, and the
    // rest start activities by class. The brand, mall and shop rows all open FollowBrandActivity
    // and differ only in the followType constant they pass.
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.img_setting -> {
                startActivity(Intent(activity, SettingActivity::class.java))
            }
            R.id.civ_user_icon -> {
                startActivity(UserInfoActivity::class.java)
            }
            R.id.img_msg -> {
                ARouter.getInstance().build("/common/HomeMsgActivity").navigation()
            }
            R.id.rlbrand -> {
                val bundle = Bundle()
                bundle.putInt("followType", ConstantConfig.TYPE_BRAND)
                startActivity(bundle, FollowBrandActivity::class.java)
            }
            R.id.rlmall -> {
                val bundle = Bundle()
                bundle.putInt("followType", ConstantConfig.TYPE_MALL)
                startActivity(bundle, FollowBrandActivity::class.java)
            }
            R.id.rlshop -> {
                val bundle = Bundle()
                bundle.putInt("followType", ConstantConfig.TYPE_SHOP)
                startActivity(bundle, FollowBrandActivity::class.java)
            }
            R.id.rl_activity -> {
                startActivity(FollowActivityActivity::class.java)
            }
            R.id.ll_vip_code -> {
                startActivity(HomeCouponActivity::class.java)
            }
            R.id.img_code -> {
                startActivity(QRCodeActivity::class.java)
            }

            // Tab 0 is used here, while the order grid opens tabs 1 to 4 of the same screen.
            R.id.tv_back_order -> {
                val bundle = Bundle()
                bundle.putInt("currentTab", 0)
                startActivity(bundle, HomePointsOrderActivity::class.java)
            }
            R.id.tv_sign -> {
                startActivity(SignActivity::class.java)
            }
            R.id.tv_point_info -> {
                ARouter.getInstance().build("/mine/PointDetailedActivity").navigation()
            }
            R.id.ll_integral_mall -> {
                ARouter.getInstance().build("/preface/HomePrefaceActivity").navigation()

            }
        }

    }

    // Nothing on the page is reloaded unless AppUtil reports a login. Every resume while logged in
    // starts both requests again through mLoadData.
    override fun onResume() {
        super.onResume()
        if (AppUtil.isLogin()) {
            mLoadData()

            val userInfo = AppUtil.getUserInfo()
            if (userInfo != null) {
                // checkFlag decides whether the sign entry is visible.
                if (userInfo.checkFlag) {
                    tv_sign.visibility = View.VISIBLE
                } else {
                    tv_sign.visibility = View.GONE
                }

                ImageLoaderManager.getInstance().loadUserProfile(
                    BaseApplication.instance,
                    userInfo.headerImg,
                    civ_user_icon
                )
                tv_mine_title_333.text = userInfo.nickName
                // The title gets the nickname but stays transparent; the scroll handler makes it
                // visible once the offset reaches mHeight.
                tv_mine_title_333.setTextColor(Color.parseColor("#00000000"))
                tv_phone.text = userInfo.nickName
                // The points total is shown as a prefixed label built from scoreSum.
                tv_jifen.text = "可用乐乐币 ${userInfo.scoreSum}"
            }

            // The badge is read two seconds after resume. The view null check returns early if the
            // fragment has lost its view in the meantime, before any synthetic view access.
            tv_count_number.postDelayed({
                if (view == null) return@postDelayed
                val count = AppUtil.getMsgCount().toInt()
                // Counts above 99 are capped at the text "99" (150 shows as 99), a count of 0
                // hides the badge, and any other value is shown as it is.
                if (count > 99) {
                    tv_count_number.text = "99"
                    tv_count_number.visibility = View.VISIBLE

                } else if (count == 0) {
                    tv_count_number.visibility = View.GONE

                } else {

                    requireView().findViewById<TextView>(R.id.tv_count_number).text= count.toString()
                    tv_count_number.visibility = View.VISIBLE

                }
            }, 2000)
        }
    }

}
