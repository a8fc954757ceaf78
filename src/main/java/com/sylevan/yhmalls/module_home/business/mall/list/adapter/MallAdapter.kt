/*
 * Fills a mall list row from a RecordMall: logo image, collect badge, name, feature text, member
 * badge, the optional ranking and tag labels, the formatted distance, and the county with the
 * trade name. A missing value becomes empty text or a hidden view. Taps on the rl_frame view go
 * through the base adapter's item-child click registration. handleTags turns a comma-separated tag
 * string into a nested flexbox list, with a divider before every tag except the first.
 */
package com.sylevan.yhmalls.module_home.business.mall.list.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.RecordMall
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R

class MallAdapter(ctx: Context, layoutId: Int, datas: MutableList<RecordMall>) :
    CommonAdapter<RecordMall>(ctx, layoutId, datas) {

    override fun convert(helper: ViewHolder?, t: RecordMall?, position: Int) {
        if (helper == null) return
        if (t == null) return
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            t.logo,
            helper.getImageView(R.id.sdv_img)
        )
        // Only the value 1 shows the collect badge. Any other value hides it.
        if (t.iscollect == 1) {
            helper.getImageView(R.id.img_attention).visibility = View.VISIBLE
        } else {
            helper.getImageView(R.id.img_attention).visibility = View.GONE
        }
        helper.setText(R.id.tv_name, t.name)
        helper.setText(R.id.tv_detail, t.featuresTagContent?:"")
        helper.getView<TextView>(R.id.tv_is_vip).apply {
            // The flag 0 hides the member badge and 1 shows it. Any other value leaves the
            // visibility as it was before.
            if (t.memberRelationFlag == 0) {
                visibility = View.GONE
            } else if (t.memberRelationFlag == 1) {
                visibility = View.VISIBLE
            }
        }
        val tvRanking = helper.getView<TextView>(R.id.tv_ranking)
        val tvTag = helper.getView<TextView>(R.id.tv_tag)
        // isNullOrEmpty hides the label for both null and "". Otherwise the label shows the text.
        if (t.featuresTagName.isNullOrEmpty()) {
            tvRanking.visibility = View.GONE
        } else {
            tvRanking.text = t.featuresTagName
            tvRanking.visibility = View.VISIBLE
        }
        if (t.featuresTagRemark.isNullOrEmpty()) {
            tvTag.visibility = View.GONE
        } else {
            tvTag.text = t.featuresTagRemark
            tvTag.visibility = View.VISIBLE
        }
        helper.setText(R.id.tv_dis, DistanceUtil.format(t.distance ))
        // Null parts become "", so county "A" with a null tradeName gives "A  ".
        helper.setText(R.id.tv_country, (t.county?:"") + "  " + (t.tradeName?:""))
        helper.setOnItemChildClickListener(R.id.rl_frame)
    }

    private fun handleTags(tags: String?, rcvTags: RecyclerView) {
        val tagsList = mutableListOf<String>()
        // A null tags value gives a null list and so no entries. "a,b" gives ["a","b"]. An empty
        // string still gives one empty entry, so only null reaches the hidden branch below.
        val list = tags?.split(",")
        list?.forEach {
            tagsList.add(it)
        }
        if (tagsList.size == 0) {
            // INVISIBLE keeps the list's space in the row, while GONE would collapse it.
            rcvTags.visibility = View.INVISIBLE
            return
        }
        // With the row direction, wrapping and start alignment, tags flow left to right and wrap
        // onto new lines.
        val manager = FlexboxLayoutManager(BaseApplication.instance)
        manager.flexDirection = FlexDirection.ROW //设置主轴排列方式
        manager.flexWrap = FlexWrap.WRAP //设置是否换行
        manager.justifyContent = JustifyContent.FLEX_START
        rcvTags.layoutManager = manager
        rcvTags.adapter =
            object : CommonAdapter<String>(BaseApplication.instance, R.layout.item_mall_tags, tagsList) {
                override fun convert(holder: ViewHolder?, t: String?, position: Int) {
                    if (holder == null) return
                    if (t == null) return
                    // The divider appears only between tags, so the first tag has none. For
                    // example, "a,b,c" shows dividers before b and c.
                    if (position == 0) {
                        holder.getView<View>(R.id.line).visibility = View.GONE
                    } else {
                        holder.getView<View>(R.id.line).visibility = View.VISIBLE
                    }
                    holder.setText(R.id.tag, t)
                }
            }
    }
}
