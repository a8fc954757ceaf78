package com.sylevan.yhmalls.baselib.widget

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * New-user gift notice: shows the message passed in the arguments under "getMessage".
 */
class NewPersonDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString("getMessage") ?: "")
            .setPositiveButton("确定", null)
            .create()
    }
}
