/*
 * Shows a two-action dialog for a remind entry: pin or unpin, and delete. The caller fixes the
 * current pin state in the constructor and must register both callbacks before the user taps,
 * since reading an unset lateinit callback throws. Each tap is wrapped in ClickProxy and reaches
 * onClick, which runs the matching callback and then dismisses the dialog.
 */
package com.sylevan.yhmalls.module_mine.remind

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.dialog.BaseDialog
import com.sylevan.yhmalls.module_mine.R

class RemindActionDialog constructor(val isTop: Boolean) : BaseDialog(), View.OnClickListener {

    override fun getDialogWidth(): Int {
        return ScreenUtil.px2dip(BaseApplication.instance as Context, DEFAULT_WIDTH)
    }

    private lateinit var onTop :(isTop :Boolean) -> Unit
    fun setTopListener(onTop: (isTop: Boolean) -> Unit) {
        this.onTop = onTop
    }

    private lateinit var onDel :() -> Unit
    fun setDelListener(onDel: () -> Unit) {
        this.onDel = onDel
    }


    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.tv_top -> {
                // Passes the pin state from before the tap, so the listener decides whether to pin
                // or unpin; the dialog never flips the value itself.
                onTop(isTop)
                dismiss()
            }
            R.id.tv_del -> {
                onDel()
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view.
        return inflater.inflate(R.layout.dialog_remind_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvTop = view.findViewById<TextView>(R.id.tv_top)
        val tvDel = view.findViewById<TextView>(R.id.tv_del)
        // The label follows the current state: an entry that is already pinned offers unpinning
        // instead.
        tvTop.text = if (isTop) "取消置顶" else "置顶"

        tvTop.setOnClickListener(ClickProxy(this))
        tvDel.setOnClickListener(ClickProxy(this))
    }
}
