/*
 * Binds each VipMsgBean to a vip_layout_sys_item row, filling a formatted send time, an image
 * loaded through ImageLoaderManager, a title and the senMsg text.
 */
package com.sylevan.yhmalls.module_vip.msg

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.mall.bean.VipMsgBean

class SysMsgAdapter(data: MutableList<VipMsgBean>?) : BaseQuickAdapter<VipMsgBean, BaseViewHolder>(R.layout.vip_layout_sys_item, data) {
    override fun convert(helper: BaseViewHolder?, item: VipMsgBean?) {
        // Both arguments are nullable in the base adapter, so a missing holder or item leaves the
        // row unchanged.
        if (helper == null || item == null) return
        // sendTimes is turned into a string first because the DateUtils call takes the timestamp
        // as text.
        helper.setText(R.id.tv_time, DateUtils.timeStamp2yymmrrhhffss(item.sendTimes.toString()))
        ImageLoaderManager.getInstance().load(BaseApplication.instance, item.img, helper.getView(R.id.iv_img))
        helper.setText(R.id.tv_title,item.title)
        helper.setText(R.id.tv_sb_title, item.senMsg)
    }
}
