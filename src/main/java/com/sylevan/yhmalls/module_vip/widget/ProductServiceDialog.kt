/*
 * Shows a dialog that lists the given label configurations in a vertical list and closes from
 * either its close icon or its confirm button. onCreateView inflates the layout, and onViewCreated
 * wires both clicks through ClickProxy back to this class's onClick and attaches an adapter over
 * labels.
 */
package com.sylevan.yhmalls.module_vip.widget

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
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.gifbox.ProductServiceAdpter

class ProductServiceDialog(
     context: Context,
    val labels: List<LabelConfig>?
) :
    BottomBaseDialog<ProductServiceDialog?>(context), View.OnClickListener {
    override fun setUiBeforShow() {

    }

    override fun onCreateView(): View {
        // Inflating with no parent and attachToRoot false means no container layout params are
        // applied to the root view.
        return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.vip_product_service_layout, null,false)
    }



    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // With a null view, no listeners are attached and the list gets no adapter.
        if (view == null) return
        view.findViewById<ImageView>(R.id.iv_product_service_close).setOnClickListener(ClickProxy(this))
        view.findViewById<Button>(R.id.bt_product_service_confirm).setOnClickListener(ClickProxy(this))
        var rv = view.findViewById<RecyclerView>(R.id.rv_product_service)
        rv.setLayoutManager(LinearLayoutManager(BaseApplication.instance,LinearLayoutManager.VERTICAL,false))
        var adpter = ProductServiceAdpter(mContext,labels,R.layout.vip_product_service_item);
        rv.setAdapter(adpter)

    }

    override fun onClick(v: View?) {
        v ?: return;
        // Both buttons lead to the same dismiss, so confirming adds nothing beyond closing.
        if (v.id == R.id.iv_product_service_close) {
            dismiss()
        } else if (v.id == R.id.bt_product_service_confirm) {
            dismiss()
        }
    }
}
