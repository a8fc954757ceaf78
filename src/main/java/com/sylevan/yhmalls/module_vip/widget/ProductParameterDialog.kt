/*
 * A bottom dialog lists product parameters in a RecyclerView backed by ProductParameterAdpter.
 * Both the close icon and the confirm button only dismiss it, and onStart sets its height to 60%
 * of the screen.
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
import com.sylevan.yhmalls.baselib.bean.ParameterBean
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.gifbox.ProductParameterAdpter

class ProductParameterDialog(activity: Context, parameter: List<ParameterBean>) : BottomBaseDialog<ProductParameterDialog>(activity), View.OnClickListener {

    /**
     * The adapter in onViewCreated receives this list.
     */
    private var mParameter = parameter
    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.vip_product_param_layout, null, false)
    }

    override fun setUiBeforShow() {
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view?: return
        // Both buttons pass through ClickProxy to this class's onClick.
        view.findViewById<ImageView>(R.id.iv_product_param_close).setOnClickListener(ClickProxy(this))

        view.findViewById<Button>(R.id.bt_product_param_confim).setOnClickListener(ClickProxy(this))

        view.findViewById<RecyclerView>(R.id.rv_product_param).run {
            layoutManager = LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
            adapter = ProductParameterAdpter(mParameter)
        }
    }

    override fun onClick(v: View?) {
        v?: return
        // Both handled ids only dismiss; any other id is ignored.
        when(v.id){
            R.id.iv_product_param_close ->{
                dismiss()
            }
            R.id.bt_product_param_confim ->{
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On a 2000-pixel-high screen the window becomes 1200 pixels high, and a null window
        // leaves the height unchanged.
        window?.attributes?.height = (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6F).toInt()
    }
}
