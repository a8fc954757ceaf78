/*
 * Shows a bottom dialog that lists service labels in a vertical RecyclerView. onCreateView
 * inflates the layout, then onViewCreated wires the close and confirm buttons and fills the list
 * from the labels given at construction. Both buttons route through ClickProxy to onClick, which
 * dismisses the dialog.
 */
package com.sylevan.yhmalls.module_mine.home.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.LabelConfig
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.adapter.ProductServiceAdpter

/**
 *@Description 商品服务说明的弹框
 */
class ProductServiceDialog (context: Context, labelList: List<LabelConfig>?) : BottomBaseDialog<ProductServiceDialog>(context), View.OnClickListener {
    /**
     * Kept only so onViewCreated can hand it to the adapter; a null list is passed on unchanged.
     */
    val labels = labelList
    override fun onCreateView(): View {
        // With a null root, the root element's layout params are not applied from any parent.
        return LayoutInflater.from(BaseApplication.instance).inflate(
            R.layout.mine_product_service_layout,
            null,
            false
        )
    }

    override fun setUiBeforShow() {

    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // A null view leaves the buttons unwired and the list empty.
        if (view == null) return
        val closeBtn = view.findViewById<ImageView>(R.id.iv_product_service_close)
        closeBtn.setOnClickListener(ClickProxy(this))
        val confirmBtn = view.findViewById<Button>(R.id.bt_product_service_confirm)
        confirmBtn.setOnClickListener(ClickProxy(this))
        val rvService=view.findViewById<RecyclerView>(R.id.rv_product_service)
        // The layout manager gets the application context, while the adapter below gets the
        // dialog's mContext.
        rvService.layoutManager = LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        rvService.adapter = ProductServiceAdpter(mContext, labels, R.layout.mine_product_service_item)
    }

    override fun onClick(v: View?) {
        // The close and confirm ids both dismiss. Any other id, or a null view, does nothing.
        when (v?.id) {
            R.id.iv_product_service_close -> {
                dismiss()
            }
            R.id.bt_product_service_confirm -> {
                dismiss()
            }
        }
    }
}
