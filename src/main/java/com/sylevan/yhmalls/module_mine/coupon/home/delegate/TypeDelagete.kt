/*
 * Renders an InnerCoupon as a header row that shows its name and, when the distance is positive, a
 * distance formatted by DistanceUtil.
 */
package com.sylevan.yhmalls.module_mine.coupon.home.delegate

import android.view.View
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.InnerCoupon
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.module_mine.R

class TypeDelagete :
    ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_coupon_type
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is InnerCoupon
    }

    override fun convert(
        holder: ViewHolder?,
        item: Any?,
        position: Int
    ) {
        // A null holder or item leaves the header row unbound.
        holder?: return
        item?: return
        val coupon = item as InnerCoupon
        holder.setText(R.id.tv_name, coupon.name)
        val dis = holder.getView<View>(R.id.tv_dis) as TextView
        // A distance of zero or below hides tv_dis. Otherwise tv_dis is filled and made visible
        // again, because a reused row may have hidden it.
        if (coupon.distance > 0) {
            dis.text = DistanceUtil.format(coupon.distance)
            dis.visibility = View.VISIBLE
        } else {
            dis.visibility = View.GONE
        }
    }
}
