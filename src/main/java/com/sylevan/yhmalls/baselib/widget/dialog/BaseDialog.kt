package com.sylevan.yhmalls.baselib.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Centred dialog fragment without a title whose window is getDialogWidth() dp wide. Subclasses
 * supply their view through onCreateView.
 */
abstract class BaseDialog : DialogFragment() {

    /**
     * Width of the dialog window in dp.
     */
    abstract fun getDialogWidth(): Int

    fun isShowing(): Boolean = dialog?.isShowing == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val widthPx = (getDialogWidth() * resources.displayMetrics.density + 0.5f).toInt()
            setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        /**
         * Default window width in px; subclasses convert it to dp for getDialogWidth().
         */
        const val DEFAULT_WIDTH = 900
    }
}
