/*
 * Binds each RegionInfo to an item_region row by writing its name into tv_region and registering
 * that view for child clicks, which RegionActivity uses to navigate between levels. Null holders
 * or items are skipped.
 */
package com.sylevan.yhmalls.module_mine.address.region

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.RegionInfo
import com.sylevan.yhmalls.module_mine.R

class RegionAdapter(datas: List<RegionInfo>) : CommonAdapter<RegionInfo>(BaseApplication.instance, R.layout.item_region, datas) {
    override fun convert(holder: ViewHolder?, t: RegionInfo?, position: Int) {
        holder?.let {
            t?.let {
                holder.setText(R.id.tv_region,t.name)
                holder.setOnItemChildClickListener(R.id.tv_region)
            }
        }
    }
}
