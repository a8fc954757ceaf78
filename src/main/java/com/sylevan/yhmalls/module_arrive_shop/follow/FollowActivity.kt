/*
 * Shows the user's followed entries for one of three tabs in a top grid, with the goods of the
 * current entry in a list below. A tab click sets type and requests the entry list.
 * followLogoObserver fills the grid, treats the first entry as current through refreshData and
 * loadGoods, and goodsObserver then fills the goods list. type and mId are shared state that both
 * requests read, so mId must be set before loadGoods runs. Tapping a logo repeats the per-entry
 * steps for that entry, and pulling to refresh repeats the list request for the current tab.
 */
package com.sylevan.yhmalls.module_arrive_shop.follow

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.bean.AttentionMsg
import com.sylevan.yhmalls.module_arrive_shop.bean.BusLogoResList
import com.sylevan.yhmalls.module_arrive_shop.follow.adapter.GoodsAdapter
import com.sylevan.yhmalls.module_arrive_shop.goods.GoodsDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 *功能描述：商家页-我的关注
 */
class FollowActivity : BaseActivity() {

    private val mFollowVM = FollowVM()
    /**
     * Current tab: 1 for rlbrand, 2 for rlmall and 3 for rlshops, as set in onClickEvent. It
     * starts at 1 and is sent as a string in the list and goods requests.
     */
    private var type = 1
    private lateinit var followTopAdapter: FollowTopAdapter
    private val mDataList: ArrayList<BusLogoResList> = ArrayList()
    private lateinit var goodsAdapter: GoodsAdapter
    private val goodsList: ArrayList<GoodsInfo> = ArrayList()
    /**
     * Id of the entry whose goods are shown. loadGoods sends it as the brand id, so every path
     * updates it before calling loadGoods.
     */
    private var mId = "0"

    /**
     * Rebuilds the grid from scratch on each response. mDataList is cleared first, so a null value
     * or null list leaves the grid empty and starts no goods request.
     */
    private val followLogoObserver = object : ResponseObserver<AttentionMsg>() {
        override fun value(value: AttentionMsg?) {
            mDataList.clear()
            value?.let {
                val list = it.rpBusLogoResList
                if (list != null) {
                    mDataList.addAll(list)
                    // When a list is present, its first entry becomes current: its status is
                    // updated, and mId is set before loadGoods so the goods request uses this
                    // entry's id.
                    refreshData(list[0].id, type)
                    mId = list[0].id.toString()
                    loadGoods()
                }

            }
            // Runs whether or not data arrived, so the grid always shows the cleared and refilled
            // mDataList.
            followTopAdapter.setDatas(mDataList)
        }

        override fun handleError(code: String, msg: String) {

        }

        override fun netError(msg: String) {
        }
    }

    /**
     * 关注类别变化
     */
    private val followCategoryObserver = object : ResponseObserver<Any>() {
    }
    private var mPage = 1
    /**
     * The BoxLocation is fetched once, when the activity is built. loadGoods reads its city and
     * coordinates each time it runs.
     */
    private val boxLocation: BoxLocation = BaseApplication.getBoxLocation()

    /**
     * Each response replaces the goods list instead of adding to it, so only the latest result is
     * shown. A null value empties the list.
     */
    private val goodsObserver = object : ResponseObserver<List<GoodsInfo>>() {
        override fun value(value: List<GoodsInfo>?) {
            goodsList.clear()
            value?.let { goodsList.addAll(it) }
            goodsAdapter.setDatas(goodsList)
        }
    }

    override fun contentViewId(): Int {
        return R.layout.activity_follow
    }

