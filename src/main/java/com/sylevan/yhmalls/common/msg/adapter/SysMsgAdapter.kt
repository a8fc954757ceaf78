/*
 * Binds RecordSys system messages to common_layout_sys_item, filling text fields with empty-string
 * fallbacks and then toggling optional sections. A payType of 100 or 200 shows the amount block,
 * whose label depends on orderRefundOrPayType. mesageDetailType decides whether tv_change_ha or
 * the contact-service button and its divider appear, and a non-empty remark shows the reason
 * block. Taps on ll_click and tv_call_server are forwarded as child clicks.
 */
package com.sylevan.yhmalls.common.msg.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.bean.RecordSys

/**
 * Description: 消息中心的系统消息适配器
 */
class SysMsgAdapter(data: MutableList<RecordSys>?) :
    BaseQuickAdapter<RecordSys, BaseViewHolder>(R.layout.common_layout_sys_item, data) {

    override fun convert(helper: BaseViewHolder?, item: RecordSys?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_time, item.conversionTime ?: "")
            helper.setText(
                R.id.tv_title,
                item.name ?: ""
            )
            helper.setText(
                R.id.tv_change_time,
                item.sendTime ?: ""
            )
            // A null score shows as empty; otherwise its string form is used, so a score of 50
            // shows 50.
            helper.setText(R.id.tv_total, (item.score ?: "").toString())
            helper.setText(
                R.id.tv_change_info,
                item.messageContent?.toString() ?: ""
            )

            val llAccountChange = helper.getView<LinearLayout>(R.id.ll_account_change)
            // Any other payType, null included, hides the block; the else branch is needed because
            // a recycled row may still be VISIBLE from an earlier item.
            if (item.payType == 100 || item.payType == 200) {
                llAccountChange.visibility = View.VISIBLE

                val tvAccountText =
                    helper.getView<TextView>(R.id.tv_account_text) //金额变动

                // Any value other than 100 or 200 leaves the label text as the layout or a
                // recycled row last set it.
                if (item.orderRefundOrPayType == 100) {
                    tvAccountText.text = "金额变动"
                } else if (item.orderRefundOrPayType == 200) {
                    tvAccountText.text = "支付金额"
                }

                val tvChangeAccount =
                    helper.getView<TextView>(R.id.tv_change_account)

                // A null refundAmount shows the fallback 0元, while a present value is shown in its
                // string form with no 元 added.
                tvChangeAccount.text = (item.refundAmount ?: "0元").toString()
            } else {
                llAccountChange.visibility = View.GONE
            }



            val tvChangeHa =
                helper.getView<TextView>(R.id.tv_change_ha)

            // Only 1 and 2 change this view, so any other type keeps its previous visibility.
            if (item.mesageDetailType == 1) {
                tvChangeHa.visibility = View.VISIBLE
            } else if (item.mesageDetailType == 2) {
                tvChangeHa.visibility = View.GONE
            }

            val tvCallServer = //联系客服
                helper.getView<TextView>(R.id.tv_call_server)
            val divider = helper.getView<View>(R.id.divider)

            // This check has an else, so every type except 1 shows the button and divider: type 1
            // shows tv_change_ha and hides contact, and type 2 does the reverse.
            if (item.mesageDetailType == 1) {
                tvCallServer.visibility = View.GONE
                divider.visibility = View.GONE
            } else {
                tvCallServer.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
            }

            val llChange = helper.getView<LinearLayout>(R.id.ll_change)
            // A null or empty remark hides the reason block, and tv_change_why is written only
            // when the block is shown.
            if (item.remark != null && item.remark != "") {
                llChange.visibility = View.VISIBLE
                helper.setText(R.id.tv_change_why, item.remark)
            } else {
                llChange.visibility = View.GONE
            }

            helper.addOnClickListener(R.id.ll_click)
            helper.addOnClickListener(R.id.tv_call_server)
        }
    }
}
