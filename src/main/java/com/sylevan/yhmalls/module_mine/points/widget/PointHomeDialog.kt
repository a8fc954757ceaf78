/*
 * Full-width dialog fragment pinned to the top of the screen that shows goods types in a
 * four-column grid and reports the tapped one. The list comes from the fragment arguments under
 * "point_home", and the callback comes from setDis. The arguments must be present when the dialog
 * is created, and setDis must run before any item is tapped.
 */
package com.sylevan.yhmalls.module_mine.points.widget

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.AllGoodsTypeBean
import com.sylevan.yhmalls.module_mine.points.imp.DisImp

class PointHomeDialog() : DialogFragment() {
    private lateinit var mDis : DisImp
    fun getInstance(): PointHomeDialog {
        return PointHomeDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments or a missing key give null. The grid then gets no adapter and shows
        // nothing.
        val list = arguments?.getSerializable("point_home") as List<AllGoodsTypeBean>?
        val dialog = CustomDialog(activity, R.layout.dialog_point_home, R.style.DialogTheme)
        val dialogWindow = dialog.window
        // The !! calls throw if the dialog has no window or if the fragment has no activity,
        // because activity is then null.
        val lp = dialogWindow!!.attributes
        val dm: DisplayMetrics = activity?.getResources()!!.getDisplayMetrics()
        lp.width = dm.widthPixels // 宽度
        lp.gravity = Gravity.TOP
        val rv = dialog.findViewById<RecyclerView>(R.id.rv_dialog)
        val gridLayoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        rv.layoutManager = gridLayoutManager
        if (list != null) {
            val adpter = DialogPointHomeAdpter(list)
            rv.adapter = adpter
            adpter.setOnItemClickListener { adapter, view, i ->
                val item = adapter.getItem(i) as AllGoodsTypeBean
                // mDis is lateinit, so a tap before setDis throws. The callback runs before the
                // dialog is dismissed.
                mDis.dis(item.name,item.id)
                dismiss()
            }

        }

        return dialog
    }

    fun setDis(dis: DisImp){
        mDis = dis
    }
}
