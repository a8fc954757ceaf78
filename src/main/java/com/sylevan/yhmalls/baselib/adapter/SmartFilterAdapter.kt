/*
 * Shows a list of SmartFilterInfo options, coloring the chosen one. convert paints each row from
 * its isSelected flag, and update makes a single option selected and redraws the list.
 */
package com.sylevan.yhmalls.baselib.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.adapter.base.SmartFilterInfo
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder

class SmartFilterAdapter(ctx: Context,layoutId: Int, datas: List<SmartFilterInfo>) : CommonAdapter<SmartFilterInfo>(ctx,layoutId,datas) {
    override fun convert(holder: ViewHolder?, t: SmartFilterInfo?, position: Int) {
        if(holder != null && t != null){
            val tvSmartFilter = holder.getTextView(R.id.tv_smart_filter)
            // Each literal includes an opaque alpha byte, and toInt turns the Long into the signed
            // ARGB Int that setTextColor expects.
            val textColor = if(t.isSelected){ 0xFF4397FF }else {0xFF333333}
            tvSmartFilter.setTextColor(textColor.toInt())
            tvSmartFilter.text = t.name

            holder.setOnItemChildClickListener(R.id.tv_smart_filter)


        }
    }

    /**
     * Marks only the entry at index as selected and clears all others. For example, update(2) on
     * four items gives false, false, true, false. An index outside the list clears every entry.
     */
    fun update(index: Int){
        for ( j in 0 until mDatas.size) {
            mDatas[j].isSelected = index == j
        }
        notifyDataSetChanged()

    }

}
