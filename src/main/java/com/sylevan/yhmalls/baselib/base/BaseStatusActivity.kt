/*
 * Builds a screen from a fixed base layout with a header strip and a MultiStateView. Subclasses
 * supply the header and content layout ids and retry, and the state-change callback does nothing
 * by default.
 */
package com.sylevan.yhmalls.baselib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.widget.MultiStateView

/**
 * <pre>
 *     class     : BaseStatusActivity
 *     desc      : 状态视图
 *     logic     : 将各个状态的布局放入这个条目中
 * </pre>
 */
abstract class BaseStatusActivity :BaseActivity(), MultiStateView.StateListener {

    override fun contentViewId() = R.layout.activity_base_status

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The header is cleared first so only one inflated header is ever present; inflating with
        // a null root drops the layout parameters set on the XML root.
        findViewById<LinearLayout>(R.id.llyout_header).removeAllViews().run {
            findViewById<LinearLayout>(R.id.llyout_header).addView(LayoutInflater.from(this@BaseStatusActivity).inflate(setHeaderView(),null))
        }

        findViewById<MultiStateView>(R.id.msv_root).also {
            // Registers the subclass layout as the view shown in the CONTENT state.
            it.setViewForState(LayoutInflater.from(this@BaseStatusActivity).inflate(setContentLayout(),null),MultiStateView.ViewState.CONTENT,false)
        }

    }

    abstract fun retry()

    override fun onStateChanged(viewState: MultiStateView.ViewState) {}

    abstract fun setHeaderView() : Int

    abstract fun setContentLayout(): Int
}
