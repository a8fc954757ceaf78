/*
 * Shows a list of name and value parameters in a bottom dialog. onCreateView inflates the layout.
 * onViewCreated routes taps on the close icon and the OK button through ClickProxy to this
 * dialog's onClick, then binds the constructor's parameter list to a vertical RecyclerView through
 * PmAdpter. onStart sizes the window height from the screen height. Both buttons only dismiss the
 * dialog, and nothing is returned to the caller.
 */
package com.sylevan.yhmalls.module_arrive_shop.goods

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.Parameter
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.goods.adapter.PmAdpter

class PMDialog(
    activity: Context,
    private val mParameter: List<Parameter>
) : BottomBaseDialog<PMDialog>(activity), View.OnClickListener {

    override fun setUiBeforShow() {}

    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance)
            .inflate(R.layout.dialog_pm_layout, null, false)
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // With no inflated view there is nothing to wire, so the listeners and the list are
        // skipped.
        if (view == null) return
        view.findViewById<ImageView>(R.id.img_down_xxx).setOnClickListener(ClickProxy(this))
        view.findViewById<Button>(R.id.bt_ok).setOnClickListener(ClickProxy(this))

        val rvPms = view.findViewById<RecyclerView>(R.id.rv_pms)
        rvPms.layoutManager =
            LinearLayoutManager(BaseApplication.instance, LinearLayoutManager.VERTICAL, false)
        // An empty parameter list yields an empty RecyclerView.
        rvPms.adapter = PmAdpter(mParameter)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Both registered ids lead to dismiss, so the icon and OK act alike; clicks from any other
        // view fall through untouched.
        when (v.id) {
            R.id.bt_ok -> {
                dismiss()
            }
            R.id.img_down_xxx -> {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val params: WindowManager.LayoutParams? = window?.attributes
        // Example: a screen 2000 pixels tall gives (2000 * 0.6f).toInt() = 1200. If the window or
        // its attributes are null, nothing is set.
        params?.height = (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6f).toInt()
    }

}
