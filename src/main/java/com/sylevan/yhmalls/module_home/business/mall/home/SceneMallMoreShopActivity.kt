/*
 * Shows a full vertical list of shops that the starting Intent passes under the key
 * "sceneMarketShopResList". The screen registers itself as the click listener for the header back
 * icon and the collapse text. Clicks on either view then reach onClickEvent, and both just close
 * the screen.
 */
package com.sylevan.yhmalls.module_home.business.mall.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.ShopLists
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.SceneShopListMoreAdapter

class SceneMallMoreShopActivity : BaseActivity() {

    override fun contentViewId(): Int {
        return R.layout.activity_scene_mall_more_shop
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more_grid_down_up).setOnClickListener(this)

        val intent = intent
        val arguments = intent.extras
        // The caller must put a serializable List<ShopLists> under this key. The cast is non-null,
        // so missing extras or a missing key throw here.
        val shopList =
            arguments?.getSerializable("sceneMarketShopResList") as List<ShopLists>
        // Despite its name, tvGridDownUp is the shop RecyclerView; the adapter below is set on the
        // same view through a second lookup.
        val tvGridDownUp = findViewById<RecyclerView>(R.id.grid_view_more2_products)
        tvGridDownUp.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val sceneshopListMoreAdapter = SceneShopListMoreAdapter(shopList)
        findViewById<RecyclerView>(R.id.grid_view_more2_products).adapter =
            sceneshopListMoreAdapter
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            R.id.tv_more_grid_down_up -> finish()
        }
    }
}
