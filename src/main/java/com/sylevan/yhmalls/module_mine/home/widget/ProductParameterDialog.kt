/*
 * Bottom dialog that lists product parameters in a vertical RecyclerView backed by
 * ProductParameterAdpter. The close icon and the confirm button are each wrapped in a ClickProxy
 * around this dialog, whose onClick dismisses it for either id. Each time the dialog starts, its
 * window height is set to 60% of the screen height.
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
import com.sylevan.yhmalls.baselib.bean.ParameterBean
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.adapter.ProductParameterAdpter

class ProductParameterDialog(activity: Context, parameter: List<ParameterBean>) :
    BottomBaseDialog<ProductParameterDialog>(activity), View.OnClickListener {
    override fun setUiBeforShow() {

    }

    /**
     * Kept as passed in and handed unchanged to the adapter in onViewCreated.
     */
    private var mParameter: List<ParameterBean> = parameter
    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(
            R.layout.mine_product_param_layout,
            null,
            false
        )
    }


    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Returns when no view was given, so view is non-null below.
        if (view == null) return
        // Both views share this dialog as their listener, so onClick tells them apart by view id.
        view.findViewById<ImageView>(R.id.iv_product_param_close).setOnClickListener(
            ClickProxy(
                this
            )
        )
        view.findViewById<Button>(R.id.bt_product_param_confim).setOnClickListener(
            ClickProxy(
                this
            )
        )
        var rv_product_param: RecyclerView = view.findViewById(R.id.rv_product_param)
        rv_product_param.layoutManager =
            LinearLayoutManager(
                BaseApplication.instance,
                RecyclerView.VERTICAL,
                false
            )
        rv_product_param.adapter = ProductParameterAdpter(mParameter)
    }


    override fun onStart() {
        super.onStart()
        // The height is set in onStart, so it is applied on every start. For a 2000 px screen it
        // is 1200 px, and toInt truncates any fraction. If window is null, the call is skipped.
        window?.attributes?.height = (ScreenUtil.getScreenHeight(BaseApplication.instance!!) * 0.6f).toInt()
    }

    override fun onClick(v: View?) {
        // A null view returns early, and ids other than the two buttons fall through the when
        // without effect.
        v ?: return
        when (v.id) {
            R.id.bt_product_param_confim -> dismiss()
            R.id.iv_product_param_close -> dismiss()
        }
    }
}
