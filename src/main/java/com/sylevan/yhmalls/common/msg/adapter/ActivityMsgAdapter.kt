/*
 * Binds SysMsgBean items to the common_layout_activity_item row layout through BaseQuickAdapter;
 * its convert override writes no views, so every row shows the layout as inflated.
 */
package com.sylevan.yhmalls.common.msg.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.bean.SysMsgBean

/**
 * Description: 消息中心   我的消息   活动消息
 */
class ActivityMsgAdapter(data: MutableList<SysMsgBean>?) :
    BaseQuickAdapter<SysMsgBean, BaseViewHolder>(R.layout.common_layout_activity_item, data) {
    override fun convert(helper: BaseViewHolder?, item: SysMsgBean?) {

    }
}
