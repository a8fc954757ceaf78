/*
 * Shows the member messages of one brand or merchant, chosen by intent extras. initView sets up
 * the header, pull-to-refresh and a SysMsgAdapter list. loadData asks MallVIPVM for the messages,
 * and msgObserver fills the adapter and switches msv_msg between the empty and content states.
 * Tapping a row opens a detail screen by the message id.
 */
package com.sylevan.yhmalls.module_vip.msg

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.mall.MallVIPVM
import com.sylevan.yhmalls.module_vip.mall.bean.VipMsgBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.vip_activity_vip_msg.*

class VipMsgActivity : BaseActivity() {

    private val mMallVIPVM = MallVIPVM()
    private lateinit var sysMsgAdapter: SysMsgAdapter
    var mOtherId = "" //品牌id或者商户id
    var baseType = 0 //1 表示品牌

    override fun contentViewId(): Int {
        return R.layout.vip_activity_vip_msg
    }

    override fun initView(savedInstanceState: Bundle?) {
        header_msg.visibility = View.INVISIBLE
        header_left.setOnClickListener(ClickProxy(this))
        tv_title.text = "会员消息"
        // A missing key gives an empty id and type 0, and loadData passes both values on to the
        // view model.
        mOtherId = intent?.extras?.getString("otherId","")!!
        baseType = intent?.extras?.getInt("baseType",0)!!
        // Only pull-to-refresh is enabled, and every request passes the same fixed 1, so nothing
        // loads more rows.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                loadData()
                smartRefreshLayout.finishRefresh()
            }
        })

        rv_msg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        sysMsgAdapter = SysMsgAdapter(null)
        rv_msg.adapter = sysMsgAdapter
        sysMsgAdapter.setOnItemClickListener { adapter, view, position ->
            var bean = adapter!!.getItem(position) as VipMsgBean
            // Routes through ARouter, passing the tapped message's id as noticeId.
            ARouter.getInstance().build("/common/ClickMsgDetailActivity")
                    .withString("noticeId",bean.id)
                    .navigation()
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()

        }
    }

    override fun loadData() {
        // Observes the result with msgObserver, bound to this activity's lifecycle.
        mMallVIPVM.getMsgListForBrandOrMarket(baseType,1,mOtherId).observe(this@VipMsgActivity,msgObserver)
    }
    val msgObserver = object : ResponseObserver<List<VipMsgBean>>(){
        override fun value(value: List<VipMsgBean>?) {
            value?.let {
                // A null value is skipped. An empty list shows EMPTY and leaves the adapter data
                // as it was. Any other size replaces the list and shows CONTENT.
                when(it.size){
                    0->{
                        msv_msg.setViewState(MultiStateView.ViewState.EMPTY)
                    }
                    else->{
                        sysMsgAdapter.setNewData(it)
                        msv_msg.setViewState(MultiStateView.ViewState.CONTENT)
                    }
                }
            }
        }
    }
}
