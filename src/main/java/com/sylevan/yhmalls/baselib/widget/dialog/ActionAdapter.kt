/*
 * Binds each action string to a row, hides the divider on the first row only, and registers the
 * row root as a child-click target.
 */
package com.sylevan.yhmalls.baselib.widget.dialog

import android.content.Context
import android.view.View
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder

class ActionAdapter(ctx: Context, layoutId: Int, datas: List<String>) :
    CommonAdapter<String?>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        if (holder == null) return
        val v: View = holder.getView(R.id.line)
        v.visibility =
            if (position == 0) View.GONE else View.VISIBLE
        // A null item is shown as empty text.
        holder.setText(R.id.tv_action_txt, t ?: "")
        holder.setOnItemChildClickListener(R.id.llyout_action_root)
    }
}
