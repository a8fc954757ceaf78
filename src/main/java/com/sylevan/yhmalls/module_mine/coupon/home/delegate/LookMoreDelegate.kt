/*
 * Renders MoreTag items with the delegate_more layout and forwards taps on tv_more to the
 * adapter's item-child click listener. It reads no data from the item itself.
 */
package com.sylevan.yhmalls.module_mine.coupon.home.delegate

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.coupon.bean.MoreTag

class LookMoreDelegate : ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_more
    }

    override fun isForViewType(t: Any?, position: Int): Boolean {
        return t is MoreTag
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        // The listener is set only when both the holder and the item are present.
        if (holder != null && t != null) {
            holder.setOnItemChildClickListener(R.id.tv_more)
        }
    }
}
