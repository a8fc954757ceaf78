/*
 * Lists one row per RecordType with the business logo, name and score, where the unit of the score
 * depends on types.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.RecordType

class PointDetailedTypeAdapter(data: List<RecordType>?) : BaseQuickAdapter<RecordType, BaseViewHolder>(R.layout.item_point_detailed_type_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: RecordType?) {
        if (helper == null || item == null) return
        //店铺头像
        ImageLoaderManager.getInstance().load(BaseApplication.instance, item.businessLogo, helper.getView(R.id.iv_icon))
        helper.setText(R.id.tv_name, item.businessName ?: "")
        // A types of 1 selects the 乐乐币 unit and any other value 积分; for example, score 20 with
        // types 2 gives "20积分", and a null score shows only the unit.
        if (item.types == 1) {
            helper.setText(R.id.tv_point, """${item.score ?: ""}乐乐币""")
        } else {
            helper.setText(R.id.tv_point, """${item.score ?: ""}积分""")
        }

    }
}
