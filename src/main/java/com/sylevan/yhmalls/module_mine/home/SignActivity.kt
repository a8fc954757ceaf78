/*
 * Shows the user's check-in status: streak, today's and tomorrow's rewards, total points and a
 * flex-wrapped set of per-day entries from MineVM.registrationList. A check-in goes through
 * serverType, which calls MineVM.sign and reloads the list on a true result. signObserve then
 * fills the views and, on every load after the first, shows SignDialog with the day's reward.
 */
package com.sylevan.yhmalls.module_mine.home

import android.os.Bundle
import android.view.View
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpServerType
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.dialog.SignDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.adapter.SignAdapter
import com.sylevan.yhmalls.module_mine.home.bean.SignBean
import kotlinx.android.synthetic.main.activity_sign.*

class SignActivity : BaseActivity(), ImpServerType {
    val mineVM = MineVM()
    val signAdapter = SignAdapter(null, this)
    // Today's reward from the last list response, kept for the dialog's arguments; it is empty
    // when the response has none.
    var mDayScore: String = ""
    // Counts list loads so the dialog is held back on the first one. Trace: the first load moves 1
    // to 2 with no dialog; each later load finds 2, shows the dialog, resets to 1, then is bumped
    // back to 2.
    var registrationLoadCount: Int = 1
    override fun contentViewId(): Int = R.layout.activity_sign

    override fun initView(savedInstanceState: Bundle?) {
        iv_left_close.setOnClickListener {
            finish()
        }

        tv_detail.setOnClickListener(ClickProxy(this))
        //修饰我们的列表的整体样式
        val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
            //主轴的方向，按照什么方向摆放Item项
            flexDirection = FlexDirection.ROW
            //设置item是否允许换行
            flexWrap = FlexWrap.WRAP
            //在主轴上面的每个Item项目的停靠方位  用来对齐item的
            justifyContent = JustifyContent.SPACE_AROUND
        }
        rv_sign_list.apply {
            layoutManager = flexboxLayoutManager
            adapter = signAdapter
        }

        // With no stored user, the avatar and nickname keep their layout defaults.
        AppUtil.getUserInfo()?.let {
            ImageLoaderManager.getInstance().loadUserProfile(this, it.headerImg, civ_user_icon)
            tv_nickname.text = it.nickName
        }
    }

    override fun loadData() {
        mineVM.registrationList().observe(this, signObserve)
    }

    override fun onClickEvent(view: View) {
        // Only the detail text opens the points history; any other view id is ignored.
        if (view.id != R.id.tv_detail) {
            return
        }
        startActivity(SignPointDetailActivity::class.java)
    }

    val signObserve = object : ResponseObserver<SignBean>() {
        override fun value(value: SignBean?) {
            value?.let {
                // A null dayScore becomes an empty string, so the label reads "+乐乐币" instead of
                // containing null.
                mDayScore = it.dayScore ?: ""
                tv_sign_get_point.text = "+${mDayScore}乐乐币"
                tv_sign_day.text = "(已连续签到 ${it.registrationDay} 天)"
                tv_tomorrow.text = "明日签到可获得${it.registrationScore ?: ""}乐乐币"
                tv_total_point.text = "${it.score}乐乐币"
                signAdapter.setNewData(it.registrationRes)
                if (registrationLoadCount == 2) {
                    val dialog = SignDialog()
                    val bundle = Bundle()
                    bundle.putString("dayScore", mDayScore)
                    dialog.arguments = bundle
                    dialog.show(supportFragmentManager, "sign_dialog")
                    registrationLoadCount = 1
                }
                registrationLoadCount += 1
            }
        }
    }

    override fun serverType(name: String) {
        // A true result reloads the list, which shows the reward dialog through registrationLoadCount.
        mineVM.sign(name).observe(this, goSignObserver)
    }

    val goSignObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            // The sign result must be a Boolean, because a null or another type makes this cast
            // throw; false leaves the screen unchanged.
            val data = value as Boolean
            if (data) {
                loadData()
            }
        }
    }
}
