/*
 * Backs a grid of shops for the goods detail page from an in-memory list that only grows through
 * addDatas. getView reuses or inflates a row view and fills shop name, place plus floor and
 * formatted distance from the item at that position.
 */
package com.sylevan.yhmalls.module_arrive_shop.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.sylevan.yhmalls.baselib.bean.GoodsStockPromote
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.module_arrive_shop.R

/**
 * Grid of the shops that carry the goods on the goods detail page: shop name, place and distance.
 */
class RecommendShopsAdapter : BaseAdapter() {
    private val mDatas = mutableListOf<GoodsStockPromote>()

    fun addDatas(datas: List<GoodsStockPromote>) {
        // Appends to what is already shown; it does not replace the list.
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = mDatas.size

    override fun getItem(position: Int): GoodsStockPromote = mDatas[position]

    /**
     * Ids are positions, so they are not stable across changes to the list.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when there is one; inflating with the parent but without
        // attaching gives the layout params of the grid.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_shops, parent, false)
        val item = mDatas[position]
        // Falls back to name when businessName is null.
        view.findViewById<TextView>(R.id.tv_shop_name).text = item.businessName ?: item.name
        // Place and floor are joined with no separator, and a null part becomes empty.
        view.findViewById<TextView>(R.id.tv_place_name).text = (item.placeName ?: "") + (item.areaFloor ?: "")
        view.findViewById<TextView>(R.id.tv_distance).text = DistanceUtil.format(item.distance)
        return view
    }
}
