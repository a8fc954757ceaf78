/*
 * Lists the manual payment options, each with a logo, a name and a 乐乐币 score, and supports
 * multiple selection. Tapping a row flips isSelected on its bean, restyles the row and adds or
 * removes the bean in a shared list. The adapter then passes that list to the SelectedPayType
 * callback. Because the selection lives on the beans, each rebind restores the row's styling and
 * the list contents from isSelected.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.SubmitOrderManualBean

/**
 *  手动支付方式
 */
class ManualPayTypeAdapter(val ctx: Context, datas: List<SubmitOrderManualBean>?, setlectedItem: SelectedPayType) :
    CommonAdapter<SubmitOrderManualBean>(ctx, R.layout.vip_item_submit_order_manual, datas) {
    /**
     * Callback that receives the current selection list after every tap.
     */
    private var mSelectedItem = setlectedItem
    /**
     * Shared by every row; each bind adds or removes the bound bean to match its isSelected, so it
     * holds the selected beans that have been bound or tapped.
     */
    private var list: MutableList<SubmitOrderManualBean> = ArrayList()
    override fun convert(holder: ViewHolder?, t: SubmitOrderManualBean?, position: Int) {
        t ?: return
        holder ?: return
        ImageLoaderManager.getInstance().load(BaseApplication.instance, t.logo, holder.getView(R.id.iv_manual_icon) as ImageView)
        holder.setText(R.id.tv_manual_name, t.businessName)
        holder.setText(R.id.tv_manual_points_name, "${t.boxScore} 乐乐币")

        val layout = holder.getView(R.id.ll_manual_item_pay) as LinearLayout
        val imgSeclected = holder.getView(R.id.iv_manual_selected) as ImageView
        // Keeps the shared list in step with the bean's flag; the contains check stops repeated
        // binds of a selected bean from adding it twice.
        if (t.isSelected) {
            if (!list.contains(t)) list.add(t)
        } else {
            list.remove(t)
        }

        // The listener captures this bind's bean, layout and holder. It is replaced on every bind,
        // so a recycled row always toggles the bean currently shown.
        layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (!t.isSelected) {
                    // 选中之后设置
                    layout.setBackgroundResource(R.drawable.shape_green_brod)
                    imgSeclected.visibility = View.VISIBLE
                    holder.setTextColorRes(R.id.tv_manual_points_name, R.color.main_green)
                    t.isSelected = true
                    list.add(t)
                } else {
                    // 如果为true 未选  将false
                    list.remove(t)
                    layout.setBackgroundResource(R.drawable.shape_white_corns_bg)
                    holder.setTextColorRes(R.id.tv_manual_points_name, R.color.main_txt_666_color)
                    imgSeclected.visibility = View.GONE
                    t.isSelected = false
                }
                // Passes the same list instance on every tap, so the receiver sees later changes
                // to it.
                mSelectedItem.getSelectedItem(list)
            }
        })

        // Rebinding restores the background, the text color and the tick from isSelected.
        if (t.isSelected) {
            layout.setBackgroundResource(R.drawable.shape_green_brod)
            imgSeclected.visibility = View.VISIBLE
            holder.setTextColorRes(R.id.tv_manual_points_name, R.color.main_green)
        } else {
            layout.setBackgroundResource(R.drawable.shape_white_corns_bg)
            imgSeclected.visibility = View.GONE
            holder.setTextColorRes(R.id.tv_manual_points_name, R.color.main_txt_666_color)
        }
    }
}
