/*
 * Binds the category list using the application context and a fixed row layout, coloring each name
 * and tinting its row background from isSelected. A tap on the name reports the item and position
 * to the registered callback. It then redraws all rows so the new flags show.
 */
package com.sylevan.yhmalls.module_arrive_shop.home.adapter

import android.widget.LinearLayout
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ArriveShopCategoryInfo
import com.sylevan.yhmalls.module_arrive_shop.R

class CategoryAdapter(datas: MutableList<ArriveShopCategoryInfo>)
    : CommonAdapter<ArriveShopCategoryInfo>(BaseApplication.instance, R.layout.item_category_layout, datas) {
    private var leftClickMethod: ((item: ArriveShopCategoryInfo, menuId: Int) -> Unit)? = null
    override fun convert(holder: ViewHolder?, item: ArriveShopCategoryInfo?, position: Int) {
        item?.let { itemData ->
            holder?.let {
                val mLinerLayout = it.getView<LinearLayout>(R.id.llyout_category)
                val mText = it.getTextView(R.id.tv_category_txt)
                mText.text = itemData.name
                mText.setTextColor(if (itemData.isSelected) 0xFFFF2D51.toInt() else 0xFF333333.toInt())
                mLinerLayout.setBackgroundColor(if (itemData.isSelected) 0xFFFFFFFF.toInt() else 0xFFF8FBFF.toInt())
                mText.setOnClickListener {
                    leftClickMethod?.invoke(itemData, position)
                    notifyDataSetChanged()//点击刷新布局
                }
                // The row container is also registered through the holder's child-click hook, a
                // separate path from the text listener above.
                holder.setOnItemChildClickListener(R.id.llyout_category)

            }
        }

    }
    /**
     * Only one callback is kept, and a later call replaces the earlier one.
     */
    fun setOnLeftClickListener(f: (item: ArriveShopCategoryInfo, menuId: Int) -> Unit) {
        this.leftClickMethod = f
    }
}
