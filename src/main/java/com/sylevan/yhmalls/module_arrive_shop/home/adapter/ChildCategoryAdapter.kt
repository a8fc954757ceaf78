/*
 * Binds subcategory cells with a rounded image loaded through the shared loader and a name colored
 * from isSelected. Unlike the category list, the whole root layout takes the tap. The tap passes
 * the item to the callback and then redraws every cell.
 */
package com.sylevan.yhmalls.module_arrive_shop.home.adapter

import android.view.View
import android.widget.LinearLayout
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ChildArriveShopCategory
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_arrive_shop.R

class ChildCategoryAdapter(datas: MutableList<ChildArriveShopCategory>)
    : CommonAdapter<ChildArriveShopCategory>(BaseApplication.instance, R.layout.item_child_category_layout, datas) {

    private var rightClickMethod: ((item: ChildArriveShopCategory) -> Unit)? = null

    override fun convert(holder: ViewHolder?, item: ChildArriveShopCategory?, position: Int) {
        item?.let { itemData ->
            holder?.let {
                val rivImg = it.getView<RoundedImageView>(R.id.riv_child_category)
                ImageLoaderManager.getInstance().load(BaseApplication.instance,itemData.img,rivImg)
                val mText = it.getTextView(R.id.tv_category_child_txt)
                mText.text = itemData.name
                mText.setTextColor(if (itemData.isSelected)  0xFFFF2D51.toInt()  else 0xFF333333.toInt())
                // The root is looked up as a plain View and cast, so the layout must make
                // root_child_category a LinearLayout or binding throws ClassCastException.
                val linearLayout = it.getView<View>(R.id.root_child_category) as LinearLayout
                linearLayout.setOnClickListener {
                    rightClickMethod?.invoke(itemData)
                    // No position is passed, so the callback identifies the cell only by its item,
                    // and the redraw shows whatever isSelected values it set.
                    notifyDataSetChanged()//点击刷新布局
                }
            }
        }
    }
    fun setOnMenuClickListener(f: (item: ChildArriveShopCategory) -> Unit) {
        this.rightClickMethod = f
    }
}
