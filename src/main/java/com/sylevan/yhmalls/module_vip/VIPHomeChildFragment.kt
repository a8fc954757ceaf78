/*
 * Shows a three-column grid of VIP membership records for one follow type, which comes from the
 * fragment arguments, and shares a VIPHomeVM with its parent fragment. Each time the fragment
 * resumes while the user is logged in, it posts a one-second delayed loadDataMore. That call
 * requests records, and followVIPObserver fills the adapter and switches the MultiStateView
 * between content, empty and error. For type 0 only, loadData also requests member dialogs: types
 * 100 opens an upgrade popup, and closing it can chain into a not-authorized popup. Tapping a grid
 * item routes either to an authorization web page or to a screen chosen by the record type.
 */
package com.sylevan.yhmalls.module_vip

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.MallVIPData
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.module_vip.bean.VIPHomeBean
import com.sylevan.yhmalls.module_vip.bean.VipHomeMarketBean
import com.sylevan.yhmalls.module_vip.bean.VipMemberUpgradeDialog
import com.sylevan.yhmalls.module_vip.bean.VipRecord
import com.sylevan.yhmalls.module_vip.brand.BrandVIPHomeActivity
import com.sylevan.yhmalls.module_vip.gifbox.GifBoxSearchActivity
import com.sylevan.yhmalls.module_vip.mall.MallVIPHomeAct
import com.sylevan.yhmalls.module_vip.utils.VipViewStrategyDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Both popups register this fragment as their dismiss listener, through the interface implemented
 * here.
 */
class VIPHomeChildFragment : BaseFragment(), CommonPopupWindow.onPopuWindowDismissListener {

    /**
     * Created in initViews and filled only by followVIPObserver.
     */
    private lateinit var vipFollowAdapter: VIPFollowAdapter
    /**
     * Holds the upgrade popup while it is shown; closeWindow sets it back to null after dismissing
     * it.
     */
    private var mFollowActionWindow: CommonPopupWindow? = null
    /**
     * Read on each access, so loadDataMore uses the user stored at that moment.
     */
    private val userInfo: UserInfo?
        get() = AppUtil.getUserInfo()
    /**
     * Set in initData from the parent's ViewModelProvider, so sibling child fragments get the same
     * VIPHomeVM instance. If there is no parent fragment it stays uninitialized, and any load call
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var mVIPHomeVM: VIPHomeVM
    internal var mNoAuthWindow: CommonPopupWindow? = null
    /**
     * Only the first element's types field picks the popup. With 100 the whole list goes to the
     * upgrade popup, so a second entry can follow when it closes; with 200 the not-auth popup
     * opens directly. A null or empty list, or any other value, shows nothing.
     */
    private val memberUpgradeDialogObserve =
        object : NewResponseObserver<List<VipMemberUpgradeDialog>>() {
            override fun value(value: BaseResponse<List<VipMemberUpgradeDialog>>) {
                val data = value.data
                if (data != null && data.size > 0) {
                    if (data[0].types == 100) {
                        showPopupWindow(data)
                    } else if (data[0].types == 200) {
                        showNotAuthWindow(data[0])
                    }
                }
            }
        }
    /**
     * Follow type from the arguments, 1 until initArgus runs; type 0 is the only one that requests
     * dialogs and checks for the strategy dialog.
     */
    private var mType = 1
    private val checkDialog = VipViewStrategyDialog()
    /**
     * Defers entirely to the base observer, so the result of recording a dismissal is not used
     * here.
     */
    val recordObserve: NewResponseObserver<Boolean> = object : NewResponseObserver<Boolean>() {
        override fun value(value: BaseResponse<Boolean>) {
            super.value(value)
        }
    }
    override fun setViewId(): Int {
        return R.layout.fragment_home_vip_child
    }

    override fun initArgus(mArguments: Bundle) {
        super.initArgus(mArguments)
        // getInt returns 0 when the key is absent, which would select the dialog-loading type 0.
        mType = mArguments.getInt("FollowType")
    }

    override fun initData() {
        parentFragment?.let {
            mVIPHomeVM = ViewModelProvider(it as BaseFragment).get(VIPHomeVM::class.java)
        }
    }

    /**
     * Loads only the dialogs; the record list is loaded by the delayed task posted in onResume.
     */
    override fun loadData() {
        loadDialog()
    }

