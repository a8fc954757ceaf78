package com.sylevan.yhmalls

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog

/**
 * The host passed in is called back only when the user presses confirm; cancel just closes the
 * dialog.
 */
class IosDialogView(imp:ImpIsPay? = null) : DialogFragment() {
    var mImp: ImpIsPay?

       init {
           mImp = imp
       }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = CustomDialog(context, R.layout.iosdialogview, R.style.DialogStyle)
        val cancel = dialog.findViewById<View>(R.id.cancel) as TextView
        cancel.setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(view: View) {
                dismiss()
            }
        }))
        val commit = dialog.findViewById<View>(R.id.commit_ok) as TextView
        commit.setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(view: View) {
                // Runs the host callback before closing, so the host can start its status query
                // from the confirm press.
                // A dialog that the system rebuilt (after a rotation) has no host passed in and calls
                // its activity.
                (mImp ?: activity as ImpIsPay).payInfo()
                dismiss()
            }
        }))
        return dialog
    }
}
