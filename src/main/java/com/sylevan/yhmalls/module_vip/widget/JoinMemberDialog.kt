/*
 * A bottom dialog asks the user to join a mall's membership. It shows the mall logo and name, the
 * user's account, masked mobile number and avatar, and the member benefits from xieyi. The confirm
 * button calls ImpListener.userOpen with the user id, but only after the agreement mark has been
 * toggled on. Otherwise it shows a toast and stays open. A null marketName leaves the invitation
 * and agreement texts unset.
 */
package com.sylevan.yhmalls.module_vip.widget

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

/**
 * xieyi supplies the benefit list and the privacy document's title and URL, and marketName and
 * marketLogo may be null.
 */
class JoinMemberDialog(
    val ctx: Context,
    impListener: ImpListener,
    val xieyi: XieYiBean, var marketName:String?, var marketLogo:String?,var id:String?
) :
    BottomBaseDialog<JoinMemberDialog>(ctx) {

    var mImpListener: ImpListener

    init {
        mImpListener = impListener
    }


    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance)
            .inflate(R.layout.dialog_open_vip, null, false)
    }

    /**
     * This starts false for each dialog. The userOk click flips it, and the tvOpenOk click reads
     * it.
     */
    var isAgreementChecked = false
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view);
        // With no view, no listeners are set, so neither button does anything.
        if (view==null)
            return
        // userInfo may be null. Then the texts receive null or empty values, and the id sent on
        // confirm falls back to an empty string.
        val userInfo = AppUtil.getUserInfo()

        val civMallIcon: CircleImageView = view.findViewById<CircleImageView>(R.id.civ_mall_icon)
        val tvMallName: TextView = view.findViewById<TextView>(R.id.tv_mall_name)
        val tvUserName: TextView = view.findViewById<TextView>(R.id.tv_user_name)
        val tvUserMobile: TextView = view.findViewById<TextView>(R.id.tv_user_mobile)
        val tvOpenOk: TextView = view.findViewById<TextView>(R.id.tv_open_ok)
        val tvSpan: SpanTextView = view.findViewById<SpanTextView>(R.id.tv_span)
        val tvMallGetUser: TextView = view.findViewById<TextView>(R.id.tv_mall_get_user)
        val userOk=view.findViewById<View>(R.id.v_user_ok)
        val civUserIcon: CircleImageView = view.findViewById<CircleImageView>(R.id.civ_user_icon)
        //会员权益
        val rcInParking=view.findViewById<RecyclerView>(R.id.rc_in_parking)
        rcInParking.layoutManager = LinearLayoutManager(BaseApplication.instance,RecyclerView.VERTICAL,false)
        // toMutableList copies equitiesMallRes, so the adapter holds its own list.
        val adapter = TextAdapter(xieyi.equitiesMallRes.toMutableList())
        rcInParking.adapter = adapter

        // If marketName is null, the mall-name, phone-request and agreement-link texts keep their
        // layout defaults.
        if(marketName!=null){
            tvMallName.text = "${marketName}邀您加入会员"
            tvMallGetUser.text = "${marketName}申请获取您的手机号,并通过专属客服给您发送商场最新消息"
            tvSpan.run {
                addText("授权同意")
                    .addSpanClickTxt("《云享汇平台会员服务协议》", Color.parseColor("#FF1010"),object : SpanTextView.OnClickStringListener {
                        override fun onClickString(widget: View?) {
                            // The first link opens a fixed page in BaseWebActivity, passed under
                            // the "WEB_URL" key.
                            ARouter.getInstance().build("/common/BaseWebActivity")
                                .withString(
                                    "WEB_URL",
                                    "http://outer.shop-host.example/vipuser.html"
                                )
                                .navigation()
                        }
                    })
                    .addText("及")
                    .addSpanClickTxt("《${xieyi.membersPrivacyName}》", Color.parseColor("#FF1010"),object : SpanTextView.OnClickStringListener {
                        override fun onClickString(widget: View?) {
                            // The second link uses membersPrivacyKey as the URL, and the string
                            // template turns a null key into the text "null".
                            ARouter.getInstance().build("/common/BaseWebActivity")
                                .withString(
                                    "WEB_URL",
                                    "${xieyi.membersPrivacyKey}"
                                )
                                .navigation()
                        }
                    })
            }
        }

        tvUserName.text = userInfo?.account
        //手机号打星
        val mobile = userInfo?.mobile?:""
        // A missing mobile number is passed as an empty string, not null.
        tvUserMobile.text = AppUtil.phoneReSet(mobile)
        // Without a logo the mall icon is left unloaded, while the user avatar is requested even
        // when headerImg is null.
        if(marketLogo!=null){
            ImageLoaderManager.getInstance().loadUserProfile(BaseApplication.instance,marketLogo,civMallIcon)
        }
        ImageLoaderManager.getInstance().loadUserProfile(BaseApplication.instance,userInfo?.headerImg,civUserIcon)
        userOk.setOnClickListener(object :View.OnClickListener{

            override fun onClick(v: View?) {
                // Each tap flips the state, and the background drawable shows which state is
                // current.
                if(!isAgreementChecked){
                    userOk.setBackgroundResource(R.drawable._selected)
                    isAgreementChecked = true
                }else{
                    userOk.setBackgroundResource(R.drawable._selected_weixuan)
                    isAgreementChecked = false
                }

            }
        })
        tvOpenOk.setOnClickListener(object :View.OnClickListener{

            override fun onClick(v: View?) {
                // Only a checked agreement reaches userOpen, and the dialog closes right after
                // that call.
                if(isAgreementChecked) {
                    mImpListener.userOpen(userInfo?.id?:"")
                    dismiss()
                }else{
                    BoxLifeToast.info("请勾选同意再进行开通")
                }

            }
        })
    }

    override fun setUiBeforShow() {
    }
}