    override fun initView(savedInstanceState: Bundle?) {
        val tvTitle: TextView = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "我的关注"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rlshops).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rlmall).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rlbrand).setOnClickListener(ClickProxy(this))

        // Logos are laid out four per row.
        findViewById<RecyclerView>(R.id.rcv_logo).layoutManager = GridLayoutManager(this, 4, OrientationHelper.VERTICAL, false)
        followTopAdapter = FollowTopAdapter(BaseApplication.instance, R.layout.item_follow_top_logo, mDataList)
        followTopAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                // Marks only the tapped entry as selected. It then repeats the first-entry steps
                // of followLogoObserver for this entry: status update, then mId, then the goods
                // reload.
                followTopAdapter.update(position)
                refreshData(mDataList[position].id, type)
                mId = mDataList[position].id.toString()
                loadGoods()
            }
        })
        findViewById<RecyclerView>(R.id.rcv_logo).adapter = followTopAdapter


        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
        goodsAdapter = GoodsAdapter(this, R.layout.item_follow_goods_layout, goodsList)
        goodsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                // Only taps on rl_frame open goods detail, which receives the goods id and the
                // stock id.
                when (view!!.id) {
                    R.id.rl_frame -> {
                        val params = Bundle()
                        //商品详情
                        params.putLong("GOODS_DETAIL_GOODS_ID", goodsList[position].goodsId)
                        params.putLong("GOODS_DETAIL_STOCK_ID", goodsList[position].id)
                        startActivity(params, GoodsDetailActivity::class.java)
                    }

                }
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = goodsAdapter

        // Load-more only closes the footer. Refresh requests the entry list again for the current
        // tab and closes the header as soon as the request starts, before the response arrives.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            }
        })
    }

    /**
     * Requests the followed entries for the current tab. The response is handled by
     * followLogoObserver.
     */
    override fun loadData() {
        mFollowVM.getMyRpBusLogoResList(type.toString()).observe(this, followLogoObserver)
    }


    /**
     * 商品
     */
    private fun loadGoods() {
        // Falls back to 上海市 when the location has no city.
        var city: String? = boxLocation.city
        if (city == null) {
            city = "上海市"
        }
        // The unused filters are sent as empty strings. The current tab is sent as the follow type
        // and mPage as the last argument.
        mFollowVM.getMyGoodsStockPromoteOne(mId, city, "", "", type.toString(), boxLocation.latitude, boxLocation.longitude, "", mPage).observe(this, goodsObserver)
    }

    /**
     * 修改查看状态
     */
    fun refreshData(id: String?, type: Int) {

        // Maps the tab number to the follow type sent with updateMyCollect. Tab 2 sends 5, tab 3
        // sends 1, and tab 1 or any other value sends 2. For example, a logo tapped on the rlmall
        // tab (type 2) calls updateMyCollect(id, "5"). A null id is sent as an empty string.
        val followType: Int = when (type) {
            2 -> {
                5
            }
            3 -> {
                1
            }
            else -> {
                2
            }
        }
        mFollowVM.updateMyCollect(id ?: "", followType.toString()).observe(this, followCategoryObserver)
    }

    /**
     * Each tab click sets type before requesting the list, so followLogoObserver and the goods
     * request that follows use the new tab.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }

            R.id.rlbrand -> {
                type = 1
                mFollowVM.getMyRpBusLogoResList(1.toString()).observe(this, followLogoObserver)
                switchExpression(type)

            }
            R.id.rlmall -> {
                type = 2
                mFollowVM.getMyRpBusLogoResList(2.toString()).observe(this, followLogoObserver)
                switchExpression(type)
            }
            R.id.rlshops -> {
                type = 3
                mFollowVM.getMyRpBusLogoResList(3.toString()).observe(this, followLogoObserver)
                switchExpression(type)
            }
            else -> {
            }

        }
    }

    /**
     * Turns all three tab labels grey and hides all indicators, then highlights only the label and
     * indicator for index. An index outside 1 to 3 leaves every tab unhighlighted.
     */
    private fun switchExpression(index: Int) {
        findViewById<TextView>(R.id.tvBrand).setTextColor(Color.parseColor("#3d3d3d"))
        findViewById<TextView>(R.id.tvmall).setTextColor(Color.parseColor("#3d3d3d"))
        findViewById<TextView>(R.id.tvshops).setTextColor(Color.parseColor("#3d3d3d"))
        findViewById<View>(R.id.indicator1).visibility = View.GONE
        findViewById<View>(R.id.indicator2).visibility = View.GONE
        findViewById<View>(R.id.indicator3).visibility = View.GONE
        if (index == 1) {
            findViewById<TextView>(R.id.tvBrand).setTextColor(Color.parseColor("#ff3636"))
            findViewById<View>(R.id.indicator1).visibility = View.VISIBLE
        } else if (index == 2) {
            findViewById<TextView>(R.id.tvmall).setTextColor(Color.parseColor("#ff3636"))
            findViewById<View>(R.id.indicator2).visibility = View.VISIBLE
        } else if (index == 3) {
            findViewById<TextView>(R.id.tvshops).setTextColor(Color.parseColor("#ff3636"))
            findViewById<View>(R.id.indicator3).visibility = View.VISIBLE
        }
    }
}
