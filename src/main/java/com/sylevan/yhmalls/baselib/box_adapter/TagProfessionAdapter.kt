/*
 * Shows each string as a tag by writing it into the tv_name view of item_tag_profession_layout. A
 * null helper or item leaves the row untouched.
 */
package com.sylevan.yhmalls.baselib.box_adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.R

class TagProfessionAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag_profession_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_name, item)
    }
}
