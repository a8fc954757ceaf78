/*
 * Shows a bottom dialog that displays the given name and dismisses itself when the shareto layout
 * is tapped, through the setOnClickCallback extension. A protocol callback can also be stored on
 * it.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.vip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.ex.setOnClickCallback
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_home.R

class VipRequestIntroduceDialog(ctx: Context, var name: String) :
    BottomBaseDialog<RequestMemberDialog>(ctx) {

    /**
     * Nullable with a null default, so the dialog can be shown without any listener set.
     */
    private var onClickProcotol: (View.() -> Unit)? = null

    override fun setUiBeforShow() {

    }

    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(
            R.layout.dialog_vip_introduce,
            null, false
        )
    }

    override fun onViewCreated(inflate: View?) {
        super.onViewCreated(inflate)
        inflate?.apply {
            findViewById<TextView>(R.id.tvname).text = name
            findViewById<RelativeLayout>(R.id.shareto).setOnClickCallback { this@VipRequestIntroduceDialog.dismiss() }
        }

    }

    /**
     * Stores the listener and replaces any one set before.
     */
    fun setOnClickProcotolListener(onClickProcotol: View.() -> Unit) {
        this.onClickProcotol = onClickProcotol
    }
}
