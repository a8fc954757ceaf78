/*
 * Shows the user's message groups in a list and lets them pin, open, mark or delete them through
 * HomeMsgVM. Pin and mark requests reload the list through myLoadData when they answer. onResume
 * and pull-to-refresh also reload, and msgObserver then replaces the adapter data. A normal row
 * tap marks the row's type and opens SystemMsgActivity. Manage mode is entered when
 * MsgManageActivity returns result code 996 and left with the back button; while it is on, row
 * taps only select rows. selectedMsgs and each row's isSelected flag are the shared selection
 * state that delete requests send.
 */
package com.sylevan.yhmalls.common.msg

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.bean.DelGroupMsgBean
import com.sylevan.yhmalls.common.bean.MsgList
import com.sylevan.yhmalls.common.msg.adapter.HomeMsgAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_home_msg.*

@Route(path = "/common/HomeMsgActivity")
class HomeMsgActivity : BaseActivity() {
    //是否开启管理模式
    var isManageMode = false

    override fun contentViewId() = R.layout.activity_home_msg

    override fun isHoldStatusBar() = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //深色文字颜色
        setGrayStatusBarTxtColor(true)

        // The ids wired here are the ones onClickEvent handles; header_right and tv_title go
        // through ClickProxy, the other three use the activity directly.
        header_left.setOnClickListener(this)
        header_right.setOnClickListener(ClickProxy(this))
        tv_title.setOnClickListener(ClickProxy(this))
        tv_header_right.setOnClickListener(this)
        tv_del_action_msg.setOnClickListener(this)

        // The select-all button stays hidden until onActivityResult turns manage mode on.
        tv_header_right.visibility = View.GONE
        tv_title.text = "消息"

