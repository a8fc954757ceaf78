/*
 * Builds a dialog for entering a six-character payment code, with a confirm button that is
 * clickable only at length six, an on/off toggle kept in isOpenPay, and links to the
 * forgot-password and agreement screens. On confirm, the trimmed code and the toggle go to toPay
 * on mToPay, or on the host activity when mToPay is null. After a failed check the caller uses
 * setClearPwd to empty the field, show forgetLayout and show the error text. onCreateDialog
 * assigns the lateinit views, so setClearPwd must only run after the dialog has been created. The
 * "avoid_close" and "isOpen" arguments hide the toggle and the agreement link.
 */
package com.sylevan.yhmalls.baselib.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.imp.ImpToPay
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog
import com.sylevan.yhmalls.baselib.widget.text.PwdEditText

class VerifyPayCodeDialog(val mToPay: ImpToPay? = null) : DialogFragment() {

    /**
     * These lateinit views are assigned in onCreateDialog and read again by setClearPwd, so that
     * method fails if it is called before the dialog is built.
     */
    lateinit var tvPassword: PwdEditText

    lateinit var forgetLayout: FrameLayout

    lateinit var tvErrorInfo: TextView

    /**
     * This is copied from the "avoid_close" argument, and is used here only to hide the toggle and
     * the agreement link.
     */
    var close: Boolean = false

    /**
     * This starts false, flips on each tap of openPay, and is passed unchanged as the second
     * argument of toPay.
     */
    var isOpenPay: Boolean = false

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            CustomDialog(context, R.layout.dialog_layout_verify_paycode, R.style.DialogStyle, true)
        dialog.setCancelOnBackClick(false)
        val ivClose: ImageView = dialog.findViewById(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }
        val tvServerXy: TextView = dialog.findViewById(R.id.tv_server_xy)

        val tvForgetPwd: TextView = dialog.findViewById(R.id.tv_forget_pwd)
        tvErrorInfo = dialog.findViewById(R.id.tv_error_info)
        tvForgetPwd.setOnClickListener {
            ARouter.getInstance().build("/mine/ForGetPasswordActivity").navigation()
        }
        tvServerXy.setOnClickListener {
            ARouter.getInstance().build("/common/BaseWebActivity")
                .withString("WEB_URL", "http://outer.shop.example/nosecret.html").navigation()
        }
        val okPay: TextView = dialog.findViewById(R.id.tv_ok_pay)
        val openPay: TextView = dialog.findViewById(R.id.tv_open_pay)
        forgetLayout = dialog.findViewById(R.id.fl_forget_layout)
        // The forgot-password area stays hidden until setClearPwd reveals it after a rejected
        // code.
        forgetLayout.setVisibility(View.GONE)
        tvPassword = dialog.findViewById(R.id.wallet_withdraw_dialog_pass_ed)

        // Clearing this flag lets the window's edit field bring up the soft keyboard, which the
        // delayed showSoftInput below depends on.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        tvPassword.isFocusableInTouchMode = true
        tvPassword.requestFocus()
        //处理软键盘唤不起来的问题
        tvPassword.postDelayed({
            val inputManager =
                tvPassword.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(tvPassword, 0)
        }, 100)

        // Arguments must be set before the dialog is created, because both reads use the not-null
        // assertion.
        close = arguments!!.getBoolean("avoid_close", false)
        val isOpen = arguments!!.getBoolean("isOpen", false)
        // Either flag alone hides the same two views.
        if (isOpen) {
            openPay.setVisibility(View.GONE)
            tvServerXy.setVisibility(View.GONE)
        }
        if (close) {
            openPay.setVisibility(View.GONE)
            tvServerXy.setVisibility(View.GONE)
        }
        // The left drawable shows the current state: the check icon when isOpenPay is true and the
        // grey shape when it is false.
        openPay.setOnClickListener {
            if (!isOpenPay) {
                isOpenPay = true
                openPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.red_gou_icon,
                    0,
                    0,
                    0
                )
            } else {
                isOpenPay = false
                openPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.shape_c_gray_r_10,
                    0,
                    0,
                    0
                )
            }
        }
        tvPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit resets the border to the default color, which removes the error color
                // that setClearPwd applies.
                tvPassword.setBorderColor(0xFFD0D0D0.toInt())
                // The length is counted before trimming. For example, five characters leave okPay
                // unclickable and grey, and the sixth makes it clickable and red.
                if (tvPassword.text.toString().length == 6) {
                    okPay.isClickable = true
                    okPay.setBackgroundResource(R.drawable.shape_red_ff4143_r5)
                } else {
                    okPay.isClickable = false
                    okPay.setBackgroundResource(R.drawable.shape_gray_e5e5e5_r5)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        okPay.setOnClickListener {
            // Surrounding whitespace is trimmed before the code is passed on.
            // A dialog that the system rebuilt has no mToPay passed in and pays through its activity.
            (mToPay ?: activity as ImpToPay).toPay(tvPassword.text.toString().trim(), isOpenPay)
        }
        // setOnClickListener above makes okPay clickable, so this line restores the real state;
        // the field is empty here, so 0 is not 6 and the button starts disabled.
        okPay.isClickable = tvPassword.text.toString().length == 6
        return dialog
    }

    fun setClearPwd(msg: String) {
        // Clearing the text fires afterTextChanged, which resets the border and disables okPay, so
        // the error border must be set after this line or the watcher would overwrite it.
        tvPassword.setText("")
        tvPassword.setBorderColor(0xFFFF4143.toInt())
        forgetLayout.visibility = View.VISIBLE
        tvErrorInfo.text = msg
    }
}
