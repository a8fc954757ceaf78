/*
 * Lists every floor in full on the more-shops screen, reusing the floor layout. Each row shows the
 * floor name with its formats and a three-column grid holding all of its shops. The expand toggle
 * is always hidden, so no row keeps fold state. Tapping a shop starts the shop detail screen from
 * the host activity through an explicit Intent.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMarketShopRes
import com.sylevan.yhmalls.module_home.business.mall.bean.ShopLists
import com.sylevan.yhmalls.module_home.business.mall.home.SceneMallMoreShopActivity
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity

class SceneShopListMoreAdapter(hopLists: List<ShopLists>) : BaseQuickAdapter<ShopLists, BaseViewHolder>(R.layout.item_scene_shop_list, hopLists) {

    override fun convert(helper: BaseViewHolder?, item: ShopLists?) {
        if (helper == null || item == null) return
        val sb = StringBuffer()
        // Each format name is followed by two spaces, so "A,B" becomes "A  B  " in the title.
        for (s in item!!.formatsName.split(",")) {
            sb.append("$s  ")
        }

        helper!!.setText(R.id.tv_name, item.floorName + "     " + sb.toString())
        val rvChildShop = helper!!.getView<RecyclerView>(R.id.rv_child_shop)
        // A fresh three-column grid and child adapter are built on each bind, so recycled rows do
        // not keep another floor's shops.
        rvChildShop.layoutManager = GridLayoutManager(BaseApplication.instance, 3, GridLayoutManager.VERTICAL, false)
        val adapter = SceneCategoryAdapter(item.sceneMarketShopResList)
        rvChildShop.adapter = adapter
        val tvDownUp = helper.getView<TextView>(R.id.tv_grid_down_up)
        // The toggle stays hidden, and the height in the layout is never changed here.
        tvDownUp.setVisibility(View.GONE)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                val shop = adapter!!.getItem(i)
                shop as SceneMarketShopRes
                // The shop id travels under SHOP_ID_KEY. The cast requires the host to be
                // SceneMallMoreShopActivity, and any other context throws on click.
                val intent = Intent(mContext, HomeShopDetailActivity::class.java)
                intent!!.putExtra("SHOP_ID_KEY", shop.shopId)
                (mContext!! as SceneMallMoreShopActivity).startActivity(intent!!)

            }
        })
    }

}