        header_right.setImageResource(R.drawable.ic_black_setting)
        // Only pull-to-refresh is used, so onLoadMore just closes its own indicator.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                myLoadData()
                // The spinner is stopped right after the request starts, before the data arrives.
                smartRefreshLayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                smartRefreshLayout.finishLoadMore()
            }
        })

        rcv_msg.apply {
            layoutManager = LinearLayoutManager(this@HomeMsgActivity, RecyclerView.VERTICAL, false)
            // The adapter starts with no data; msgObserver fills it on the first load.
            homeMsgAdapter = HomeMsgAdapter(null)
            // The adapter reads this flag when it binds rows, so it must match isManageMode before
            // the first bind and after every change of manage mode.
            homeMsgAdapter.setSelectMode(isManageMode)
            adapter = homeMsgAdapter
            homeMsgAdapter.setOnItemChildClickListener { adapter, view, position ->
                val msgList = adapter.getItem(position) as MsgList
                when (view.id) {
                    R.id.tv_top -> {
                        // Toggles the pin: a row with messageTop 1 sends "2", and any other value
                        // sends "1". A null businessId is sent as "". topMsgObserver then reloads,
                        // so the row's new state comes from the server.
                        if (msgList.messageTop == 1) {
                            homeMsgVM.topMsg(msgList.businessId ?: "", msgList.mesageType.toString(), "2").observe(
                                this@HomeMsgActivity, topMsgObserver
                            )
                        } else {
                            homeMsgVM.topMsg(msgList.businessId ?: "", msgList.mesageType.toString(), "1").observe(
                                this@HomeMsgActivity, topMsgObserver
                            )
                        }
                    }
                    R.id.rl_msg_root -> {
                        // In manage mode a tap only toggles selection. selectedMsgs and isSelected
                        // must change together so the delete request matches what is shown.
                        if (isManageMode) {
                            if (msgList.isSelected) {
                                selectedMsgs.remove(msgList)
                                msgList.isSelected = false
                                homeMsgAdapter.notifyItemChanged(position)
                            } else {
                                selectedMsgs.add(msgList)
                                msgList.isSelected = true
                                homeMsgAdapter.notifyItemChanged(position)
                            }
                        } else {
                            // The type is marked before navigating. The list shows the change on
                            // the reload from readAllMsgObserver or from onResume.
                            readAllMsg(msgList.mesageType.toString())
                            // Only types 1, 2, 6 and 7 open SystemMsgActivity, each with its own
                            // title and the type as baseType; any other type is only marked.
                            when (msgList.mesageType) {
                                1 -> {
                                    val bundle = Bundle()
                                    bundle.putInt("baseType", msgList.mesageType)
                                    bundle.putString("title", "系统消息")
                                    startActivity(bundle, SystemMsgActivity::class.java)
                                }

                                2 -> {
                                    val bundle = Bundle()
                                    bundle.putInt("baseType", msgList.mesageType)
                                    bundle.putString("title", "交易物流")
                                    startActivity(bundle, SystemMsgActivity::class.java)
                                }
                                6 -> {
                                    val bundle = Bundle()
                                    bundle.putInt("baseType", msgList.mesageType)
                                    bundle.putString("title", "消费消息")
                                    startActivity(bundle, SystemMsgActivity::class.java)
                                }
                                7 -> {
                                    val bundle = Bundle()
                                    bundle.putInt("baseType", msgList.mesageType)
                                    bundle.putString("title", "服务通知")
                                    startActivity(bundle, SystemMsgActivity::class.java)
                                }
                            }
                        }
                    }
                    R.id.tv_isfollow -> {
                        //删除该条消息
                        showLoading()
                        // The delete request carries everything in selectedMsgs, so rows already in
                        // selectedMsgs are sent along with this one.
                        selectedMsgs.add(msgList)
                        homeMsgVM.delMsg(DelGroupMsgBean(selectedMsgs)).observe(this@HomeMsgActivity, delMsgObserver)
                        // The row leaves the adapter at once, before the delete answers.
                        // delMsgObserver reloads only in manage mode, so outside it this local
                        // removal is what the user sees.
                        adapter.remove(position)
                    }
                }
            }
        }
    }

    // Assigned in initView; clicks and msgObserver use it, so initView must run before any load
    // result arrives.
    lateinit var homeMsgAdapter: HomeMsgAdapter

    // One HomeMsgVM per activity object; every request this screen makes goes through it.
    val homeMsgVM = HomeMsgVM()

     // Holds the same MsgList objects the adapter shows, so membership here and each row's
     // isSelected can be kept in step. It is emptied on a non-empty reload, after a delete
     // completes, and when manage mode ends.
     val selectedMsgs = mutableListOf<MsgList>()

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                // Outside manage mode, back closes the screen. Inside it, back undoes what
                // onActivityResult set and also clears every isSelected flag and selectedMsgs, so
                // no old selection reaches a later delete.
                if (!isManageMode) {
                    finish()
                } else {
                    tv_del_action_msg.visibility = View.GONE
                    tv_header_right.visibility = View.GONE
                    tv_title.text = "消息"
                    // Puts back the title icon that onActivityResult removed.
                    tv_title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_msg_clear, 0)
                    isManageMode = false
                    homeMsgAdapter.setSelectMode(false)
                    homeMsgAdapter.data.forEach {
                        it.isSelected = false
                    }
                    selectedMsgs.clear()
                    header_right.visibility = View.VISIBLE
                    homeMsgAdapter.notifyDataSetChanged()
                }
            }
            R.id.tv_title -> {
                //清除所有
                readAllMsg("")
            }
            R.id.header_right -> {
                //管理
                startActivityForResult(Intent(this,MsgManageActivity::class.java),996)
            }
            R.id.tv_header_right -> {
                //全选
                homeMsgAdapter.data.forEach {
                    it.isSelected = true
                }
                homeMsgAdapter.notifyDataSetChanged()
                // Clearing before addAll keeps each row in the list once. For example, with 2 of 5
                // rows already selected, the list ends with 5 entries, not 7.
                selectedMsgs.clear()
                selectedMsgs.addAll(homeMsgAdapter.data)
            }
            R.id.tv_del_action_msg -> {
                //移除所选项目
                homeMsgVM.delMsg(DelGroupMsgBean(selectedMsgs)).observe(this@HomeMsgActivity, delMsgObserver)
            }
        }
    }
    // Closes the loading view that tv_isfollow opened and empties the selection. In manage mode,
    // autoRefresh fires the refresh listener, which calls myLoadData.
    private val delMsgObserver = object : ResponseObserver<Any>() {
        override fun onCompleted() {
            closeLoading()
            selectedMsgs.clear()
            if (isManageMode) {
                smartRefreshLayout.autoRefresh()
            }
        }
    }
    // Both this observer and topMsgObserver only reload the list when a value arrives; their
    // onCompleted adds nothing to the base.
    private val readAllMsgObserver = object : ResponseObserver<Any>() {

        override fun value(value: Any?) {
            myLoadData()
        }

        override fun onCompleted() {
            super.onCompleted()
        }

    }
    private val topMsgObserver = object : ResponseObserver<Any>() {

        override fun value(value: Any?) {
            myLoadData()
        }

        override fun onCompleted() {
            super.onCompleted()
        }
    }

    private fun myLoadData() {
        // Each call asks the VM for a new request and observes the returned LiveData with the
        // shared msgObserver, so results from overlapping loads all reach the same handler.
        homeMsgVM.getUserAllMsg().observe(this@HomeMsgActivity, msgObserver)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen comes back to the front, for example on return from
        // SystemMsgActivity.
        myLoadData()
    }

    val msgObserver = object : ResponseObserver<List<MsgList>>() {
        override fun value(value: List<MsgList>?) {
            // A null value is ignored. An empty list shows the EMPTY view without replacing the
            // adapter data or clearing selectedMsgs. A non-empty list clears selectedMsgs first
            // because setNewData swaps in new row objects.
            value?.let {
                if (it.isEmpty())
                    msv_msg.setViewState(MultiStateView.ViewState.EMPTY)
                else {
                    selectedMsgs.clear()
                    homeMsgAdapter.setNewData(it)
                    msv_msg.setViewState(MultiStateView.ViewState.CONTENT)
                }
            }
        }

        override fun handleError(code: String, msg: String) {
            msv_msg.setViewState(MultiStateView.ViewState.ERROR)
            // The toast shows the message with the code in brackets: msg "busy" with code "503"
            // gives "busy(503)".
            toastError("$msg($code)")
        }

        override fun netError(msg: String) {
            // Network failures carry no code, so only the message is shown.
            msv_msg.setViewState(MultiStateView.ViewState.ERROR)
            toastError(msg)
        }
    }


    private fun readAllMsg(messageType: String) {
        // The type arrives as text, as row taps build it with mesageType.toString(): type 2 is
        // sent as "2".
        homeMsgVM.clearAllMsg(messageType).observe(this@HomeMsgActivity, readAllMsgObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is compared with 996, the same number used as the request code when
        // MsgManageActivity is started. This branch turns manage mode on: it shows the delete and
        // select-all buttons, hides settings, drops the title icon and redraws every row so it
        // binds in select mode.
        if (resultCode == 996){
            isManageMode=true
            tv_del_action_msg.visibility = View.VISIBLE
            tv_header_right.visibility = View.VISIBLE
            header_right.visibility = View.GONE
            tv_header_right.text = "全选"
            tv_title.text = "会话管理"
            tv_title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            homeMsgAdapter.setSelectMode(isManageMode)
            homeMsgAdapter.notifyDataSetChanged()
        }
    }
}
