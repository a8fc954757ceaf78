/*
 * Displays a marker's point-redemption content in three lists: a horizontal strip of coupons, a
 * vertical list of goods and a two-column goods grid. initViews wires each RecyclerView to its
 * adapter, and tapping an item sends its id, pay type and type to the point product detail route.
 * loadData then sends two view-model requests whose observers fill the adapters. The first
 * response also shows or hides the two section cards and sets the header spacing from the top
 * margin saved in initViews, so initViews needs to have run first. refresh resets the page counter
 * and repeats both requests.
 */
package com.sylevan.yhmalls.module_vip.weight

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.rcv.GridSpaceItemDecoration
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.IntegralGiftBean
import com.sylevan.yhmalls.module_vip.bean.IntegralGiftGoods
import com.sylevan.yhmalls.module_vip.bean.Record1
import com.sylevan.yhmalls.module_vip.bean.Record2
import com.sylevan.yhmalls.module_vip.bean.RecordX
import com.sylevan.yhmalls.module_vip.mall.MallVIPVM
import com.sylevan.yhmalls.module_vip.mall.adapter.PointGAdapter
import com.sylevan.yhmalls.module_vip.mall.adapter.PointGoodsAdapter
import com.sylevan.yhmalls.module_vip.mall.adapter.PointYAdapter

class VipChildGifFragment : BaseFragment() {
    /**
     * Created with each fragment instance; both requests in loadData go through it.
     */
    val mallVIPVM: MallVIPVM = MallVIPVM()

    /**
     * Filled from the markerId argument in initViews and sent with both requests; it stays empty
     * until then.
     */
    var mMarkerId: String = ""
    val pointYAdapter = PointYAdapter(null)
    val pointGAdapter = PointGAdapter(null)
    val pointGoodsAdapter = PointGoodsAdapter(null)
    /**
     * Set from the pages field of the goods response.
     */
    var totalPage = 1
    /**
     * Page counter that refresh resets; the requests in loadData pass page 1 directly.
     */
    var mPage = 1
    /**
     * Top margin of the goods header block, saved before any response can set it to 0 so that it
     * can be restored later.
     */
    private var pointGoodTopMargin = 0

    override fun setViewId(): Int {
        return R.layout.vip_child_gif_fragment
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // If the argument is missing, toString turns the null into the text null, which is then
        // used as the marker id.
        mMarkerId = arguments?.getString("markerId").toString()
        // The cast requires ll_point_good_show to sit in a FrameLayout; reading the margin here
        // keeps the value set by the layout file.
        pointGoodTopMargin = (requireView().findViewById<LinearLayout>(R.id.ll_point_good_show).layoutParams as FrameLayout.LayoutParams).topMargin
        requireView().findViewById<RecyclerView>(R.id.rv_vip_coupon).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        requireView().findViewById<RecyclerView>(R.id.rv_vip_coupon).adapter = pointYAdapter
        // Items of this adapter are cast to Record1. The other two lists use the same route with
        // RecordX and Record2, and all three pass their fields as strings.
        pointYAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as Record1
            ARouter.getInstance().build("/mine/PointProductDetaileActivity")
                .withString("detail_id", data.id.toString())
                .withString("point_pay_type", data.payType.toString())
                .withString("point_type", data.type.toString())
                .navigation()
        }

