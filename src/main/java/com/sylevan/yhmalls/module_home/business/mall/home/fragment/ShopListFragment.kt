/*
 * Shows one mall's market areas as a horizontal tab row and the shops of the chosen area as a
 * vertical list, both fed by the host activity's homeMallVM. loadData first asks for the areas of
 * mallId. The first area's id becomes marketAreaId, and when that request completes reLoad asks
 * for the shops with floorId, marketAreaId and mallId. Tapping an area swaps marketAreaId, moves
 * the highlight and calls reLoad again. Both requests are skipped while thisActivity is null, and
 * initViews is what sets it.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.RequestMarketShopBean
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMarketShop
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMerchantBean
import com.sylevan.yhmalls.module_home.business.mall.home.SceneMallActivity
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.SceneShopAreaAdapter
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.SceneShopListAdapter

class ShopListFragment : BaseFragment() {

    /**
     * 商场id
     */
    var mallId: String
    /**
     * Set in initViews by casting the host activity, so this fragment only works inside
     * SceneMallActivity, whose homeMallVM serves both requests.
     */
    var thisActivity: SceneMallActivity? = null

    /**
     * Not assigned in this class, so unless set from outside it goes into every shop request as
     * null.
     */
    var floorId: String? = null
    var marketAreaId: String? = null

    var sceneShopListAdapter = SceneShopListAdapter(null)
    var sceneShopAreaAdapter = SceneShopAreaAdapter(null)

    init {
        mallId = ""
    }

    override fun setViewId(): Int = R.layout.fragment_shop_list

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv_shop_list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_shop_list).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_shop_list).isNestedScrollingEnabled = false

        requireView().findViewById<RecyclerView>(R.id.rv_shop_list).adapter = sceneShopListAdapter

        requireView().findViewById<RecyclerView>(R.id.rv_shop_list_area).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_shop_list_area).adapter = sceneShopAreaAdapter

        // Tapping area 2 stores that area's id, marks position 2 in the adapter, redraws the row
        // so the highlight moves, then fetches that area's shops.
        sceneShopAreaAdapter.setOnItemClickListener { adapter, _, pos ->
            val bean = adapter.getItem(pos) as SceneMerchantBean
            marketAreaId = bean.id
            sceneShopAreaAdapter.setPosition(pos)
            sceneShopAreaAdapter.notifyDataSetChanged()
            reLoad()
        }

        // If there is no "mallId" argument, the null String still passes through toString() and
        // mallId becomes the text "null".
        arguments?.getString("mallId").also { mallId = it.toString() }
        thisActivity = activity as SceneMallActivity
        sceneShopListAdapter.setActivity(thisActivity!!)
    }

    override fun loadData() {
        thisActivity?.homeMallVM?.marketDetailArea(mallId)?.observe(this@ShopListFragment, areaObserver)
    }

    private val areaObserver = object : ResponseObserver<List<SceneMerchantBean>>() {
        // An empty list clears the area row and keeps the old marketAreaId. A null value changes
        // nothing.
        public override fun value(value: List<SceneMerchantBean>?) {
            if (null != value) {
                sceneShopAreaAdapter.setNewData(value)
                if (!value.isNullOrEmpty()) {
                    marketAreaId = value[0].id
                }
            }
        }

        // The shop request waits until here so that it uses the area picked in value. With areas
        // [A, B], the first shop list is filtered by A's id.
        override fun onCompleted() {
            // 请求店铺列表
            reLoad()
        }
    }

    private fun reLoad() {
        // Each call observes a fresh LiveData from the view model with the same observer, scoped
        // to this fragment's lifecycle.
        thisActivity?.homeMallVM?.getSceneMarketShop(RequestMarketShopBean(floorId, marketAreaId, mallId))?.observe(this@ShopListFragment, marketShopObserver)
    }

    private val marketShopObserver = object : ResponseObserver<SceneMarketShop>() {
        // A null result keeps the shops already shown.
        public override fun value(value: SceneMarketShop?) {
            if (null != value) {
                sceneShopListAdapter?.setNewData(value.shopLists)
            }
        }
    }

}
