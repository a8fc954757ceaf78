/*
 * Shows a confirmation dialog for turning push off, built as a CustomDialog from
 * layout_close_push_dialog. Cancel just dismisses it. Confirm dismisses it and then calls close()
 * on the ClosedImp given to the constructor. With no ClosedImp, it casts the host activity to
 * ClosedImp instead, and that cast throws ClassCastException if the host does not implement it.
 * Only the confirm button is wrapped in ClickProxy.
 */
package com.sylevan.yhmalls.module_mine.us

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.sylevan.yhmalls.baselib.imp.ClosedImp
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog
import com.sylevan.yhmalls.module_mine.R

/**
 * Both constructor arguments default to null, so a no-argument constructor exists for the system
 * to rebuild the fragment with.
 */
class ClosePushDialog(val closedImp: ClosedImp? = null, val impIntent: ImpIntent? = null) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomDialog(context, R.layout.layout_close_push_dialog, R.style.DialogStyle)
        dialog.setCancelOnBackClick(false)
        val ok = dialog.findViewById<View>(R.id.bt_ok_close) as Button

        (dialog.findViewById<View>(R.id.bt_cancel_close) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })

        ok.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
                // A dialog that the system rebuilt has no closedImp passed in and closes through its activity.
                (closedImp ?: activity as ClosedImp).close()
            }
        }))
        isCancelable = true
        return dialog
    }
}
