/*
 * Shows a member card code dialog. It reads a card number and name from the fragment arguments and
 * renders the number as both a barcode and a QR code through CodeCreator. Glide loads each bitmap
 * into its ImageView, and a text line labels the card. Back presses are turned off, so the close
 * icon dismisses the dialog.
 */
package com.sylevan.yhmalls.module_vip.utils

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.CodeCreator
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog
import com.sylevan.yhmalls.module_vip.R

class VipUserCodeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomDialog(activity, R.layout.vip_dialog_user_code, R.style.DialogTheme)
        dialog.setCancelOnBackClick(false)
        // With no arguments bundle these are null; with a bundle that lacks the key they fall back
        // to the empty default text.
        val threeMallCardName = arguments?.getString("threeMallCardName", "")
        val threeMallCardNo = arguments?.getString("threeMallCardNo", "")
        val ivClose = dialog.findViewById<ImageView>(R.id.iv_close)
        val ivTowQrCode = dialog.findViewById<ImageView>(R.id.iv_tow_qr_code)
        val ivQrCode = dialog.findViewById<ImageView>(R.id.iv_qr_code)
        val tvCard = dialog.findViewById<TextView>(R.id.tv_card)
        ivClose.setOnClickListener {
            dismiss()
        }
        // Sizes are given in dp and converted to pixels, so the barcode is 210 by 60 dp on any
        // screen density.
        val barcode = CodeCreator.createBarcode(
            threeMallCardNo,
            ScreenUtil.dip2px(BaseApplication.instance, 210F),
            ScreenUtil.dip2px(BaseApplication.instance, 60F),
            false
        )
        if (barcode != null) {
            Glide.with(this).load(barcode).into(ivTowQrCode)
        }
        // For card number 123 and name Gold this shows No.123 Gold.
        tvCard.text = "No.$threeMallCardNo $threeMallCardName"
        val qrCode = CodeCreator.crateQrCode(
            threeMallCardNo,
            ScreenUtil.dip2px(BaseApplication.instance, 280F),
            ScreenUtil.dip2px(BaseApplication.instance, 280F)
        )
        // The Glide load runs inside the condition, so it happens only when qrCode is non-null; a
        // null code is written to the log instead.
        if (qrCode != null && Glide.with(this).load(qrCode).centerCrop().into(ivQrCode) != null) {
        } else {
            Logger.e("QRCodeActivity", "-----------二维码图片为空------")
        }
        return dialog
    }
}