    override fun onPause() {
        super.onPause()
        // Passing null dismisses the upgrade popup without chaining into the not-auth popup.
        closeWindow(null)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // ClickProxy forwards the click to onClickEvent, which retries the load.
        requireView().findViewById<LinearLayout>(R.id.llyout_net_error).setOnClickListener(ClickProxy(this))
        requireView().findViewById<RecyclerView>(R.id.rcv_vip).layoutManager =
            GridLayoutManager(BaseApplication.instance, 3)
        vipFollowAdapter = VIPFollowAdapter(null)
        requireView().findViewById<RecyclerView>(R.id.rcv_vip).adapter = vipFollowAdapter
        vipFollowAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View, position: Int) {
                val vipRecord = adapter.getItem(position) as VipRecord
                val bundle = Bundle()
                // Comparing with false sends a null authorizationFlag to the else branch, the same
                // as true.
                if (vipRecord.authorizationFlag == false) {
                    ARouter.getInstance()
                            .build("/common/BaseWebActivity")
                            .withString("WEB_URL", vipRecord.authorizationAddress)
                            .navigation()
                } else {
                    // Record types 1 and 3 and the group 2 and 5 each open a screen; any other
                    // type does nothing on tap.
                    when (vipRecord.types) {
                        1 -> {
                            startActivity(GifBoxSearchActivity::class.java)
                        }

                        3 -> {
                            bundle.putSerializable("BrandVIPData", MallVIPData(0, vipRecord.otherId.toString(), vipRecord.name))
                            startActivity(bundle, BrandVIPHomeActivity::class.java)
                        }

                        2, 5 -> {
                            // blocFlag 1 opens the market list keyed by blocId; otherwise the mall
                            // VIP home opens with otherId and an empty name.
                            if (vipRecord.blocFlag == 1) {
                                //来自商圈
                                bundle.putString("blocId", vipRecord.blocId)
                                startActivity(bundle, MarketListActivity::class.java)
                            } else {
                                bundle.putSerializable("MallVIPData", MallVIPData(0, vipRecord.otherId.toString(), ""))
                                startActivity(bundle, MallVIPHomeAct::class.java)
                            }
                        }
                    }
                }
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator is finished at once rather than when the response arrives.
                loadDataMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            }
        })
    }

    /**
     * Builds a full-screen popup that cannot be closed by touching outside, filled from dialogs[0]
     * only; the list is kept for closeWindow so a second entry can follow.
     */
    private fun showPopupWindow(dialogs: List<VipMemberUpgradeDialog>) {
        mFollowActionWindow = CommonPopupWindow.Builder(mActivity)
                .setView(R.layout.popup_follow_vip)
                .setAnimationStyle(R.style.AnimScaleFilter)
                .setWidthAndHeight(ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenHeight(mContext))
                .setViewOnclickListener(object : CommonPopupWindow.ViewInterface {
                    override fun getChildView(view: View?, i: Int) {
                        if (view != null) {
                            val btNot = view.findViewById<Button>(R.id.bt_not_notice)
                            val icon = view.findViewById<ImageView>(R.id.iv_upgrade)
                            val ivClose = view.findViewById<ImageView>(R.id.iv_close_upgrade)
                            ivClose.setOnClickListener { view -> closeWindow(dialogs) }
                            ImageLoaderManager.getInstance().loadConvert(mContext, dialogs[0]?.img, icon)
                            // Records that this dialog id should not be shown again, then closes
                            // and may chain; dialogs[0].id!! throws if the id is null.
                            btNot.setOnClickListener {
                                recordNotNotice(dialogs[0].id!!)
                                closeWindow(dialogs)
                            }
                            // The do-not-notify button appears only when button equals 100.
                            if (dialogs[0]?.button == 100) {
                                btNot.visibility = View.VISIBLE
                            } else {
                                btNot.visibility = View.GONE
                            }
                        }
                    }
                }) //设置外部是否可点击
                .setOutsideTouchable(false)
                .create()
        if (mFollowActionWindow != null) {
            mFollowActionWindow!!.setOnPopupWindowDismissListener(this)
        }
        if (mFollowActionWindow != null) {
            // Anchored to the fragment's root view at offset 0,0; the full-screen size makes the
            // anchor position matter little.
            mFollowActionWindow!!.showAsDropDown(view, 0, 0)
        }
    }

    /**
     * Needs a non-null user id, since AppUtil.getUserId()!! throws otherwise; sends the dialog id
     * with flag 1 and observes the result for this fragment's lifecycle.
     */
    fun recordNotNotice(id: String) {
        val userID = AppUtil.getUserId()!!
        mVIPHomeVM.recordNotNotice(userID, id, 1).observe(this@VIPHomeChildFragment, recordObserve)
    }

    fun closeAuthWindow() {
    }

    /**
     * Dismisses the upgrade popup only if it is showing. Chaining needs exactly two entries with
     * the second of types 200. For example, [100, 200] shows the not-auth popup for the second
     * entry, while [100] or a three-entry list shows nothing further.
     */
    internal fun closeWindow(dialogs: List<VipMemberUpgradeDialog>?) {
        if (mFollowActionWindow != null && mFollowActionWindow!!.isShowing) {
            mFollowActionWindow!!.dismiss()
            mFollowActionWindow = null
        }
        dialogs?.apply {
            if (this.size == 2 && this[1].types == 200) {
                showNotAuthWindow(this[1])
            }
        }
    }

    /**
     * Unlike the upgrade popup, this one closes on an outside touch, and its close icon dismisses
     * it but keeps the reference in mNoAuthWindow.
     */
    fun showNotAuthWindow(notice: VipMemberUpgradeDialog) {
        mNoAuthWindow = CommonPopupWindow.Builder(activity)
                .setView(R.layout.popup_not_auth)
                .setAnimationStyle(R.style.AnimScaleFilter)
                .setWidthAndHeight(ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenHeight(mContext))
                .setViewOnclickListener(object : CommonPopupWindow.ViewInterface {
                    override fun getChildView(view: View?, i: Int) {
                        if (view != null) {
                            val btNot = view.findViewById<Button>(R.id.bt_not_notice)
                            val title = view.findViewById<TextView>(R.id.tv_not_auth_title)
                            val icon = view.findViewById<ImageView>(R.id.iv_not_auth)
                            val ivClose = view.findViewById<ImageView>(R.id.iv_close_not_auth)
                            ivClose.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    if (mNoAuthWindow != null) {
                                        mNoAuthWindow!!.dismiss()
                                    }
                                }
                            })
                            title.text = notice.title
                            ImageLoaderManager.getInstance().loadConvert(mContext, notice.img, icon)
                            btNot.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // Records the dismissal, then calls closeAuthWindow instead of
                                    // dismissing mNoAuthWindow directly.
                                    recordNotNotice(notice.id!!)
                                    closeAuthWindow()
                                }
                            })
                            if (notice?.button == 100) {
                                btNot.visibility = View.VISIBLE
                            } else {
                                btNot.visibility = View.GONE
                            }
                        }
                    }
                }) //设置外部是否可点击
                .setOutsideTouchable(true)
                .create()
        if (mNoAuthWindow != null) {
            mNoAuthWindow!!.setOnPopupWindowDismissListener(this)
        }
        if (mNoAuthWindow != null) {
            mNoAuthWindow!!.showAsDropDown(view, 0, 0)
        }
    }

    /**
     * Called by both popups when they are dismissed.
     */
    override fun dismiss() {

    }

    /**
     * Starts at 1 and is incremented on the first qualifying type-0 result, so later results fail
     * the == 1 test.
     */
    private var strategyDialogChecks = 1
    /**
     * A Handler built with no arguments uses the looper of the thread that constructs this
     * fragment; it runs the delayed load posted in onResume.
     */
    private var handler = Handler()
    private val mRunnable = object : Runnable {
        override fun run() {
            loadDataMore()
        }
    }

    /**
     * Reads the stored user each time; with no user, no request is made. It asks for page 1 with
     * 20 records for mType at the app's stored box location, sending an empty string when the user
     * id is null.
     */
    fun loadDataMore() {
        Logger.e("延迟执行", System.currentTimeMillis().toString() + "")
        userInfo?.let {
            val boxLocation = BaseApplication.getBoxLocation()
            val bean = VipHomeMarketBean(boxLocation.latitude, boxLocation.longitude, 1, 20, mType, it.id ?: "")
            mVIPHomeVM.getVipMemberRelation(bean).observe(this@VIPHomeChildFragment, followVIPObserver)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only logs the visibility change; loading is driven by onResume.
        Logger.e("是否显示 == ", isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
        if (AppUtil.isLogin()) {
            // Removing the pending task before posting means several resumes within one second
            // produce a single load, one second after the last resume.
            handler.removeCallbacks(mRunnable)
            Logger.e("调用OnResume", "loadDataMore" + System.currentTimeMillis())
            handler.postDelayed(mRunnable, 1000L)
        }
    }

    fun loadDialog() {
        Logger.e("准备弹窗", "")
        // Only type 0 asks for dialogs, passing 200 as the second argument together with a user id
        // that must be non-null.
        if (mType == 0) {
            val userID = AppUtil.getUserId()!!
            mVIPHomeVM.getVipMemberUpgradeDialog(userID, 200).observe(this@VIPHomeChildFragment, memberUpgradeDialogObserve)
        }
    }

    private val followVIPObserver = object : ResponseObserver<VIPHomeBean>() {
        override fun value(value: VIPHomeBean?) {
            // A null body shows an error toast and the empty state, and leaves the adapter data
            // unchanged.
            if (value == null) {
                BoxLifeToast.error("服务数据异常")
                requireView().findViewById<MultiStateView>(R.id.msv_vip_type).viewState = MultiStateView.ViewState.EMPTY
                return
            }
            val list = value.records
            // Types 3 and 2 set their empty-state text only when the list is empty, while type 4
            // always sets it. For type 0, a first result of, say, 3 records raises
            // strategyDialogChecks to 2 and shows the dialog if AppUtil.isShowStrategy allows it;
            // 6 records leaves the counter at 1, so a later small result can still trigger it.
            when (mType) {
                3 -> {
                    if (list.isEmpty()) {
                        requireView().findViewById<TextView>(R.id.tv_empty).text = "您暂未加入任何品牌会员\n请前往线下品牌门店扫码加入~"
                    }
                }
                2 -> {
                    if (list.isEmpty()) {
                        requireView().findViewById<TextView>(R.id.tv_empty).text = "商场暂未收录"
                    }
                }
                4 -> {
                    requireView().findViewById<TextView>(R.id.tv_empty).text = "  您暂未加入任何商场会员\n加入后我们将会为你同步所有会员信息~"
                }
                0 -> {
                    // The strategy dialog is offered only once per fragment
                    if (list.size <= 5 && strategyDialogChecks == 1) {
                        strategyDialogChecks++
                        if (AppUtil.isShowStrategy()) {
                            checkDialog.show(childFragmentManager, "check_dialog")
                        }
                    }
                }
            }
            // An empty list switches to the empty state without clearing the adapter, so earlier
            // records stay in it.
            if (list.isEmpty()) {
                requireView().findViewById<MultiStateView>(R.id.msv_vip_type).viewState = MultiStateView.ViewState.EMPTY
                return
            }
            vipFollowAdapter.setNewData(list)
            requireView().findViewById<MultiStateView>(R.id.msv_vip_type).viewState = MultiStateView.ViewState.CONTENT
        }

        // A network failure shows the ERROR state; the retry click on llyout_net_error calls
        // loadDataMore again.
        override fun netError(msg: String) {
            requireView().findViewById<MultiStateView>(R.id.msv_vip_type).viewState = MultiStateView.ViewState.ERROR
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            // Server-side errors get the base handling first and then show the empty state rather
            // than the error state.
            requireView().findViewById<MultiStateView>(R.id.msv_vip_type).viewState = MultiStateView.ViewState.EMPTY
        }
    }

    override fun onClickEvent(view: View) {
        if (view.id == R.id.llyout_net_error) {
            loadDataMore()
        }
    }

    companion object {
        /**
         * Stores the follow type under "FollowType", the key initArgus reads back.
         */
        fun getInstance(type: Int): VIPHomeChildFragment {
            val vipHomeChildFragment = VIPHomeChildFragment()
            val bundle = Bundle()
            bundle.putInt("FollowType", type)
            vipHomeChildFragment.arguments = bundle
            return vipHomeChildFragment
        }
    }

}
