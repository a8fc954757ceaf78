/*
 * Popup window that shows strings in a vertical list and reports the chosen text through
 * StringImp. The list view and its adapter are built in init with no data. setData fills the rows,
 * and setStringImp supplies the callback. Both must be done before a tap can be handled, and each
 * tap reports its text and then closes the popup.
 */
package com.sylevan.yhmalls.module_mine.points.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.module_mine.points.adapter.SpecialStringAdapter
import com.sylevan.yhmalls.module_mine.points.imp.StringImp

class SmartSortListWidow(context: Context):PopupWindow() {
    /**
     * This is created before init runs, because property initializers and init blocks run in
     * declaration order, and init uses it.
     */
    var stringAdapter:SpecialStringAdapter = SpecialStringAdapter(null)
    init {

        val contentLayout = LayoutInflater.from(context).inflate(R.layout.layout_sigle_grid_list,null) as ConstraintLayout
        val rv_dialog = contentLayout.findViewById<RecyclerView>(R.id.rv_dialog)

        val linearLayoutManager = LinearLayoutManager(context,
            RecyclerView.VERTICAL, false)
        rv_dialog.layoutManager = linearLayoutManager
        rv_dialog.adapter = stringAdapter
        stringAdapter.setOnItemClickListener { adapter, view, position ->
            var item = adapter.getItem(position) as String
            // stringImp is declared below init, but it is only read when a row is tapped. If
            // setStringImp has not run by then, the lateinit access throws.
            stringImp.onTextChosen(item)
            dismiss()
        }

        // The width matches the parent, and the height wraps the list's content.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView =contentLayout


    }
    private lateinit var stringImp: StringImp

    override fun getHeight(): Int {
        return super.getHeight()
    }

    fun  setStringImp(imp: StringImp){
        stringImp = imp
    }

    /**
     * This replaces the whole list, so passing an empty list clears the rows.
     */
    fun setData(data: List<String>){
        stringAdapter.setNewData(data)
    }

    // Always reports match-parent width
    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
}
