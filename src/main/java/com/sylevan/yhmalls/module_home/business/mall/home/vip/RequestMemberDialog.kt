/*
 * Shows a bottom dialog with a mall's image and name and five tappable views, and forwards a tap
 * on any of them to one callback supplied by the caller. Each listener is wrapped in ClickProxy
 * and leads to onClick, which hands the tapped view to the callback so the caller can tell the
 * views apart by id. setOnRequestMemberListener must be called before any of these views is
 * tapped, because the callback is a lateinit property.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.vip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.MallInfo
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.module_home.R

class RequestMemberDialog(ctx: Context, var info: MallInfo) :
    BottomBaseDialog<RequestMemberDialog>(ctx), View.OnClickListener {

    /**
     * Reading this before setOnRequestMemberListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onRequestMemberClick : ((View)->Unit)

    override fun setUiBeforShow() {

    }

    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(
            R.layout.dialog_request_member,
            null, false
        )
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view?.apply {
            //头像
            ImageLoaderManager.getInstance().load(
                BaseApplication.instance,
                info.mainImg,
                findViewById<CircleImageView>(R.id.sdv_icon)
            )
            findViewById<TextView>(R.id.tv_mall_name).text=info.name

            // The dialog itself is the click listener for all five views, so every tap goes
            // through onClick.
            findViewById<ImageView>(R.id.imgtips).setOnClickListener(ClickProxy(this@RequestMemberDialog))
            findViewById<TextView>(R.id.tvreject).setOnClickListener(ClickProxy(this@RequestMemberDialog))
            findViewById<TextView>(R.id.tvagree).setOnClickListener(ClickProxy(this@RequestMemberDialog))
            findViewById<TextView>(R.id.Authorize).setOnClickListener(ClickProxy(this@RequestMemberDialog))
            findViewById<TextView>(R.id.mall).setOnClickListener(ClickProxy(this@RequestMemberDialog))
        }
    }

    override fun onClick(v: View?) {
        v?.apply {
            onRequestMemberClick.invoke(this)
        }
    }

    /**
     * The handler's receiver is the tapped view, passed in as the first argument of invoke in
     * onClick.
     */
    fun setOnRequestMemberListener(onRequestMemberClick: View.()->Unit) {
        this.onRequestMemberClick=onRequestMemberClick
    }
}
