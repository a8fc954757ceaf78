package com.sylevan.yhmalls.baselib.widget

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.mob.MobSDK
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.imp.ClosedImp
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog
import com.sylevan.yhmalls.baselib.widget.text.SpanTextView
import android.view.View

/**
 * Privacy consent dialog. Accepting records consent and calls ClosedImp.close(); declining opens
 * IosXYDialog instead of closing.
 */
class IosFirstAppDialog(closedImp: ClosedImp,impIntent: ImpIntent): DialogFragment() {
   val xyDialog: IosXYDialog
   val mClosedImp:ClosedImp = closedImp
   val mImpIntent: ImpIntent =impIntent

    init {
        // Built once and reused on every cancel click, so each click shows the same fragment
        // instance.
        xyDialog= IosXYDialog(mImpIntent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: CustomDialog = CustomDialog(context, R.layout.layout_first_app_ios_style,R.style.DialogStyle)
        dialog.setCancelOnBackClick(false)
        val btOk=dialog.findViewById<Button>(R.id.bt_ok)
        val btCancel=dialog.findViewById<Button>(R.id.bt_cancel)
        val spanTextView=dialog.findViewById<SpanTextView>(R.id.tv_spanText)
        spanTextView.addText("     请您了解，您需要注册成为优选汇会员后方可使用本软件的网上购物指南功能，在您注册前您仍然可以浏览本软件中的商品和服务内容。当您成功注册成为优选汇会员后，您可凭优选汇会员账号登录优选汇平台，且无需另行注册账号。请您充分了解在使用本软件过程中我们可能收集、使用或共享您个人信息的情形，特向您说明如下:\n" +
                "     1.基于您的明示授权，我们可能会获取您的位置(为您提供附近的商品、商场及优惠活动资讯等)等信息，您有权拒绝或者取消授权;\n" +
                "     2.为了完成您订单的支付配送或售后，我们可能会收集使用您订单中的信息，相关必要信息可能需要共享给平台内商场，品牌，店铺，支付，物流等三方合作方;\n" +
                "     3.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n" +
                "     关于您个人信息的相关问题，详见")
            .addSpanClickTxt("《优选汇隐私政策》",Color.parseColor("#2690FF"))
            {
                ARouter.getInstance().build("/common/BaseWebActivity").withString("WEB_URL","http://outer.shop.example/maprivacy.html").navigation()
            }
            .addText("全文，请您认真阅读并充分理解，如您同意我们的政策内容，请同意并继续使用本软件。我们会不断完善技术和安全管理，保护您的个人信息。")

        btCancel.setOnClickListener {
            // Showing a fragment that is already added throws, so remove it first; both
            // transactions run in order.
            if(xyDialog.isAdded){
                childFragmentManager.beginTransaction().remove(xyDialog).commit()
            }
            xyDialog.show(childFragmentManager,"xy_dialog")
        }

        btOk.setOnClickListener(ClickProxy(View.OnClickListener {
            // Consent is saved and reported to MobSDK before the dialog goes and the caller is
            // told.
            AppUtil.savePrivacyAccepted(true)
            MobSDK.submitPolicyGrantResult(true)
            dismiss()
            mClosedImp.close()
        }))
        // Together with setCancelOnBackClick(false), back presses and outside taps cannot skip the
        // choice.
        isCancelable=false
        return dialog
    }



}