        requireView().findViewById<RecyclerView>(R.id.rv_vip_goods_two).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        requireView().findViewById<RecyclerView>(R.id.rv_vip_goods_two).adapter = pointGAdapter
        pointGAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as RecordX
            ARouter.getInstance().build("/mine/PointProductDetaileActivity")
                .withString("detail_id", data.id.toString())
                .withString("point_pay_type", data.payType.toString())
                .withString("point_type", data.type.toString())
                .navigation()
        }


        // Two columns, with a 10 dp gap converted to pixels for the item decoration.
        requireView().findViewById<RecyclerView>(R.id.rv_vip_goods).layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.rv_vip_goods).addItemDecoration(GridSpaceItemDecoration(ScreenUtil.dip2px(context,10f),false))
        requireView().findViewById<RecyclerView>(R.id.rv_vip_goods).adapter = pointGoodsAdapter
        pointGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as Record2
            ARouter.getInstance().build("/mine/PointProductDetaileActivity")
                .withString("detail_id", data.id.toString())
                .withString("point_pay_type", data.payType.toString())
                .withString("point_type", data.type.toString())
                .navigation()
        }

    }

    override fun loadData() {
        // Asks for page 1 with 10 records; a null response leaves every view as it was.
        mallVIPVM.getIntegralGift(mMarkerId, 1, 10).observe(this, object : ResponseObserver<IntegralGiftBean>() {
            override fun value(value: IntegralGiftBean?) {
                if (value != null) {
                    // The coupon card shows only when its list is present and non-empty; null and
                    // empty both hide it.
                    when {
                        value.couponResList.records != null -> {
                            if(value.couponResList.records.isEmpty()){
                                requireView().findViewById<CardView>(R.id.card1).visibility = View.GONE
                            } else {
                                requireView().findViewById<CardView>(R.id.card1).visibility = View.VISIBLE
                                pointYAdapter.setNewData(value.couponResList.records)
                            }
                        }
                        else -> {
                            requireView().findViewById<CardView>(R.id.card1).visibility = View.GONE
                        }
                    }
                    when {
                        // The goods card follows the same rule: it shows only for a non-empty
                        // records list.
                        value.goodsResList.records != null -> {
                            if(value.goodsResList.records.isEmpty()){
                                requireView().findViewById<CardView>(R.id.card2).visibility = View.GONE
                            } else {
                                requireView().findViewById<CardView>(R.id.card2).visibility = View.VISIBLE
                                pointGAdapter.setNewData(value.goodsResList.records)
                            }
                        }
                        else -> requireView().findViewById<CardView>(R.id.card2).visibility = View.GONE
                    }
                    // When both lists are null or empty, the header text is hidden and the block
                    // moves up to a top margin of 0. Otherwise the margin saved in initViews is
                    // put back and a new layout pass is requested.
                    if(value.couponResList.records.isNullOrEmpty() && value.goodsResList.records.isNullOrEmpty()){
                        requireView().findViewById<TextView>(R.id.tv_point_good_show).visibility = View.GONE
                        (requireView().findViewById<LinearLayout>(R.id.ll_point_good_show).layoutParams as FrameLayout.LayoutParams).topMargin = 0
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_point_good_show).visibility = View.VISIBLE
                        (requireView().findViewById<LinearLayout>(R.id.ll_point_good_show).layoutParams as FrameLayout.LayoutParams).topMargin = pointGoodTopMargin
                        requireView().findViewById<LinearLayout>(R.id.ll_point_good_show).requestLayout()
                    }
                }
            }
        })

        // Second request, for the grid: same marker, an empty second argument, page 1 and 10
        // records.
        mallVIPVM.getIntegralGiftGoods(mMarkerId, "", 1, 10).observe(this, object : ResponseObserver<IntegralGiftGoods>() {
            override fun value(value: IntegralGiftGoods?) {
                if (value != null) {
                    totalPage = value.pages
                    // A null records list keeps the grid's current data.
                    if (value.records != null) {
                        pointGoodsAdapter.setNewData(value.records)
                    }
                }
            }
        })
    }

    /**
     * Resets mPage to 1 and reruns both requests, and each request registers a new observer on
     * what the view model returns.
     */
    fun refresh() {
        mPage = 1
        loadData()
    }


    /**
     * Factory that stores markerId in the arguments bundle, where initViews reads it back.
     */
    companion object {
        @JvmStatic
        fun getInstance(markerId: String): VipChildGifFragment {
            val fragment = VipChildGifFragment()
            val bundle = Bundle()
            bundle.putString("markerId", markerId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
