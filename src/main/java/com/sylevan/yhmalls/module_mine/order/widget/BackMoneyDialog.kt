/*
 * Bottom dialog that lets the user pick one of five fixed reasons. Tapping a row stores its text
 * in itemData and makes BackMoneyAdapter redraw the highlight. The confirm button then passes that
 * text to mImp.onTextChosen. If nothing has been picked, confirm only shows a toast. The dialog
 * closes itself after confirming unless its title is the cancel-order title.
 */
package com.sylevan.yhmalls.module_mine.order.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.imp.StringImp

/**
 * 功能： 选择 退货/取消订单原因
 */
class BackMoneyDialog(activity: Context, private var mTitle: String, private var mImp: StringImp) : BottomBaseDialog<BackMoneyDialog>(activity) {

    private val data:MutableList<String> = mutableListOf()
    /**
     * An empty string means that no reason has been picked yet.
     */
    private var itemData = ""

    override fun setUiBeforShow() {
    }

    override fun onCreateView(): View {
        return  LayoutInflater.from(BaseApplication.instance).inflate(R.layout.dialog_back_money,null,false)
    }

    override fun onViewCreated(inflateView: View?) {
        super.onViewCreated(inflateView)
        if (inflateView == null) return
        // Clearing first keeps the five reasons from being added a second time if the view is
        // created again.
        data.clear()
        data.add("价格有点贵")
        data.add("规格/款式/数量拍错")
        data.add("收货地址不正确")
        data.add("暂时不要了")
        data.add("其他")
        inflateView.findViewById<TextView>(R.id.tv_title).text = mTitle
        val rvView: RecyclerView = inflateView.findViewById(R.id.rv_view)
        inflateView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        inflateView.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            if (itemData.isEmpty()){
                BoxLifeToast.info("请选择原因")
            }else if(mTitle == "取消订单"){
                mImp.onTextChosen(itemData)
            }else{
                mImp.onTextChosen(itemData)
                dismiss()
            }

        }
        rvView.layoutManager = LinearLayoutManager(BaseApplication.instance,LinearLayoutManager.VERTICAL,false)
        val mAdapter = BackMoneyAdapter(data)
        rvView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _, i ->
            itemData = adapter.getItem(i) as String
            mAdapter.setPosition(i)
            // The whole list is refreshed so that the previously selected row loses its highlight
            // and the new one gains it.
            adapter.notifyDataSetChanged()
        }
    }

}
