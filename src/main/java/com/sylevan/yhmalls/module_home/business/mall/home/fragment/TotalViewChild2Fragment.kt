/*
 * Reuses the mall-service layout inside SceneMallActivity. It hides the header, the sales-time
 * block and two placeholder views, so only the service RecyclerView remains. initViews builds that
 * list with a SceneMallServiceAdapter whose callback is empty. initArgus reads the "markerId"
 * argument into mallId. loadData does nothing, so this class never fills the adapter.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.home.SceneMallActivity
import com.sylevan.yhmalls.module_home.business.mall.home.service.SceneMallServiceAdapter

class TotalViewChild2Fragment : BaseFragment() {

    var thisActivity: SceneMallActivity? = null

    /**
     * 商场id
     */
    var mallId: String

    var mallServiceAdapter: SceneMallServiceAdapter? = null

    init {
        mallId = ""
    }

    override fun setViewId(): Int = R.layout.activity_mall_service

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // A host that is not SceneMallActivity makes this cast throw.
        thisActivity = activity as SceneMallActivity

        // 商场服务，不需要的布局隐藏
        requireView().findViewById<View>(R.id.header_view).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.mall_salse_time).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_temp_layout).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_temp_server).visibility = View.GONE

        // The layout manager is given the application instance as its context, not the fragment's
        // context.
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        // The empty trailing lambda is the adapter's callback, so whatever it reports is ignored
        // here.
        mallServiceAdapter = SceneMallServiceAdapter(thisActivity as FragmentActivity) {
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = mallServiceAdapter
    }

    override fun initArgus(mArguments: Bundle) {
        // Reads the key "markerId". If it is missing, mallId becomes the text "null".
        arguments?.getString("markerId").also { mallId = it.toString() }
    }

    override fun loadData() {
    }

}
