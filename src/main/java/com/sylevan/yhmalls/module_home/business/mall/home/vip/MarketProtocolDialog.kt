/*
 * Shows a bottom dialog that displays a clause text and closes when its icon is tapped. The view
 * is inflated from the application context with no parent, and onViewCreated fills it.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.vip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.baselib.widget.text.SpanTextView
import com.sylevan.yhmalls.module_home.R

class MarketProtocolDialog(ctx: Context, var clause: String?) :
    BottomBaseDialog<MarketProtocolDialog>(ctx) {

    override fun setUiBeforShow() {

    }

    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(
            R.layout.dialog_vip_market_clause,
            null, false
        )
    }

    override fun onViewCreated(inflate: View?) {
        super.onViewCreated(inflate)
        inflate?.apply {
            findViewById<ImageView>(R.id.sdv_icon).setOnClickListener {
                this@MarketProtocolDialog.dismiss()
            }
            // clause is read only when the view is built, so a later change does not show; null
            // shows the fixed fallback text.
            findViewById<SpanTextView>(R.id.tv_clause).text = clause ?: "暂无数据"
        }


    }
}
