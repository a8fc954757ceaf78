/*
 * Renders a detailed RecordMall card for each row of a search result list. BaseQuickAdapter calls
 * convert, which loads the logo through ImageLoaderManager, shows or hides badges from the item's
 * flags, shows the optional tag texts, and formats the distance and location. For most views,
 * visibility is set in both branches, so a reused row does not keep the previous item's state.
 */
package com.sylevan.yhmalls.baselib.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.RecordMall
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager

class SearchMallChildAdapter(data: MutableList<RecordMall>?)
    : BaseQuickAdapter<RecordMall, BaseViewHolder>(R.layout.layout_search_child_item, data) {

    override fun convert(holder: BaseViewHolder?, t: RecordMall?) {
        if(holder != null && t != null){
            ImageLoaderManager.getInstance().load(BaseApplication.instance,t.logo,holder.getView<ImageView>(R.id.sdv_img))
            // Only iscollect == 1 shows the attention icon; 0, or any other value, hides it.
            if (t.iscollect == 1) {
                holder.getView<ImageView>(R.id.img_attention).visibility = View.VISIBLE
            } else {
                holder.getView<ImageView>(R.id.img_attention).visibility = View.GONE
            }
            holder.setText(R.id.tv_name,t.name)
            // A null featuresTagContent is replaced with an empty string, so the detail view gets
            // empty text rather than null.
            holder.setText(R.id.tv_detail,t.featuresTagContent ?: "")
            val tv_is_vip = holder.getView<TextView>(R.id.tv_is_vip)
            // Only flag values 0 and 1 are handled. Any other value leaves tv_is_vip at whatever
            // visibility the row had before.
            if (t.memberRelationFlag == 0) {
                tv_is_vip.visibility = View.GONE
            } else if (t.memberRelationFlag == 1) {
                tv_is_vip.visibility = View.VISIBLE
            }

            val tv_ranking = holder.getView<TextView>(R.id.tv_ranking)
            val tv_tag = holder.getView<TextView>(R.id.tv_tag)
            // A null or empty tag name hides the ranking view instead of showing a blank label.
            // The remark below follows the same rule for tv_tag.
            if (t.featuresTagName.isNullOrEmpty()) {
                tv_ranking.visibility = View.GONE
            } else {
                tv_ranking.text = t.featuresTagName
                tv_ranking.visibility = View.VISIBLE
            }

            if (t.featuresTagRemark.isNullOrEmpty()) {
                tv_tag.visibility = View.GONE
            } else {
                tv_tag.text = t.featuresTagRemark
                tv_tag.visibility = View.VISIBLE
            }

            holder.setText(R.id.tv_dis,DistanceUtil.format(t.distance))
            // A missing part becomes empty. For example, county "A" with a null tradeName gives
            // "A" followed by the two separating spaces.
            holder.setText(R.id.tv_country,"${t.county ?: ""}  ${t.tradeName ?: ""}")
        }

    }
}
