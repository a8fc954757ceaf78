/*
 * Shows one text tag per row: a non-empty tag is written into tv_tag and shown, while an empty one
 * hides that view.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context
import android.view.View

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_home.R

class TagAdapter(ctx: Context, layoutId: Int, datas: List<String>)
    : CommonAdapter<String>(ctx, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        t?.let {
            if(holder!=null && t!=null){
                // Visibility is set in both branches, so a row that showed a tag before and now
                // gets an empty string is hidden rather than left visible.
                if(t.length > 0){
                    holder.setText(R.id.tv_tag, t)
                    holder.getTextView(R.id.tv_tag).visibility = View.VISIBLE
                }else{
                    val tvTag = holder.getTextView(R.id.tv_tag)
                    tvTag.visibility = View.GONE
                }
            }
        }
    }
}
