/*
 * Shows one paged list of messages whose kind comes from the launching intent's baseType: kinds 1
 * and 6 use the system message adapter, 2 the trade message adapter and 7 the service message
 * adapter. initView picks the adapter and the row-click handling once. myLoadData then sends the
 * request for that kind with the current page, and the matching response observer replaces the
 * list (page 1) or appends to it, switches the state view between empty and content, and ends the
 * refresh or load-more animation. mPage and mesageDetailType are shared state: refresh, onResume
 * and the two filter rows reset mPage to 1, load-more increments it, and a failed system or
 * service request steps it back.
 */
package com.sylevan.yhmalls.common.msg

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.bean.Record
import com.sylevan.yhmalls.common.bean.ServiceMessageResult
import com.sylevan.yhmalls.common.bean.ServiceRecord
import com.sylevan.yhmalls.common.bean.SysMsgBean
import com.sylevan.yhmalls.common.bean.SysMsgManageBean
import com.sylevan.yhmalls.common.msg.adapter.OrderMsgAdapter
import com.sylevan.yhmalls.common.msg.adapter.ServiceMsgAdapter
import com.sylevan.yhmalls.common.msg.adapter.SysMsgAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.yanzhenjie.permission.AndPermission

class SystemMsgActivity : BaseActivity() {
    //分页加载

    var mPage = 1
    /**
     * Sub-category for kinds 1 and 6. 0 asks for the unfiltered list, and the point-change and
     * account-help rows set 1 and 2. No other value sends a request in myLoadData.
     */
    var mesageDetailType = 0
    /**
     * Message kind read from the intent in initView. It selects the adapter, the request and the
     * observer, so only the adapter for this kind is assigned.
     */
    var type = 0
    val homeMsgVM: HomeMsgVM = HomeMsgVM()
    /**
     * Page count taken from the pages field of the last list response; every list observer writes
     * it.
     */
    var mTotalPage = 0
    /**
     * initView assigns only one of these three adapters, chosen by type.
     */
    lateinit var orderMsgAdapter: OrderMsgAdapter
    lateinit var serviceMsgAdapter: ServiceMsgAdapter
    lateinit var sysMsgAdapter: SysMsgAdapter


    override fun contentViewId(): Int {
        return R.layout.common_activity_system_msg
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.header_right).setOnClickListener(ClickProxy(this))

