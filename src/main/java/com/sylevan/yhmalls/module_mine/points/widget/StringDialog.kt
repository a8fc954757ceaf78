/*
 * Shows a full-width dialog pinned to the top of the screen that lists strings and reports the one
 * the user taps. The list comes from the fragment arguments, and the receiver is registered
 * separately through setStringImp. Both must be in place before the dialog is shown for a tap to
 * reach anyone.
 */
package com.sylevan.yhmalls.module_mine.points.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.adapter.SpecialStringAdapter
import com.sylevan.yhmalls.module_mine.points.imp.StringImp

class StringDialog : DialogFragment() {

    /**
     * Stays null until setStringImp is called; until then a tap only closes the dialog.
     */
    private var stringImp: StringImp? = null

    /**
     * Returns a new dialog with no arguments rather than this one, so the caller still has to
     * attach the string list under "String_Imp".
     */
    fun getInstance(): StringDialog {
        return StringDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list: List<String>? =
            (if (arguments != null) arguments!!.getSerializable("String_Imp") else null) as List<String>?
        val dialog = CustomDialog(activity, R.layout.dialog_point_home, R.style.DialogTheme)
        val window = dialog.window!!
        val layoutParams = window.attributes
        // Full screen width plus top gravity makes the dialog stretch across the top edge instead
        // of sitting centered.
        layoutParams.width = activity?.resources!!.displayMetrics.widthPixels
        layoutParams.gravity = Gravity.TOP
        val recyclerView = dialog.findViewById<View>(R.id.rv_dialog) as RecyclerView
        recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Without a list no adapter is set, so the dialog opens with nothing in it.
        if (list != null) {
            recyclerView.adapter = SpecialStringAdapter(list).apply {
                // A tapped string goes to the callback set by setStringImp, then the dialog closes.
                setOnItemClickListener { _, _, position ->
                    stringImp?.onTextChosen(list[position])
                    dismiss()
                }
            }
        }
        return dialog
    }


    fun setStringImp(imp: StringImp) {
        stringImp = imp
    }

}
