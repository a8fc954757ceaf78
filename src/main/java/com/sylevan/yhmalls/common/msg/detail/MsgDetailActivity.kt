/*
 * Lists the messages of one base type for one other id. initView reads the "baseType", "title" and
 * "otherId" extras into fields and wires the RecyclerView to SysMsgAdapter. loadData then queries
 * HomeMsgVM with those fields, so it expects initView to have run first. Results reach
 * msgListObserver, which switches the MultiStateView between its empty and content states.
 * Child-view clicks inside a row remove that row from the adapter.
 */
package com.sylevan.yhmalls.common.msg.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.bean.SysMsgBean
import com.sylevan.yhmalls.common.msg.HomeMsgVM
import com.sylevan.yhmalls.common.msg.adapter.SysMsgAdapter

class MsgDetailActivity : BaseActivity() {
    lateinit var sysMsgAdapter: SysMsgAdapter
    /**
     * Base type of the messages, taken from the "baseType" extra in initView and sent with every
     * list request.
     */
    var type = 0
    var mOtherId = ""

    val homeMsgVM = HomeMsgVM()

    override fun contentViewId(): Int {
        return R.layout.common_activity_msg_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))

        // The !! throws when the intent has no extras at all, while a missing key yields getInt's
        // default of 0.
        type = intent.extras?.getInt("baseType")!!
        val title = intent.extras?.getString("title")
        mOtherId = intent.extras?.getString("otherId", "").toString()

        findViewById<TextView>(R.id.tv_title).text = title
        sysMsgAdapter = SysMsgAdapter(null)
        findViewById<RecyclerView>(R.id.rv_sys_msg).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_sys_msg).adapter = sysMsgAdapter
        sysMsgAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as SysMsgBean
            // Clicks outside the item's click area remove the message
            if (view.id != R.id.ll_click) {
                showLoading()
                adapter.remove(position)
            }
        }

    }

    /**
     * A list of size 0 selects EMPTY and any other list selects CONTENT, for example 3 items give
     * CONTENT, while a null value leaves the current state unchanged.
     */
    val msgListObserver = object : ResponseObserver<List<SysMsgBean>>() {
        override fun value(value: List<SysMsgBean>?) {
            value?.let {
                if (it.size == 0) {
                    findViewById<MultiStateView>(R.id.state_view).setViewState(MultiStateView.ViewState.EMPTY)
                } else {
                    findViewById<MultiStateView>(R.id.state_view).setViewState(MultiStateView.ViewState.CONTENT)
                }

            }
        }

        override fun onCompleted() {

        }
    }

    val delObserve = object : ResponseObserver<Any>() {

        override fun onCompleted() {
            closeLoading()
        }
    }


    override fun loadData() {
        // Reads type and mOtherId, so the values come from initView and a request made before it
        // would send 0 and an empty id.
        homeMsgVM.getMsgListForBrandOrMarket(type, 0, mOtherId).observe(this, msgListObserver)
    }

    override fun onClickEvent(view: View) {
        if (view.id == R.id.header_left) finish()
    }
}
