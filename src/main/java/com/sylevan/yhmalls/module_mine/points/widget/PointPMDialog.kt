/*
 * Bottom dialog that shows product parameters in a vertical list and offers two ways to close it.
 * The list is given at construction and handed directly to PmAdpter in onViewCreated. The close
 * icon and the OK button both go through onClick, which only dismisses, so the dialog reports
 * nothing back to its caller.
 */
package com.sylevan.yhmalls.module_mine.points.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ParameterBean
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_mine.R

class PointPMDialog(
    activity: Context,
    private val mParameter: List<ParameterBean>
) : BottomBaseDialog<PointPMDialog>(activity), View.OnClickListener {
    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.dialog_pm_layout, null,false)
    }

    override fun setUiBeforShow() {
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Without a view, neither the list nor the close controls are set up.
        if (view == null){
            return
        }
        view.findViewById<ImageView>(R.id.img_down_xxx).setOnClickListener(ClickProxy(this))
        view.findViewById<Button>(R.id.bt_ok).setOnClickListener(ClickProxy(this))
        val rv_pm = view.findViewById<RecyclerView>(R.id.rv_pms)
        val linearLayoutManager = LinearLayoutManager(
            BaseApplication.instance,
            LinearLayoutManager.VERTICAL, false
        )
        rv_pm.layoutManager = linearLayoutManager
        // The adapter receives the constructor list as it is, so an empty list leaves the area
        // blank.
        rv_pm.adapter = PmAdpter(mParameter)
    }

    override fun onClick(v: View?) {
        if (v == null){
            return
        }
       // Both ids lead to dismiss, and any other id is ignored.
       when(v.id){
           R.id.bt_ok->dismiss()
           R.id.img_down_xxx->dismiss()
       }
    }

    /**
     * The height is fixed at 60% of the screen height once the window exists, so 1600 px gives 960
     * px. A null window leaves it unchanged.
     */
    override fun onStart() {
        super.onStart()
        window?.attributes?.height = (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6f).toInt()

    }
}
