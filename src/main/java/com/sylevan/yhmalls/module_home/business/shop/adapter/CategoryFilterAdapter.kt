/*
 * Lists shop categories, showing the selected one's text in a second colour; update moves the
 * selection and then redraws the whole list.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.ShopCategory

class CategoryFilterAdapter(ctx: Context, layoutId: Int, datas: MutableList<ShopCategory>) :
    CommonAdapter<ShopCategory>(ctx, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: ShopCategory?, position: Int) {
        if (holder == null || t == null) {
            return
        }
        val textView = holder.getTextView(R.id.tv_txt)
        textView.text = t.firsttTypeName
        // Both hex literals exceed Int's range, so Kotlin types them as Long, and toInt keeps the
        // low 32 bits as an ARGB colour.
        textView.setTextColor((if (t.isSelected) 0xffff2d51 else 0xff333333).toInt())
        holder.setOnItemChildClickListener(R.id.llyout_root)
    }

    fun update(index: Int) {
        // This keeps a single selection: update(2) on four items sets only index 2 true, and an
        // index outside 0 until size clears every item.
        for (i in 0 until mDatas.size) {
            mDatas.get(i).isSelected = (index == i)
        }
        notifyDataSetChanged()
    }
}
