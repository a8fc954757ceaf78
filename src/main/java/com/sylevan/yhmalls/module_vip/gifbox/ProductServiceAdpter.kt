/*
 * A list adapter that shows service labels, one row per LabelConfig with its name and description;
 * the caller chooses the row layout, which must contain both text view ids.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.LabelConfig
import com.sylevan.yhmalls.module_vip.R

class ProductServiceAdpter(ctx:Context, label:List<LabelConfig>?,layoutId:Int):
        CommonAdapter<LabelConfig>(ctx,layoutId, label)
{
    override fun convert(holder: ViewHolder?, t: LabelConfig?, position: Int) {
        // A null holder or item leaves that row's views untouched.
        if (holder == null || t == null) return
        holder.setText(R.id.tv_product_service_item_labelname, t.labelName)
        holder.setText(R.id.tv_product_service_item_labelinfo, t.description)
    }
}
