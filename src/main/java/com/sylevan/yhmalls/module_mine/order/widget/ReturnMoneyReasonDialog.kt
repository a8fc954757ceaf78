/*
 * Shows a bottom dialog that lists reason strings in a vertical RecyclerView and lets the user
 * confirm one. The adapter's check listener writes the tapped reason, its position and the
 * adapter's selection list into this dialog's fields. The confirm button reads those fields,
 * passes them to the callback, and closes the dialog.
 */
package com.sylevan.yhmalls.module_mine.order.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.adapter.ReturnMoneyReasonAdapter
import com.sylevan.yhmalls.module_mine.points.imp.DialogCallback

class ReturnMoneyReasonDialog(context: Context,val reasons:List<String>,val imp:DialogCallback,val selectedPositions:ArrayList<Int>,val dialogType:Int) :
    BottomBaseDialog<ReturnMoneyReasonDialog>(context),View.OnClickListener{
    /**
     * Stays null, and currentPos stays -1, until the adapter reports a check, so confirming
     * without a pick only closes the dialog.
     */
    var currentReason:String? = null
    var reasonAdapter:ReturnMoneyReasonAdapter? = null
    var currentPos:Int = -1
    /**
     * Holds a copy of the adapter's latest selection list; because it is a val, each check clears
     * it and refills it.
     */
    val select = arrayListOf<Int>()
    override fun onCreateView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_return_money_reason, null, false)
    }

    override fun setUiBeforShow() {
    }

    override fun onViewCreated(inflate: View?) {
        super.onViewCreated(inflate)
        // Without the inflated view there is nothing to bind, so setup stops here.
        if (inflate == null) return
        val tvReason = inflate.findViewById<TextView>(R.id.tv_reason)
        // A dialogType of 1 or 2 sets the header text; any other value keeps the text from the
        // layout.
        if(dialogType == 1){
            tvReason.text = "退款原因"
        }else if(dialogType == 2){
            tvReason.text = "换货原因"
        }
        val recyclerReasons = inflate.findViewById<RecyclerView>(R.id.recyclerview_reasons)
        recyclerReasons.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        reasonAdapter = ReturnMoneyReasonAdapter(context, reasons,selectedPositions)
        recyclerReasons.adapter = reasonAdapter
        reasonAdapter?.let {it.setOnItemCheckListener(object : ReturnMoneyReasonAdapter.OnItemCheckListener{
            override fun onItemCheck(v: View, pos: Int,selects:ArrayList<Int>) {
                currentReason = reasons[pos]
                currentPos = pos
                select.clear()
                select.addAll(selects)
            }
        })}
        val reasonBu = inflate.findViewById<Button>(R.id.bt_reason_confirm)
        reasonBu.setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.bt_reason_confirm->{
                // The callback fires only after some item has been checked, but dismiss runs in
                // every case.
                currentReason?.let {
                    imp.callback(it,currentPos,select)
                }
                dismiss()
            }
        }
    }
}
