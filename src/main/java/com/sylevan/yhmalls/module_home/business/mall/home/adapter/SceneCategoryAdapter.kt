/*
 * Fills the shop rows of a mall scene category from SceneMarketShopRes items, using the
 * BaseQuickAdapter library. It reuses the category-products row layout, but hides the floor and
 * shows shopTag. Unlike CategoryProductsAdapter, it registers no child clicks.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMarketShopRes

class SceneCategoryAdapter(sceneMarketShopResList: List<SceneMarketShopRes>?) : BaseQuickAdapter<SceneMarketShopRes, BaseViewHolder>(R.layout.item_category_products_layout, sceneMarketShopResList) {

    private val datas = sceneMarketShopResList

    override fun convert(helper: BaseViewHolder?, item: SceneMarketShopRes?) {
        if (helper == null || item == null) return

        ImageLoaderManager.getInstance().load(mContext, item.rollingRecommendImg, helper.getView(R.id.sdv) as ImageView)

        helper.setText(R.id.tv_name, item.shopName)
        (helper.getView(R.id.tv_floor) as TextView).visibility = View.GONE
        helper.setText(R.id.tv_sb_name, item.secondTypeName)
        // An exact 0.0 shows "--". Otherwise the decimal part is dropped without rounding, so 36.8
        // becomes "￥36/人".
        if (item.spend == 0.0){
            helper.setText(R.id.tv_money, "￥--/人")
        } else {
            helper.setText(R.id.tv_money, "￥" + item.spend.toString().split(".")[0] + "/人")
        }
        // A null shopTag becomes empty text so that stale tags do not survive view recycling.
        helper.setText(R.id.tv_tag, item.shopTag?:"")
    }


}
