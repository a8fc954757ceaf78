/*
 * Shows a bottom dialog inviting the signed-in user to join a mall's membership, filled from the
 * given MallInfo and the stored user info. All widgets are looked up and bound in onViewCreated,
 * and a local flag tracks whether the agreement box is ticked. Confirming calls the listener's
 * userOpen with the user id and closes the dialog, but only when the box is ticked; otherwise a
 * toast asks the user to tick it first. Two text links open agreement pages in the common web
 * activity through ARouter.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.vip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.MallInfo
import com.sylevan.yhmalls.module_home.business.mall.home.ImpListener

class OpenMemberDialog(ctx: Context, impListener: ImpListener, info: MallInfo) :
    BottomBaseDialog<RequestMemberDialog>(ctx) {

    var mImpListener = impListener
    var mInfo = info
    /**
     * Starts false for each new dialog, so the user must tick the box every time one is shown;
     * only the confirm handler reads it.
     */
    var isAgreementChecked = false /*判断协议复选框是否被选*/

    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance)
            .inflate(R.layout.dialog_open_vip, null, false)
    }

    override fun setUiBeforShow() {
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // With no view there is nothing to bind, so no click listeners are set and confirm can
        // never fire.
        if (view == null) return
        // userInfo may be null; the name then shows null text and the mobile and id fall back to
        // empty strings.
        val userInfo = AppUtil.getUserInfo()
        val mallIcon = view.findViewById<CircleImageView>(R.id.civ_mall_icon)
        val mallName = view.findViewById<TextView>(R.id.tv_mall_name)
        val userName = view.findViewById<TextView>(R.id.tv_user_name)
        val userMobile = view.findViewById<TextView>(R.id.tv_user_mobile)
        val userXy = view.findViewById<TextView>(R.id.tv_user_xy)
        val mallXy = view.findViewById<TextView>(R.id.tv_mall_xy)
        val openOk = view.findViewById<TextView>(R.id.tv_open_ok)
        val mallGetUser = view.findViewById<TextView>(R.id.tv_mall_get_user)
        val userOk = view.findViewById<View>(R.id.v_user_ok)
        val userIcon = view.findViewById<CircleImageView>(R.id.civ_user_icon)
        mallName.text = "${mInfo.name}邀您加入会员"
        mallGetUser.text = "${mInfo.name}申请获取您的手机号,并通过专属客服给您发送商场最新消息"
        userName.text = userInfo?.account
        // A missing mobile is passed on as an empty string rather than null.
        userMobile.text = AppUtil.phoneReSet(userInfo?.mobile ?: "")
        ImageLoaderManager.getInstance().loadUserProfile(
            BaseApplication.instance,
            mInfo.mainImg,
            mallIcon
        )

        ImageLoaderManager.getInstance().loadUserProfile(
            BaseApplication.instance,
            userInfo?.headerImg,
            userIcon
        )

        // Each tap flips isAgreementChecked and swaps the checkbox image, keeping the two in step.
        userOk.setOnClickListener {
            if (!isAgreementChecked) {
                userOk.setBackgroundResource(R.drawable._selected)
                isAgreementChecked = true
            } else {
                userOk.setBackgroundResource(R.drawable._selected_weixuan)
                isAgreementChecked = false
            }
        }

        // Both agreement links go to the same web activity route and differ only in the WEB_URL
        // extra they pass.
        userXy.setOnClickListener {
            ARouter.getInstance().build("/common/BaseWebActivity")
                .withString("WEB_URL", "http://h5.mall.example/vipuser.html").navigation()
        }
        mallXy.setOnClickListener {
            ARouter.getInstance().build("/common/BaseWebActivity")
                .withString("WEB_URL", "http://h5.mall.example/marketagreement.html")
                .navigation()
        }
        openOk.setOnClickListener {
            if (isAgreementChecked) {
                // With no user info the listener gets an empty id string, not null, so it must
                // handle that case itself.
                mImpListener.userOpen(userInfo?.id ?: "")
                dismiss()
            } else {
                BoxLifeToast.info("请勾选同意再进行开通")
            }
        }
    }
}
