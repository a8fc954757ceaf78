/*
 * Shows the points history grouped by date: each RecordHistory row carries a date header with
 * gained and used totals, plus a nested vertical list of its detail entries rendered by
 * PointUsHistoryChildAdapter.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.RecordHistory

class PointUsHistoryAdapter(data: List<RecordHistory>?) : BaseQuickAdapter<RecordHistory, BaseViewHolder>(R.layout.item_point_us_history_layout, data) {

    /**
     * Date of the row bound last.
     */
    var mDate: String = ""

    override fun convert(helper: BaseViewHolder?, item: RecordHistory?) {
        if (helper == null || item == null) return


        val ll_temp = helper.getView<LinearLayout>(R.id.ll_temp)
        // The header is hidden when this row's date equals that of the previous item in the list.
        // Grouping therefore holds only when rows sharing a date are adjacent in the data.
        val position = helper.layoutPosition
        // getOrNull returns null instead of throwing when position - 1 falls outside the data
        // list, and in that case the header is shown.
        if (position > 0 && data.getOrNull(position - 1)?.date == item.date)
            ll_temp.visibility = View.GONE
        else
            ll_temp.visibility = View.VISIBLE

        mDate = item.date
        // The "已获取" suffix is added only when getScore is non-null, so a row that has only
        // usedScore shows the bare date.
        helper.getView<TextView>(R.id.tv_date).text = item.date + if (item.getScore != null) "已获取" else ""
        if (item.types == 1) {
            // With types 1, a getScore of 50 and a usedScore of 20 give "50乐乐币" and " 已使用20乐乐币";
            // any other types uses 积分, and a null value blanks its text.
            helper.setText(R.id.tv_get, if (item.getScore != null) (item.getScore + "乐乐币") else "")
            helper.setText(R.id.tv_us, if (item.usedScore != null) (" 已使用" + item.usedScore + "乐乐币") else "")
        } else {
            helper.setText(R.id.tv_get, if (item.getScore != null) (item.getScore + "积分") else "")
            helper.setText(R.id.tv_us, if (item.usedScore != null) (" 已使用" + item.usedScore + "积分") else "")
        }

        val rv_point_info = helper.getView<RecyclerView>(R.id.rv_point_info)

        //纵向布局管理器
        val layoutManager = LinearLayoutManager(BaseApplication.instance, LinearLayoutManager.VERTICAL, false)
        rv_point_info.layoutManager = layoutManager
        // A fresh layout manager and child adapter are attached on every bind, so a recycled row
        // never keeps the previous item's detail list.
        rv_point_info.adapter = PointUsHistoryChildAdapter(item.memberScoreDetailMallRes)
        layoutManager.isSmoothScrollbarEnabled = true
        rv_point_info.setHasFixedSize(true)

    }
}
