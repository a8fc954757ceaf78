/*
 * Binds each SubmitOrderManualBean in the CommonAdapter list to one
 * vip_item_submit_order_automaitc row, showing businessName as the title, businessScore as a 乐乐币
 * amount in the mall-name TextView and boxScore as a negative 乐乐币 amount.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.content.Context
import android.view.View
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.SubmitOrderManualBean

class AutoMaticPayTypeAdapter(val context: Context, datas: List<SubmitOrderManualBean>?) :
    CommonAdapter<SubmitOrderManualBean>(context, R.layout.vip_item_submit_order_automaitc, datas) {


    override fun convert(holder: ViewHolder?, data: SubmitOrderManualBean?, position: Int) {
        // A null holder or bean returns before any view is touched, so a recycled row keeps
        // whatever text it showed before.
        if (holder == null || data == null) {
            return
        }
        holder.setText(R.id.tv_autopay_name, data.businessName)
        val tvAutopayMallName = holder.getView(R.id.tv_autopay_mall_name) as TextView
        // Visibility is set on every bind instead of relying on the layout's default for this
        // view.
        tvAutopayMallName.visibility = View.VISIBLE

        if (data.busienssType == 1) {
            tvAutopayMallName.text = "${data.businessScore} 乐乐币"
            // For example, boxScore 5 shows "-5 乐乐币" and businessScore 20 shows "20 乐乐币".
            holder.setText(R.id.tv_autopay_user_points, "-${data.boxScore} 乐乐币")
        } else {
            tvAutopayMallName.text = "${data.businessScore} 乐乐币"
            holder.setText(R.id.tv_autopay_user_points, "-${data.boxScore} 乐乐币")
        }
    }
}
