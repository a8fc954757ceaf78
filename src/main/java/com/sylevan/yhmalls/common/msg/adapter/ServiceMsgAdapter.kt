/*
 * Fills one service-message row per ServiceRecord in common_layout_service_item, showing the
 * title, the time, an invoice-success sentence built from the goods name, and the goods image.
 * convert runs for each bound row and writes only when both the holder and the item are present.
 * Taps on the delete view and on the row container go as child clicks to the adapter's listener.
 */
package com.sylevan.yhmalls.common.msg.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.bean.ServiceRecord

/**
 * @description 消息中心的服务消息适配器
 */
class ServiceMsgAdapter(datas: MutableList<ServiceRecord>?) :
    BaseQuickAdapter<ServiceRecord, BaseViewHolder>(R.layout.common_layout_service_item, datas) {

    override fun convert(helper: BaseViewHolder?, item: ServiceRecord?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_title, item.messageName)
            helper.setText(R.id.tv_times, item.conversionTime)
            // For example, goodsName 台灯 gives 您购买的台灯开票成功.
            helper.setText(R.id.tv_service_info, "您购买的" + item.goodsName + "开票成功")
            ImageLoaderManager.getInstance().load(
                BaseApplication.instance as Context, item.goodsImg,
                helper.getView<ImageView>(R.id.iv_img)
            )
            // Both ids come back through the child-click listener with the row position, so the
            // listener must check the view id.
            helper.addOnClickListener(R.id.tv_is_del)
            helper.addOnClickListener(R.id.ll_item_service)
        }
    }
}