        // getInt gives 0 when the baseType key is absent, and 0 matches no branch here or in
        // myLoadData, so no adapter or request would follow.
        type = intent.extras?.getInt("baseType")!!
        findViewById<TextView>(R.id.tv_title).text = intent.extras?.getString("title")
        // Both callbacks go through myLoadData, so each request follows type and, for kinds 1 and
        // 6, the current mesageDetailType.
        findViewById<SmartRefreshLayout>(R.id.sfl_re_sys).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener { //分页加载
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                myLoadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // If this page fails, failed() in the system and service observers undoes the
                // increment, so the next load-more asks for the same page again.
                mPage++
                myLoadData()
            }
        })
        findViewById<RecyclerView>(R.id.rv_sys_msg).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


        when (type) {
            //系统消息 积分详细 推荐详情
            1, 6 ->{
                // Only kinds 1 and 6 show the settings button. Kinds 2 and 7 hide it with
                // INVISIBLE, so it keeps its space in the header.
                findViewById<ImageView>(R.id.header_right).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_point_change).setOnClickListener(ClickProxy(this))
                findViewById<LinearLayout>(R.id.ll_account_help).setOnClickListener(ClickProxy(this))
                findViewById<ImageView>(R.id.header_right).setImageResource(R.drawable.ic_black_setting)
                // 12dp on every side, converted to pixels for the screen density.
                findViewById<ImageView>(R.id.header_right).setPadding(
                    ScreenUtil.dip2px(this, 12f),
                    ScreenUtil.dip2px(this, 12f),
                    ScreenUtil.dip2px(this, 12f),
                    ScreenUtil.dip2px(this, 12f)
                )
                // Starts empty. sysObserver fills it when the first response arrives.
                sysMsgAdapter = SysMsgAdapter(null)
                findViewById<RecyclerView>(R.id.rv_sys_msg).adapter = sysMsgAdapter
                sysMsgAdapter.setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.ll_click -> {

                        }
                        R.id.tv_call_server -> {
                            //拨打客服电话
                            val clientServer = AppUtil.getClientServer()
                            // Nothing happens when no client service number is available.
                            // Otherwise the dial happens only after CALL_PHONE is granted at
                            // runtime, and a denial shows an error toast.
                            if (clientServer != null) {
                                AndPermission.with(this)
                                    .runtime()
                                    .permission("android.permission.CALL_PHONE")
                                    .onDenied {
                                        BoxLifeToast.error("申请打电话权限失败")
                                    }
                                    .onGranted {
                                        AppUtil.dial(clientServer)
                                    }
                                    .start()
                            }
                        }
                    }
                }
            }
            2 -> {
                findViewById<ImageView>(R.id.header_right).visibility=View.INVISIBLE
                //交易 消息适配器
                orderMsgAdapter = OrderMsgAdapter(null)
                findViewById<RecyclerView>(R.id.rv_sys_msg).adapter = orderMsgAdapter
                orderMsgAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val data = adapter.getItem(position) as Record
                    when (view.id) {
                        R.id.ll_item_jump -> {
                            BoxLifeToast.info("请到订单详情查看")
                        }
                        R.id.tv_is_del -> {

                            showLoading()
                            // The row leaves the list right after the request is sent. delObserve
                            // only closes the loading indicator when the request finishes.
                            homeMsgVM.delDealMsg(data.id)
                                .observe(this, delObserve)
                            adapter.remove(position)

                        }
                    }
                }

            }
            7 -> {
                findViewById<ImageView>(R.id.header_right).visibility=View.INVISIBLE

                serviceMsgAdapter =   ServiceMsgAdapter(null)
                findViewById<RecyclerView>(R.id.rv_sys_msg).adapter =  serviceMsgAdapter
                serviceMsgAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val data = adapter.getItem(position) as ServiceRecord
                    when (view.id) {
                        // Opens the /mine/OpenBillActivity route with isBillSuccess set to true.
                        // The tapped record is not passed along.
                        R.id.ll_item_service -> {
                            //跳转开单页面
                            ARouter.getInstance().build("/mine/OpenBillActivity").withBoolean("isBillSuccess",true).navigation()

                        }
                        R.id.tv_is_del -> {

                            showLoading()
                            // Service rows are deleted through the same delDealMsg call and
                            // delObserve as trade rows.
                            homeMsgVM.delDealMsg(data.id)
                                .observe(this, delObserve)
                            adapter.remove(position)

                        }
                    }
                }

            }
        }
    }

    /**
     * Handles kind 7 pages. The response's current field, not mPage, decides between replacing and
     * appending. A null value changes nothing.
     */
    val serviceMessageObserve =
        object : ResponseObserver<ServiceMessageResult>() {
            override fun value(value: ServiceMessageResult?) {
                value?.let {
                    mTotalPage = it.pages

                    // Example: a refresh answered with current=1 and 3 records replaces the list
                    // with those 3. A load-more answered with current=2 adds its records after
                    // them.
                    if (it.current == 1) { //第一页
                        if (it.records.isEmpty()) { //res 为空
                            // An empty first page shows the empty state and stops the refresh, and
                            // the adapter keeps its old rows behind it.
                            findViewById<MultiStateView>(R.id.state_view).setViewState(MultiStateView.ViewState.EMPTY)
                            findViewById<SmartRefreshLayout>(R.id.sfl_re_sys).finishRefresh()
                        } else {
                            serviceMsgAdapter.setNewData(it.records)
                            findViewById<MultiStateView>(R.id.state_view).setViewState(MultiStateView.ViewState.CONTENT)
                            findViewById<SmartRefreshLayout>(R.id.sfl_re_sys).finishRefresh()
                        }
                    } else {
                        // An empty later page still switches to content and ends load-more, so the
                        // list stays as it was.
                        serviceMsgAdapter.addData(it.records)
                        findViewById<MultiStateView>(R.id.state_view).setViewState(
                            MultiStateView.ViewState.CONTENT)
                        findViewById<SmartRefreshLayout>(R.id.sfl_re_sys).finishLoadMore()
                    }
                }
            }

            override fun failed() {
                // Example: a failed load-more of page 3 sets mPage back to 2, so the next
                // load-more asks for 3 again. Page 1 is never lowered.
                if (mPage > 1) mPage--
            }
        }
    /**
     * Same replace-or-append rule as serviceMessageObserve, filling sysMsgAdapter for kinds 1 and
     * 6. It serves both the default list and the two filtered lists.
     */
    val sysObserver =
        object : ResponseObserver<SysMsgManageBean>() {
            override fun value(value: SysMsgManageBean?) {
                value?.let {
                    mTotalPage = it.pages

                    if (it.current == 1) { //第一页
                        if (it.records.isEmpty()) { //res 为空
                            findViewById<MultiStateView>(R.id.state_view).setViewState(MultiStateView.ViewState.EMPTY)
                            findViewById<SmartRefreshLayout>(R.id.sfl_re_sys).finishRefresh()
                        } else {
                            sysMsgAdapter.setNewData(it.records)
                            findViewById<MultiStateView>(R.id.state_view).setViewState(MultiStateView.ViewState.CONTENT)
                            findViewById<SmartRefreshLayout>(R.id.sfl_re_sys).finishRefresh()
                        }
                    } else {
                        sysMsgAdapter.addData(it.records)
                        findViewById<MultiStateView>(R.id.state_view).setViewState(
                            MultiStateView.ViewState.CONTENT)
                        findViewById<SmartRefreshLayout>(R.id.sfl_re_sys).finishLoadMore()
                    }
                }
            }

            override fun failed() {
                if (mPage > 1) mPage--
            }
        }
    /**
     * Trade message pages for kind 2, with the same rule keyed on current. Here the state view
     * switches to content before the new rows are appended.
     */
    val orderMsgObserver =
        object : ResponseObserver<SysMsgBean>() {
            override fun value(value: SysMsgBean?) {
                value?.let {
                    mTotalPage = it.pages

                    if (it.current == 1) { //第一页
                        if (it.records.isEmpty()) { //res 为空
                            findViewById<MultiStateView>(R.id.state_view).setViewState(MultiStateView.ViewState.EMPTY)
                            findViewById<SmartRefreshLayout>(R.id.sfl_re_sys).finishRefresh()
                        } else {
                            orderMsgAdapter.setNewData(it.records)
                            findViewById<MultiStateView>(R.id.state_view).setViewState(MultiStateView.ViewState.CONTENT)
                            findViewById<SmartRefreshLayout>(R.id.sfl_re_sys).finishRefresh()
                        }
                    } else {
                        findViewById<MultiStateView>(R.id.state_view).setViewState(
                            MultiStateView.ViewState.CONTENT)
                        orderMsgAdapter.addData(it.records)
                        findViewById<SmartRefreshLayout>(R.id.sfl_re_sys).finishLoadMore()
                    }
                }
            }

            // The empty override replaces whatever the base observer does on completion.
            override fun onCompleted() {

            }
        }
    /**
     * Shared by trade and service deletions. It closes the loading shown before the delete call
     * and does nothing with the returned value.
     */
    val delObserve =
        object : ResponseObserver<Any>() {
            override fun onCompleted() {
                closeLoading()
            }
        }


    /**
     * Every resume reloads, including the return from the settings screen. It reloads from page 1,
     * replacing the list.
     */
    override fun onResume() {
        super.onResume()
        // mesageDetailType is not reset, so a resumed kind 1 or 6 screen reloads the last chosen
        // filter.
        mPage = 1
        myLoadData()
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.header_right -> {
                val bundle = Bundle()
                // The settings screen gets the current kind under sys_msg_type.
                bundle.putInt("sys_msg_type", type)
                startActivity(bundle, SysSettingActivity::class.java)
            }

            //积分变更
            R.id.ll_point_change -> {
                // The chosen detail type stays set, so later refreshes and load-more in myLoadData
                // keep asking for this category. The request starts again from page 1.
                mesageDetailType = 1
                mPage = 1
                // This is the same request that myLoadData sends for mesageDetailType 1, but
                // issued directly rather than through myLoadData.
                homeMsgVM.getSysMessageList(mesageDetailType,type,mPage,10).observe(this,sysObserver)
            }
            R.id.ll_account_help -> {
                // Account help works like point change, with filter value 2.
                mesageDetailType = 2
                mPage = 1
                homeMsgVM.getSysMessageList(mesageDetailType,type,mPage,10).observe(this,sysObserver)
            }
        }
    }

    /**
     * Each call issues a new request for the current type and mPage and observes it with the
     * matching observer, bound to this activity's lifecycle.
     */
    fun myLoadData() {

        when (type) {
            //系统消息 积分详细 推荐详情
            1, 6 ->{
                //默认为0

               when(mesageDetailType){
                   0 ->{
                       // The unfiltered list uses the overload without a detail type. All three
                       // system requests ask for pages of 10.
                       homeMsgVM.getSysMessageList(type,mPage,10).observe(this,sysObserver)
                   }
                   1 ->{

                       homeMsgVM.getSysMessageList(mesageDetailType,type,mPage,10).observe(this,sysObserver)

                   }
                   2->{
                       homeMsgVM.getSysMessageList(mesageDetailType,type,mPage,10).observe(this,sysObserver)
                   }
               }

            }

            2 -> { //交易消息
                // Trade messages are paged like the others: mPage is sent.
                homeMsgVM.getUnReadCount(type, mPage).observe(this, orderMsgObserver)
            }
           7 -> {
                // Like the trade request, this passes only type and page, with no page size.
                homeMsgVM.getServiceMessageList(type,mPage).observe(this,serviceMessageObserve)
            }
        }

    }

}
