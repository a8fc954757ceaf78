/*
 * Binds each saved delivery address to an item_user_address row. The row shows a default badge and
 * reports taps on three of its child views back to the screen that owns the adapter.
 */
package com.sylevan.yhmalls.module_mine.address

import android.view.View

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.module_mine.R

class AddressAdapter(datas: List<UserAddress>) :
    CommonAdapter<UserAddress>(
        BaseApplication.instance,
        R.layout.item_user_address,
        datas
    ) {
    override fun convert(holder: ViewHolder?, t: UserAddress?, position: Int) {
        holder?.apply {
            t?.let {
                setText(R.id.tv_name, it.name)
                setText(R.id.tv_phonenumber, it.mobile)
                // The parts are joined with no separator, so province, city, county and street run
                // together in one line.
                setText(R.id.tv_address_detail, it.province + it.city + it.county + it.address)
                val textView = holder.getTextView(R.id.tv_default_addr)
                // GONE rather than INVISIBLE, so rows without the default flag take no space for
                // the badge.
                if (it.type) {
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.GONE

                }
                // Only these three view ids reach the EasyOnItemChildClickListener that the
                // activity sets.
                holder.setOnItemChildClickListener(R.id.img_edit)
                holder.setOnItemChildClickListener(R.id.ll_temp)
                holder.setOnItemChildClickListener(R.id.tv_address_detail)
            }
        }
    }

}
