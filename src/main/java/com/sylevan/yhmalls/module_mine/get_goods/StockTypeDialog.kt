/*
 * Shows a dialog listing four fixed stock-state labels in a vertical RecyclerView. When one is
 * tapped, its 1-based position and label go to the callback given through setOnSelectedListener,
 * and then the dialog closes. The callback must be set before the user taps, or taps do nothing.
 */
package com.sylevan.yhmalls.module_mine.get_goods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.dialog.BaseDialog
import com.sylevan.yhmalls.module_mine.R

class StockTypeDialog : BaseDialog() {

    /**
     * The order of these labels matters: a label's index plus one is the number passed to the
     * selection callback.
     */
    private val mDatas = mutableListOf("全部", "待提货", "已完成", "已过期")
    private lateinit var mAdapter: CommonAdapter<String>
    private var onTypeSelected: ((Int, String) -> Unit)? = null
    override fun getDialogWidth(): Int {
        // Converts the DEFAULT_WIDTH pixel value to dip through ScreenUtil and returns that as the
        // width that BaseDialog uses.
        return ScreenUtil.px2dip(BaseApplication.instance, DEFAULT_WIDTH)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // No container is passed, so the layout's root params are not resolved against a parent.
        return inflater.inflate(R.layout.dialog_stock_type, null, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        var rcv_type = rootView.findViewById<View>(R.id.rcv_type) as RecyclerView
        rcv_type.layoutManager = LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        // Each row binds one label from mDatas to item_brand_type and attaches a click handler to
        // that row's ll_click container.
        mAdapter = object : CommonAdapter<String>(BaseApplication.instance, R.layout.item_brand_type, mDatas) {
            override fun convert(holder: ViewHolder?, t: String?, position: Int) {
                if (holder != null && t != null) {
                    holder.getTextView(R.id.tv_brand).setText(t)
                    val ll_click: LinearLayout = holder.getView(R.id.ll_click) as LinearLayout
                    ll_click.setOnClickListener {
                        // Only close the dialog when a listener has received the selection
                        onTypeSelected?.let {
                            // Positions start at zero, so the first label is reported as 1 and the
                            // fourth as 4.
                            it.invoke(position + 1, t)
                            dismiss()
                        }
                    }
                }
            }
        }
        rcv_type.adapter = mAdapter

    }

    /**
     * Only one listener is kept, and each call replaces the last one.
     */
    fun setOnSelectedListener(onTypeSelected: ((Int, String) -> Unit)) {
        this.onTypeSelected = onTypeSelected
    }
}
