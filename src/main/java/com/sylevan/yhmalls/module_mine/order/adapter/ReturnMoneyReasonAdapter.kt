/*
 * Shows a list of reason strings, each with an icon drawn from whether its position is in the
 * shared selectedPositions list. A row tap updates that list, redraws every row and then reports
 * to the listener. setOnItemCheckListener must be called before the first tap, because listener is
 * lateinit and reading it unset throws.
 */
package com.sylevan.yhmalls.module_mine.order.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R

/**
 * selectedPositions holds the selected positions and is shared with the caller. The click handler
 * leaves at most one entry, so the list is single-choice.
 */
class ReturnMoneyReasonAdapter(
    context: Context,
    reasons: List<String>,
    val selectedPositions: ArrayList<Int>
) : CommonAdapter<String>(
    context, R.layout.item_return_money, reasons
) {


    /**
     * Read only inside the row click handler, so it has to be set before the user taps, not before
     * binding.
     */
    lateinit var listener: OnItemCheckListener

    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        if (holder == null) return
        val ivSelect = holder.getImageView(R.id.item_is_select)
        val llReasonItem = holder.getView<LinearLayout>(R.id.ll_item_reason)
        // Selection is keyed by position, so the chosen icon follows the position, not the reason
        // text.
        if (selectedPositions.contains(position)) {
            ivSelect.setBackgroundResource(R.drawable.ic_pay_tag_selected_item)
        } else {
            ivSelect.setBackgroundResource(R.drawable.ic_pay_tag_normal_item)
        }
        holder.setText(R.id.tv_item_reason, t)

        // The handler is replaced on each bind and captures this bind's position.
        llReasonItem.setOnClickListener {
            // Tapping the selected row does not deselect it; the list stays as it was, yet the
            // redraw and the callback below still run.
            if (selectedPositions.contains(position)) {
                ivSelect.setClickable(false)
            } else {
                // Clearing first keeps one entry at most: with [2] selected, tapping position 4
                // leaves [4].
                selectedPositions.clear()
                selectedPositions.add(position)
                ivSelect.setBackgroundResource(R.drawable.ic_pay_tag_selected_item)
            }
            // Redrawing all rows is what switches the formerly selected row back to the normal
            // icon.
            notifyDataSetChanged()
            // The listener gets the live selectedPositions list, not a copy.
            listener.onItemCheck(it, position, selectedPositions)
        }
    }


    fun setOnItemCheckListener(listener: OnItemCheckListener) {
        this.listener = listener
    }

    interface OnItemCheckListener {
        fun onItemCheck(v: View, pos: Int, selectes: ArrayList<Int>)
    }

}
