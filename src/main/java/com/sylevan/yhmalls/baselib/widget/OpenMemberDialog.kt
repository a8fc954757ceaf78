/*
 * Shows a bottom dialog that invites the user to join a mall's membership. It fills the layout
 * with the mall name and image, the current user's name, masked phone and avatar, and lists the
 * mall's rights from the agreement bean. Two clickable agreement links each open a web page
 * through ARouter. The tick view flips isAgreementChecked, and the confirm button reads that flag:
 * when set it passes the user id to the listener and dismisses, otherwise it shows a toast. type
 * only changes the phone-request wording and whether the open-info text shows.
 */
package com.sylevan.yhmalls.baselib.widget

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
import com.sylevan.yhmalls.baselib.bean.MallInfo
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.imp.ImpListener
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.baselib.widget.text.SpanTextView

/**
 * 开通会员
 */
class OpenMemberDialog(val ctx: Context, impListener: ImpListener, info: MallInfo,
                       xieyi: XieYiBean, val type: String?) : BottomBaseDialog<OpenMemberDialog>(ctx) {
    var mImpListener = impListener
    /**
     * Starts false for every new dialog, so the user must tap the tick view before confirm does
     * anything but show the toast.
     */
    var isAgreementChecked = false
    var mInfo = info
    val mXieyi = xieyi
    override fun onCreateView(): View {
        // A null root means this call does not apply the layout params of the layout's root
        // element.
        return LayoutInflater.from(BaseApplication.instance)
            .inflate(R.layout.dialog_open_vip, null, false)
    }

    /**
     * Left empty; all binding happens in onViewCreated.
     */
    override fun setUiBeforShow() {

    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // The signature allows a null view; in that case nothing is bound and no listeners are
        // set.
        view?:return
        // May be null. Then the name text is set to null, the phone is masked from an empty
        // string, and confirm passes an empty id.
        val userInfo = AppUtil.getUserInfo()
        val civMallIcon: CircleImageView = view.findViewById(R.id.civ_mall_icon) //头像
        val tvMallName: TextView = view.findViewById(R.id.tv_mall_name) // 商场名称
        val tvUserName: TextView = view.findViewById(R.id.tv_user_name) // 用户名称
        val tvUserMobile: TextView = view.findViewById(R.id.tv_user_mobile)
        val tvOpenOk: TextView  = view.findViewById(R.id.tv_open_ok)
        val tvSpan: SpanTextView  = view.findViewById(R.id.tv_span)
        val tvMallGetUser: TextView = view.findViewById(R.id.tv_mall_get_user)

        val userOk: View = view.findViewById(R.id.v_user_ok)

        val civUserIcon: CircleImageView = view.findViewById(R.id.civ_user_icon)

        val tvOpenInfo: TextView = view.findViewById(R.id.tv_open_info)

        val rcInParking: RecyclerView = view.findViewById<RecyclerView>(R.id.rc_in_parking)
        rcInParking.layoutManager = LinearLayoutManager(BaseApplication.instance, LinearLayoutManager.VERTICAL, false)
        // toMutableList makes a new list, so changes made through the adapter do not touch
        // mXieyi.equitiesMallRes.
        rcInParking.adapter = TextAdapter(mXieyi.equitiesMallRes.toMutableList())

        // With "3", the info text is hidden and the wording says brand news. With "2", it is shown
        // and says mall news. Any other value leaves both views as the layout defines them.
        if (type == "3"){
            tvOpenInfo.visibility = View.GONE
            tvMallGetUser.text = mInfo.name + "申请获取您的手机号,并通过专属客服给您发送品牌最新消息"
        }else if (type == "2") {
            tvMallGetUser.text = mInfo.name + "申请获取您的手机号,并通过专属客服给您发送商场最新消息"
            tvOpenInfo.visibility = View.VISIBLE
        }
        // The order of these calls is the order in the sentence: plain text, platform link, "及",
        // then the mall link. Both links are drawn in the same red.
        tvSpan.addText("授权同意")
            .addSpanClickTxt("《星购平台会员服务协议》", Color.parseColor("#FF1010"),
                object : SpanTextView.OnClickStringListener {
                    override fun onClickString(view: View?) {
                        // Routes to the shared web activity and passes the page address in the
                        // WEB_URL extra.
                        ARouter.getInstance().build("/common/BaseWebActivity")
                            .withString("WEB_URL", "http://outer.mall.example/vipuser.html")
                            .navigation()
                    }
                }
            )
            .addText("及")
            .addSpanClickTxt("《" + "${mInfo.name}会员服务协议》", Color.parseColor("#FF1010"),
                object : SpanTextView.OnClickStringListener {
                    override fun onClickString(view: View?) {
                        // marketId is read when the link is tapped, not when the text is built. So
                        // if mInfo is reassigned later, the link follows the new value, while the
                        // link text keeps the old name.
                        ARouter.getInstance().build("/common/BaseWebActivity")
                            .withString("WEB_URL", "http://outer.mall.example/#/agreement?id=${mInfo.marketId}")
                            .navigation()
                    }
                }
            )
        tvMallName.text = mInfo.name + "邀您加入会员"
        tvUserName.text  = userInfo?.nickName
        tvUserMobile.text = AppUtil.phoneReSet(userInfo?.mobile ?: "")
        // The mall image goes through the same profile-image loader as the user avatar on the next
        // line.
        ImageLoaderManager.getInstance().loadUserProfile(BaseApplication.instance, mInfo?.mainImg, civMallIcon)
        ImageLoaderManager.getInstance().loadUserProfile(BaseApplication.instance, userInfo?.headerImg, civUserIcon)
        // 切换勾选状态
        userOk.setOnClickListener{
            // Each tap flips isAgreementChecked and swaps the background in the same step, so the
            // drawable always matches isAgreementChecked.
            if (!isAgreementChecked){
                userOk.setBackgroundResource(R.drawable._selected)
                isAgreementChecked = true
            }else{
                userOk.setBackgroundResource(R.drawable._selected_weixuan)
                isAgreementChecked = false
            }
        }
        tvOpenOk.setOnClickListener{
            // When ticked, the id (or an empty string) goes to userOpen before dismiss. The
            // labelled return then skips the toast.
            if (isAgreementChecked){
                //同意并开通
                mImpListener.userOpen(userInfo?.id ?: "")
                this.dismiss()
                return@setOnClickListener
            }
            // Reached only while isAgreementChecked is false, so the dialog stays open.
            BoxLifeToast.info("请勾选同意再进行开通")
        }
    }
}
