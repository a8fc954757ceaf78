/*
 * Asks the user to turn on GPS. The positive button runs the callback from setOpenGPSListener and
 * then dismisses, while cancel only dismisses. setCancelable(false) means the dialog closes only
 * through these buttons.
 */
package com.sylevan.yhmalls.baselib.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil

class OpenGpsDialog : BaseDialog(), View.OnClickListener {

    override fun getDialogWidth(): Int {
        return ScreenUtil.px2dip(
            BaseApplication.instance,
            BaseDialog.Companion.DEFAULT_WIDTH
        )
    }

    override fun onClick(v: View?) {
        // Views other than the two buttons fall through to the empty branch.
        if (v == null) return
        when (v.id) {
            R.id.tv_positive -> {
                // The callback runs before dismiss and must have been set, because openGps is
                // lateinit.
                openGps.invoke()
                this.dismiss()
            }
            R.id.tv_cancel -> {
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = inflater.inflate(R.layout.dialog_gps_open, container, false)
        view?.findViewById<TextView>(R.id.tv_positive)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(this)
        this.setCancelable(false)
        return view
    }

    private lateinit var openGps: () -> Unit

    fun setOpenGPSListener(openGps: () -> Unit) {
        this.openGps = openGps
    }

}
