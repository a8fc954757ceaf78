/*
 * Pages through one coupon category of one market in a pull-to-refresh list. getInstance stores
 * the type and marketId as fragment arguments, and initArgus copies them into fields. loadData
 * asks HomeCouponVM for page mPage and passes the result to couponObserver, which switches the
 * MultiStateView between empty and error. Pull-to-refresh resets to page 1 with an empty list.
 * Load-more advances the page only while it is below mTotalPage, and tapping the error view
 * retries the same request.
 */
package com.sylevan.yhmalls.module_mine.coupon.home.mall

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.CouponDetailParams
import com.sylevan.yhmalls.baselib.bean.CouponInfoRes
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.coupon.detail.CouponDetailActivity
import com.sylevan.yhmalls.module_mine.coupon.home.HomeCouponVM
import com.sylevan.yhmalls.module_mine.coupon.home.adapter.HomeCouponAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class MallCouponFragment : BaseFragment(){
    override fun setViewId(): Int {
        return R.layout.fragment_mall_coupon
    }

    override fun initArgus(mArguments: Bundle) {
        super.initArgus(mArguments)
        mType = mArguments.getInt("type")
        marketId = mArguments.getLong("marketId")
        // Empties entries already held so items from an earlier argument set do not mix with the
        // new type and market.
        if (mCouponList.size>0) {
            mCouponList.clear()
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val mRefreshLayout: SmartRefreshLayout = requireView().findViewById(R.id.smartRefreshLayout)
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // With both counters at their initial 1 the check fails and the footer shows no
                // more data; the page only advances when mTotalPage is above the current page.
                if (mPage<mTotalPage) {
                    mPage++
                    loadData()
                    refreshlayout.finishLoadMore()
                }  else {
                    refreshlayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Refresh always restarts from page 1 with an empty list, so the next load
                // rebuilds the list from the first page.
                mPage = 1
                mCouponList.clear()
                loadData()
                refreshlayout.finishRefresh()
            }
        })
        (requireView().findViewById<MultiStateView>(R.id.msv_coupon).getView(MultiStateView.ViewState.ERROR) as LinearLayout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Switching to LOADING before retrying replaces the error view while the request
                // is made.
                requireView().findViewById<MultiStateView>(R.id.msv_coupon).viewState = MultiStateView.ViewState.LOADING
                loadData()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rcv_coupon).layoutManager = LinearLayoutManager(mContext,RecyclerView.VERTICAL,false)
        homeCouponAdapter = HomeCouponAdapter(mCouponList)
        homeCouponAdapter.setEasyOnItemChildClickListener(object: EasyOnItemChildClickListener{
            override fun onClick(view: View, i: Int) {
               when(view.id){
                   R.id.ll_frame -> {
                       // The list holds Any, so only CouponInfoRes rows open the detail screen;
                       // any other row type ignores the click.
                       if (mCouponList[i] is CouponInfoRes){
                           val model = mCouponList[i] as CouponInfoRes
                           //跳转到优惠券详情页面
                           val bundle = Bundle()
                           // Sends the coupon id together with the fixed value 1 as a serializable
                           // CouponDetailParams under the CouponParams key.
                           bundle.putSerializable("CouponParams", CouponDetailParams(model.id,1))
                           startActivity(bundle, CouponDetailActivity::class.java)
                       }
                   }

                   R.id.img_share -> {
                   }
               }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rcv_coupon).adapter = homeCouponAdapter
    }

    private lateinit var homeCouponAdapter: HomeCouponAdapter

    override fun loadData() {
        // Each call observes the LiveData returned for the current type, market and page, with
        // this fragment as lifecycle owner and the same couponObserver.
        mHomeCouponVM.getPlaceInfoCoupon(mType,marketId,mPage).observe(this,couponObserver)
    }

    private val mHomeCouponVM: HomeCouponVM = HomeCouponVM()

    /**
     * Defaults that hold until initArgus copies the arguments; getInstance always supplies both
     * type and marketId.
     */
    private var mType = 4
    private var marketId:Long=0
    private var mPage = 1

    /**
     * Upper bound for load-more; stays at 1 unless set elsewhere, which keeps paging to the first
     * page.
     */
    private var mTotalPage = 1 //总页数
    private val mCouponList: MutableList<Any> = ArrayList()
    /**
     * Maps each response onto the MultiStateView: a delivered value and a server error code both
     * end in EMPTY, while a network failure shows ERROR, whose view retries on click.
     */
    private val couponObserver: ResponseObserver<List<Any>> =
        object : ResponseObserver<List<Any>>() {
            override fun value(value: List<Any>?) {
                requireView().findViewById<MultiStateView>(R.id.msv_coupon).viewState = MultiStateView.ViewState.EMPTY
            }

            override fun netError(msg: String) {
                requireView().findViewById<MultiStateView>(R.id.msv_coupon).viewState = MultiStateView.ViewState.ERROR
            }

            override fun handleError(code: String, msg: String) {
                // Calling super keeps the base observer's handling of the code and message before
                // the view state changes.
                super.handleError(code, msg)
                requireView().findViewById<MultiStateView>(R.id.msv_coupon).viewState = MultiStateView.ViewState.EMPTY
            }
        }

    companion object{
        /**
         * Called once per tab by CouponMallActivity; the "type" and "marketId" keys must match
         * those read in initArgus, or the fragment gets 0 for both.
         */
        fun getInstance(type:Int,marketId:Long): MallCouponFragment {
            val fragment = MallCouponFragment()
            val mBundle = Bundle()
            mBundle.putInt("type",type)
            mBundle.putLong("marketId",marketId)
            fragment.arguments = mBundle
            return fragment
        }
    }
}
