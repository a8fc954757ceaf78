/*
 * Lets the user toggle notifications for one message type and clear that type's messages. The type
 * is read from the launching intent in initView, and loadData then fetches the saved flags and
 * sets the switch from activeMsg when the type is 1, otherwise from scoreMsg. Tapping the switch
 * sends its new state together with the type and the user id. The clear action sends a one-entry
 * list built from the type; on completion a toast shows, the list empties and the screen closes a
 * second later.
 */
package com.sylevan.yhmalls.common.msg

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.bean.DelGroupMsgBean
import com.sylevan.yhmalls.common.bean.MsgIsTipBean
import com.sylevan.yhmalls.common.bean.MsgList
import com.sylevan.yhmalls.common.bean.UidBean

class SysSettingActivity : BaseActivity() {

    var type: Int = -1
    val homeMsgVM = HomeMsgVM()
    val list: MutableList<MsgList> = mutableListOf()
    private val delMsgObserver = DelMsgObserver(this)
    var mActiveMsg = 0

    override fun contentViewId(): Int {
        return R.layout.activity_sys_setting
    }


    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "设置"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_clear_msg).setOnClickListener(this)
        findViewById<Switch>(R.id.switch_off_on).setOnClickListener(this)

        // Throws if the intent carries no extras at all; with extras but no such key, type becomes
        // -1.
        type = intent.extras?.getInt("sys_msg_type", -1)!!

        // Only the type field is filled in; this one-entry list is what the clear action sends.
        list.add(MsgList("", "", "", type, "", 0, "", 0, 0, false))
    }

    override fun loadData() {
        homeMsgVM.activeMsgDetail().observe(this, activeMsgObserve)
    }

    val activeMsgObserve: ResponseObserver<MsgIsTipBean> = object : ResponseObserver<MsgIsTipBean>() {
        override fun value(value: MsgIsTipBean?) {
            if (null != value) {
                // A value other than 0 or 1 leaves the switch in its current state.
                if (type == 1) {
                    if (value.activeMsg == 0) findViewById<Switch>(R.id.switch_off_on).isChecked = false
                    else if (value.activeMsg == 1) findViewById<Switch>(R.id.switch_off_on).isChecked = true
                } else {
                    if (value.scoreMsg == 0) findViewById<Switch>(R.id.switch_off_on).isChecked = false
                    else if (value.scoreMsg == 1) findViewById<Switch>(R.id.switch_off_on).isChecked = true
                }
            }
        }
    }

    private fun saveActiveMsgSwitch() {
        homeMsgVM.updateActiveMsg(UidBean(mActiveMsg, type, AppUtil.getUserId() ?: "")).observe(this, upDateActiveMsgObserve)
    }

    val upDateActiveMsgObserve: ResponseObserver<Any> = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {

        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {

            R.id.header_left -> {
                finish()

            }
            R.id.tv_clear_msg -> {
                showLoading()
                homeMsgVM.delMsg(DelGroupMsgBean(list)).observe(this, delMsgObserver)
            }

            R.id.switch_off_on -> {
                // The switch has already toggled itself when the click arrives, so isChecked holds
                // the new state the user chose.
                if (findViewById<Switch>(R.id.switch_off_on).isChecked) {
                    mActiveMsg = 1
                } else {
                    mActiveMsg = 0
                }
                saveActiveMsgSwitch()
            }
        }
    }

    /**
     * Kept in a field and tied to the activity so onCompleted can reach its list and views; it
     * also closes the loading dialog opened in onClickEvent.
     */
    private class DelMsgObserver(private val activity: SysSettingActivity) : ResponseObserver<Any>() {
        override fun onCompleted() {
            activity.toastSuccess("清空成功")
            activity.closeLoading()
            activity.list.clear()
            // Waits 1000 ms so the success toast can be seen before the screen closes.
            activity.findViewById<TextView>(R.id.tv_clear_msg).postDelayed(object : Runnable {
                override fun run() {
                    activity.finish()
                }
            }, 1000)
        }
    }
}
