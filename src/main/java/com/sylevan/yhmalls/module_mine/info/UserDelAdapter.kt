/*
 * Binds each deletion reason to a row and draws as selected only the row whose layout position
 * equals mPosition.
 */
package com.sylevan.yhmalls.module_mine.info

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_mine.R

class UserDelAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_del, data) {
    /**
     * -1 matches no row, so all rows start unselected; after setPosition(2), only the third row
     * gets pay_xuanzhong.
     */
    var mPosition = -1 //默认

    fun setPosition(i: Int) {
        mPosition = i
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper != null && item != null) {
            val v_selected = helper.getView<View>(R.id.v_selected)
            helper.setText(R.id.tv_name, item)
            if (mPosition == helper.layoutPosition) {
                v_selected.setBackgroundResource(R.drawable.pay_xuanzhong)
            } else {
                v_selected.setBackgroundResource(R.drawable.pay_weixuanzhong)
            }
        }
    }
}
