/*
 * Asks the user to accept agreements before a one-key login. onCreateDialog fills a SpanTextView
 * with a lead sentence and two clickable spans, and each span opens a web page through ARouter's
 * /common/BaseWebActivity route. The second span picks its page from the operator text passed in
 * the fragment arguments. The accept button calls the ClosedImp's close and then dismisses, while
 * the decline button only dismisses.
 */
package com.sylevan.yhmalls.baselib.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.imp.ClosedImp
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog
import com.sylevan.yhmalls.baselib.widget.text.SpanTextView

class DialogOneKeyConfirmLogin constructor(val mImp:ClosedImp) : DialogFragment(){
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomDialog(context, R.layout.layout_one_key_confirm, R.style.DialogStyle)
        val spanView = dialog.findViewById<SpanTextView>(R.id.tv_shape_xy)
        val noGood = dialog.findViewById<TextView>(R.id.tv_no_good)
        val good = dialog.findViewById<TextView>(R.id.tv_good)
        // Read once when the dialog is built. It is null when the fragment has no arguments
        // bundle, and it falls back to the empty default when the key is missing.
        val mobileInfo = arguments?.getString("mobileInfo","")
        spanView.addText("为了更好的保障您的合法权益，请您阅读并同意以下协议")
            .addSpanClickTxt("示例商城平台隐私协议",ContextCompat.getColor(BaseApplication.instance,R.color.org_text),object :SpanTextView.OnClickStringListener{
                override fun onClickString(view: View?) {

                    // The page address reaches the routed activity as the WEB_URL string extra.
                    ARouter.getInstance().build("/common/BaseWebActivity").withString("WEB_URL","http://outer.shopapp.example/maprivacy.html").navigation()


                }

            })
            .addSpanClickTxt("手机",ContextCompat.getColor(BaseApplication.instance,R.color.org_text),object :SpanTextView.OnClickStringListener{
                override fun onClickString(view: View?) {
                    // With no arguments the span does nothing when tapped.
                    if(mobileInfo == null) return
                    // Carrier agreement picked by the operator name
                    when {
                        // The branches are tried in order, so the first operator name found in
                        // mobileInfo decides the page. An empty or unmatched mobileInfo falls
                        // through every branch and opens nothing.
                        mobileInfo.contains("移动") -> {
                            ARouter.getInstance().build("/common/BaseWebActivity").withString("WEB_URL","https://wap.cmpassport.com/resources/html/contract.html").navigation()
                        }
                        mobileInfo.contains("联通") -> {
                            ARouter.getInstance().build("/common/BaseWebActivity").withString("WEB_URL","https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true").navigation()
                        }
                        mobileInfo.contains("电信") -> {
                            ARouter.getInstance().build("/common/BaseWebActivity").withString("WEB_URL","https://e.189.cn/sdk/agreement/detail.do").navigation()
                        }
                    }

                }

            })
        noGood.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
            }
        })

        good.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
               // Only acceptance reaches close, and it runs before dismiss; the decline button
               // above never calls back.
               mImp.close()
                dismiss()

            }
        })
        return dialog
    }

}
