/*
 * Builds a bottom-sheet share panel. onCreateView inflates the share layout for the Type given at
 * construction and routes clicks from the four platform rows and the cancel button back to this
 * dialog through ClickProxy. onClick then dispatches on the clicked view's id, and the cancel
 * button closes the panel.
 */
package com.sylevan.yhmalls.baselib.util.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cn.sharesdk.framework.PlatformActionListener

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog

class ShareDialog(context: Context, type: Type):BottomBaseDialog<ShareDialog>(context),View.OnClickListener {
    /**
     * Set at construction and read by onCreateView to pick the layout; a new Type needs its own
     * branch there, because that when must cover every enum value to return a view.
     */
    private var mType : Type = type
    enum class Type{
        NORMAL
    }
    fun show(type: Type){
        super.show()
    }


    override fun onCreateView(): View {
        return when(mType){
            Type.NORMAL ->{
                // Inflated with no parent and not attached, so the view is returned detached for
                // the caller of onCreateView to place.
                val view = LayoutInflater.from(mContext).inflate(R.layout.page_share_layout, null, false)
                // Each row wraps this dialog in a ClickProxy, so its taps arrive in onClick below;
                // the ids set here must match the ids handled in that when.
                view.findViewById<LinearLayout>(R.id.wechatClickView).setOnClickListener(ClickProxy(this@ShareDialog))
                view.findViewById<LinearLayout>(R.id.wechatMomentsClickView).setOnClickListener(ClickProxy(this@ShareDialog))
                view.findViewById<LinearLayout>(R.id.qqClickView).setOnClickListener(ClickProxy(this@ShareDialog))
                view.findViewById<LinearLayout>(R.id.sinaClickView).setOnClickListener(ClickProxy(this@ShareDialog))
                view.findViewById<ImageView>(R.id.cancelBtn).setOnClickListener(ClickProxy(this@ShareDialog))
                view
            }
        }
    }

    override fun setUiBeforShow() {

    }

    override fun onClick(v: View?) {
        // A null view has no id to dispatch on, so it is ignored.
        if(v == null) return
        when(v.id){
            R.id.wechatClickView ->{

            }
            R.id.wechatMomentsClickView ->{

            }
            R.id.qqClickView ->{

            }
            R.id.sinaClickView ->{

            }
            R.id.cancelBtn ->{
               dismiss()
            }
        }
    }


    fun share(title:String, content:String, webLink:String, imageUrl:String, callback: PlatformActionListener){

    }
}
