/*
 * Shows one commodity category's goods in a paged vertical list with load-more. getInstance stores
 * a CommodityFormat in the arguments, initArgus reads it back, and initViews wires the refresh
 * layout and RecyclerView to an adapter over goodsList. Each load-more raises mPage and calls
 * loadData, which builds paging, location and category request parameters. arriveShopGoodsObserver
 * appends returned goods to goodsList and hands that list to the adapter.
 */
package com.sylevan.yhmalls.module_arrive_shop.category

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.RequestParams
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.bean.CommodityFormat
import com.sylevan.yhmalls.baselib.bean.GoodsStockPromoteRes
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/**
 * 到店分类数据
 */
class ArriveShopCategoryFragment : BaseFragment() {
        /**
         * Set only when the format id is not "1", "2" or "3"; otherwise it keeps any earlier
         * value, or null.
         */
        var firstFormatId: String? = null
        private lateinit var commodityFormat: CommodityFormat
    private var mPage = 1
    private var goodsList: MutableList<GoodsStockPromoteRes> = mutableListOf<GoodsStockPromoteRes>()
    private lateinit var arriveShopCategoryAdapter: ArriveShopCategoryAdapter
    val arriveShopVM: CategoryVM = CategoryVM()

    override fun initArgus(mArguments: Bundle) {
        // loadData reads commodityFormat, so it must be set here before any load; a missing or
        // wrong-typed KEY_BAR entry makes this cast throw.
        commodityFormat = mArguments.getSerializable(KEY_BAR) as CommodityFormat
    }

    override fun setViewId() : Int {
        return R.layout.fragment_arrive_shop_category
    }

    /**
     * Looks views up through this.view, so the fragment's view must already exist or the not-null
     * assertion throws.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        this.view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout_category).setOnLoadMoreListener(
            OnLoadMoreListener { it: RefreshLayout ->
                mPage++
                //加载更多
                loadData()
                // Runs as soon as loadData returns, without waiting for a response.
                it.finishLoadMore()
            })
        this.view!!.findViewById<RecyclerView>(R.id.rcv_category_goods).apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            // The adapter is given the same goodsList that the observer appends to.
            arriveShopCategoryAdapter =
                ArriveShopCategoryAdapter(mActivity, R.layout.item_arrive_shop_product_layout, goodsList)
        }
        this.view!!.findViewById<RecyclerView>(R.id.rcv_category_goods).adapter = arriveShopCategoryAdapter
    }

    override fun loadData() {
        Logger.w("ASA","位置信息："+BaseApplication.getBoxLocation().toString())
        val location: BoxLocation = BaseApplication.getBoxLocation()
        // Ids "1" to "3" are sent as the activity type with the first-level id unchanged; any
        // other id, e.g. "15", becomes formatOneId "15" with goodsStockType "".
        val formatId = when (commodityFormat.id) {
            "1" -> "1"
            "2" -> "2"
            "3" -> "3"
            else -> {
                firstFormatId = commodityFormat.id
                ""
            }
        }
        // offsetPage starts at 1 and is raised before each load-more, so the first load-more asks
        // for page 2 with 10 items.
        val params = RequestParams.buildParams()
            .append("offsetPage", mPage)
            .append("pageSize", 10)
            .append("cityName", location.city)
            .append("lat",location.latitude)
            .append("lng",location.longitude)
            .append("formatOneId", firstFormatId)//一级分类id
            .append("goodsStockType", formatId)//活动类型
            .append("followType", "1")

        if(BaseApplication.getBoxLocation().city==null){
            //未获取到定位城市
        }
    }

    companion object {
        val KEY_BAR = "KEY_BAR"

        /**
         * The format goes into the arguments under KEY_BAR, which initArgus reads back.
         */
        fun getInstance(commodityFormat: CommodityFormat): ArriveShopCategoryFragment {
            val fragment = ArriveShopCategoryFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_BAR, commodityFormat)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val arriveShopGoodsObserver = object : ResponseObserver<MutableList<GoodsStockPromoteRes>>() {
        override fun value(value: MutableList<GoodsStockPromoteRes>?) {
            if (value != null) {
                // Appends instead of replacing, so every page received stays in the list.
                goodsList.addAll(value)
                arriveShopCategoryAdapter.setDatas(goodsList)
            }
        }
    }
}
