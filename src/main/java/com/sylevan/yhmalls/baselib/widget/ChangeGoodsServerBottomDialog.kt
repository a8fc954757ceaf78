/*
 * Shows one ParameterBean in a bottom dialog. onViewCreated fills the title from the bean's name
 * and the content from its val. Tapping the content hands that val to the ImpServerType callback
 * and closes the dialog. The down-arrow image closes it through ClickProxy and onClick, and
 * onStart sets the window height from the screen height.
 */
package com.sylevan.yhmalls.baselib.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ParameterBean
import com.sylevan.yhmalls.baselib.imp.ImpServerType
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog

class ChangeGoodsServerBottomDialog(activity: Context, private var mParameter:ParameterBean, var mImpServerType:ImpServerType) : BottomBaseDialog<ChangeGoodsServerBottomDialog>(activity),View.OnClickListener {
    override fun onCreateView(): View {
     // Uses the application context rather than the dialog's, so the inflated views take the
     // application's theme.
     return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.dialog_change_goods_type, null, false)
    }

    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)
        // With no root view there is nothing to bind, so binding stops after the base call.
        if(rootView == null) return
        val imgDown = rootView.findViewById<ImageView>(R.id.img_down_xxx)
        val content = rootView.findViewById<TextView>(R.id.tv_content)
        val title = rootView.findViewById<TextView>(R.id.tv_title)
        // The same val is shown here and later passed to serverType, so the callback gets exactly
        // the text the user tapped.
        content.text = mParameter.`val`
        title.text = mParameter.name
        content.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
               mImpServerType.serverType(mParameter.`val`)
                dismiss()
            }
        })
        imgDown.setOnClickListener(ClickProxy(this@ChangeGoodsServerBottomDialog))
    }

    override fun onClick(v: View?) {
        if(v == null) return
        when(v.id){
            R.id.img_down_xxx ->{
                dismiss()
            }
        }
    }

    override fun onStart() {
        // The height is set after super.onStart. For example, a 1920 px screen gives 1152 px, and
        // toInt drops any fraction.
        super.onStart()
        // Dialog takes 60% of the screen height
        window?.attributes?.height = (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6f).toInt()
    }

    override fun setUiBeforShow() {

    }
}
