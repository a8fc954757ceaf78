/*
 * Shows a location-permission prompt that the user can leave only through its two buttons. Either
 * button stores true with AppUtil.saveGetLocationPermission and dismisses the dialog; only the
 * confirm button also calls close, on the given ClosedImp or else on the host activity.
 */
package com.sylevan.yhmalls.main

import android.app.Dialog
import android.os.Bundle
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.sylevan.yhmalls.baselib.imp.ClosedImp
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog

class GetLocationPersmissionDialog constructor(val closedImp: ClosedImp? = null, val impIntent: ImpIntent? = null): DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomDialog(context, R.layout.layout_get_location_permission_dialog, R.style.DialogStyle)
//设置按返回键不可取消
        dialog.setCancelOnBackClick(false)
        val okPermissionBtn = dialog.findViewById<Button>(R.id.bt_ok_permission)
        val cancelBtn = dialog.findViewById<Button>(R.id.bt_cancel_permission)
        // Declining saves the same true value as confirming, so the stored flag does not tell the
        // two choices apart.
        cancelBtn.setOnClickListener {
            AppUtil.saveGetLocationPermission(true)
            dismiss()
        }
        // When no closedImp is given, the host activity must implement ClosedImp or the cast
        // throws.
        okPermissionBtn.setOnClickListener(ClickProxy{
            dismiss()
            AppUtil.saveGetLocationPermission(true)
            // A dialog that the system rebuilt has no closedImp passed in and closes through its activity.
            (closedImp ?: activity as ClosedImp).close()
        })
        isCancelable = false
        return dialog
    }
}
