/*
 * Shows selectable payment sources, each with a logo, business name and boxScore balance, and lets
 * the user toggle several at once. Selection lives in each bean's isSelected flag, and the shared
 * list mirrors the selected beans and is handed to SelectedPayType after every tap. Styling is
 * applied both in the click handler, for immediate feedback, and at the end of convert, so a
 * rebound or recycled row matches its flag.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.ScoreOrderManualBean
import com.sylevan.yhmalls.module_mine.points.imp.SelectedPayType
import java.util.ArrayList

class PayTypeAdapter(data: List<ScoreOrderManualBean>?, selectionListener: SelectedPayType) : BaseQuickAdapter<ScoreOrderManualBean, BaseViewHolder>(R.layout.point_item_pay_type, data) {

    private var mSelectionListener: SelectedPayType = selectionListener
    private var list: MutableList<ScoreOrderManualBean> = ArrayList()

    override fun convert(helper: BaseViewHolder?, item: ScoreOrderManualBean?) {
        if (helper == null || item == null) return
        ImageLoaderManager.getInstance().load(BaseApplication.instance, item.logo, helper.getView(R.id.iv_icon))
        helper.setText(R.id.tv_name, item.businessName)
        // For example, a boxScore of 120 shows as "120 乐乐币", with a space before the unit.
        helper.setText(R.id.tv_sb_name, """${item.boxScore} 乐乐币""")
        val ll_bg_item_pay = helper.getView<LinearLayout>(R.id.ll_bg_item_pay)
        val iv_gou = helper.getView<ImageView>(R.id.iv_gou)
        // list is rebuilt on every bind from every bean with isSelected set.
        list.clear()
        // mData is the adapter's backing list, so this picks up selections made on rows that are
        // off screen.
        list.addAll(mData.filter { it.isSelected })
        // The listener is replaced on every bind, so a recycled row always toggles the item it
        // currently shows.
        ll_bg_item_pay!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!item.isSelected) {
                    ll_bg_item_pay!!.setBackgroundResource(R.drawable.shape_green_brod)
                    iv_gou.visibility = View.VISIBLE
                    item.isSelected = true
                    helper.setTextColor(R.id.tv_sb_name, mContext.resources.getColor(R.color.main_green))
                    list!!.add(item)
                } else {
                    list!!.remove(item)
                    ll_bg_item_pay!!.setBackgroundResource(R.drawable.shape_white_corns_bg)
                    helper.setTextColor(R.id.tv_sb_name, mContext.resources.getColor(R.color.main_txt_666_color))
                    iv_gou.visibility = View.GONE
                    item.isSelected = false
                }
                // The same list instance is passed on every tap, holding all selected beans after
                // this toggle; for example, tapping a second unselected row yields two entries.
                mSelectionListener!!.onPayTypesSelected(list)
            }
        })

        //如果选中了
        if (item.isSelected) {
            ll_bg_item_pay!!.setBackgroundResource(R.drawable.shape_green_brod)
            iv_gou.visibility = View.VISIBLE
            helper.setTextColor(R.id.tv_sb_name, mContext.resources.getColor(R.color.main_green))
        } else {
            ll_bg_item_pay!!.setBackgroundResource(R.drawable.shape_white_corns_bg)
            iv_gou.visibility = View.GONE
            helper.setTextColor(R.id.tv_sb_name, mContext.resources.getColor(R.color.main_txt_666_color))
        }
    }
}
