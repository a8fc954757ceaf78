/*
 * Shows a vertical list of action strings in a dialog and reports which row was tapped. setArgus
 * fills itemActionList, onViewCreated builds an ActionAdapter over that list with this dialog as
 * its child-click listener, and onClick forwards taps on a row root to the callback given to
 * setOnItemClickListener.
 */
package com.sylevan.yhmalls.baselib.widget.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil

/**
 * 操作内容面板
 */
@SuppressLint("ValidFragment")
class ActionDialog : BaseDialog(),
    EasyOnItemChildClickListener {
    val ACTION_DATA_KEY = "ACTION_DATA_KEY"
    val itemActionList: MutableList<String> = ArrayList()
    lateinit var actionAdapter: ActionAdapter
    /**
     * DEFAULT_WIDTH is passed through ScreenUtil.px2dip with the application context.
     */
    override fun getDialogWidth(): Int {
        return ScreenUtil.px2dip(
            BaseApplication.instance,
            BaseDialog.Companion.DEFAULT_WIDTH
        )
    }

    /**
     * 动态设置数据
     * @param data
     */
    fun setArgus(data: List<String>) {
        // Clearing first means each call replaces the list instead of adding to it; an empty data
        // list leaves no actions.
        if (itemActionList.size > 0) {
            itemActionList.clear()
        }
        itemActionList.addAll(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_action, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rcv: RecyclerView = requireView().findViewById(R.id.rcv_action)
        rcv.layoutManager = LinearLayoutManager(BaseApplication.instance, LinearLayoutManager.VERTICAL, false)
        actionAdapter = ActionAdapter(
            BaseApplication.instance, R.layout.item_action,
            itemActionList
        )
        // ActionAdapter registers llyout_action_root on every row, and the clicks come back to
        // onClick here.
        actionAdapter.setEasyOnItemChildClickListener(this)
        rcv.adapter = actionAdapter
    }

    override fun onClick(view: View?, position: Int) {
        // Only taps on a row root reach the callback, together with the row's adapter position.
        if (view != null && view.id == R.id.llyout_action_root) {
            onItemClickListener.invoke(view, position)
        }
    }

    /**
     * This must be set through setOnItemClickListener before any row is tapped, because onClick
     * invokes it directly.
     */
    private lateinit var onItemClickListener: (view: View, position: Int) -> Unit

    fun setOnItemClickListener(onItemClickListener: (view: View, position: Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }
}
