/*
 * Bottom dialog that invites the current user to join a mall's membership. It shows the mall's
 * name and logo, the user's account, masked mobile and avatar, and a list of benefits from the
 * XieYiBean. The text also holds two tappable agreement links, each opening a web page through
 * ARouter. One field, isAgreementChecked, links two click handlers: the check view toggles it, and
 * the confirm button reads it. Confirming while it is set passes the user id to
 * ImpListener.userOpen and dismisses the dialog; otherwise a toast asks the user to tick the box
 * first.
 */
package com.sylevan.yhmalls.module_mine.home.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.adapter.TextAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.imp.ImpListener
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.baselib.widget.text.SpanTextView

class JoinMemberDialog(
    val ctx: Context,
    impListener: ImpListener,
    val xieyi: XieYiBean,
    var marketName: String?,
    var marketLogo: String?,
    var id: String?
) : BottomBaseDialog<JoinMemberDialog>(ctx) {

    /**
     * Held from the constructor and called only from the confirm button's handler.
     */
    var mImpListener: ImpListener = impListener

    override fun setUiBeforShow() {
    }

    override fun onCreateView(): View {
        // The layout is inflated with the application context and no parent, so the root's XML
        // layout params are not applied.
        return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.dialog_open_vip, null, false)
    }

    /**
     * Starts false for each dialog instance, so a fresh dialog always needs a tap on the check
     * view before confirming works.
     */
    var isAgreementChecked = false

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view ?: return
        // May be null; below, each field read from it then falls back to null text or an empty
        // string.
        val userInfo = AppUtil.getUserInfo()
        val mall_icon = view.findViewById<CircleImageView>(R.id.civ_mall_icon)
        val mall_name = view.findViewById<TextView>(R.id.tv_mall_name)
        val user_name = view.findViewById<TextView>(R.id.tv_user_name)
        val user_mobile = view.findViewById<TextView>(R.id.tv_user_mobile)
        val open_ok = view.findViewById<TextView>(R.id.tv_open_ok)
        val tv_span = view.findViewById<SpanTextView>(R.id.tv_span)
        val mall_get_user = view.findViewById<TextView>(R.id.tv_mall_get_user)
        val user_ok = view.findViewById<View>(R.id.v_user_ok)
        val user_icon = view.findViewById<CircleImageView>(R.id.civ_user_icon)
        val rc_in_parking = view.findViewById<RecyclerView>(R.id.rc_in_parking)


        rc_in_parking.layoutManager = LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        // toMutableList builds a new list from equitiesMallRes for TextAdapter, so the adapter
        // does not hold the bean's own list.
        rc_in_parking.adapter = TextAdapter(xieyi.equitiesMallRes.toMutableList())

        //部分数据
        marketName?.apply {
            // This block runs only when marketName is non-null; otherwise the mall name, the
            // description and the agreement text stay as the layout set them. With marketName "A",
            // mall_name reads "A邀您加入会员".
            mall_name.text = "$this" + "邀您加入会员"
            mall_get_user.text = "$this" + "申请获取您的手机号,并通过专属客服给您发送商场最新消息"
            tv_span.addText("授权同意")
                .addSpanClickTxt("《示例平台会员服务协议》", Color.parseColor("#FF1010")) {
                    // The platform agreement opens BaseWebActivity with a fixed page passed in the
                    // WEB_URL extra.
                    ARouter.getInstance()
                        .build("/common/BaseWebActivity")
                        .withString("WEB_URL", "http://outer.shop.example/vipuser.html")
                        .navigation()
                }
                .addText("及")
                .addSpanClickTxt("《$marketName" + "会员服务协议》", Color.parseColor("#FF1010")) {
                    // The mall's agreement URL embeds id through a string template, so a null id
                    // becomes the literal text "null" in the query.
                    ARouter
                        .getInstance()
                        .build("/common/BaseWebActivity")
                        .withString(
                            "WEB_URL",
                            "http://outer.shop.example/#/agreement?id=$id"
                        )
                        .navigation()
                }
        }

        user_name.text = userInfo?.account
        // With no user or no mobile, phoneReSet is given an empty string.
        user_mobile.text = AppUtil.phoneReSet(userInfo?.mobile ?: "")

        marketLogo?.apply {
            // The mall logo is loaded only when marketLogo is non-null, while the user avatar
            // below is requested even when headerImg is null.
            ImageLoaderManager.getInstance().loadUserProfile(
                BaseApplication.instance!!,
                this,
                mall_icon
            )
        }
        ImageLoaderManager.getInstance().loadUserProfile(
            BaseApplication.instance!!,
            userInfo?.headerImg,
            user_icon
        )
        // Each tap flips isAgreementChecked and swaps the background, so the drawable always
        // matches isAgreementChecked.
        user_ok.setOnClickListener {
            if (!isAgreementChecked) {
                user_ok.setBackgroundResource(R.drawable._selected)
                isAgreementChecked = true
            } else {
                user_ok.setBackgroundResource(R.drawable._selected_weixuan)
                isAgreementChecked = false
            }
        }
        open_ok.setOnClickListener {
            if (isAgreementChecked) {
                // Without user info an empty id is passed; the dialog closes right after the
                // listener returns.
                mImpListener.userOpen(userInfo?.id ?: "")
                dismiss()
            } else {
                // The dialog stays open so the user can tick the box and tap again.
                BoxLifeToast.info("请勾选同意再进行开通")
            }
        }
    }
}
