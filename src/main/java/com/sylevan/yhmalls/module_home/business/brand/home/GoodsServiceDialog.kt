/*
 * Shows a bottom dialog that lists a brand's bound services, with a title and its content text in
 * each row. The list is bound once in onViewCreated from the list passed to the constructor.
 * onStart then sets the window's height as a share of the screen height.
 */
package com.sylevan.yhmalls.module_home.business.brand.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.BindServiceInfo
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_home.R

class GoodsServiceDialog(ctx: Context, val brandServiceList: List<BindServiceInfo>?) : BottomBaseDialog<GoodsServiceDialog>(ctx) {

    override fun onCreateView(): View {
        // The view is inflated from the application instance rather than the dialog's context, and
        // it is not attached to a parent.
        return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.dialog_goods_service, null, false)
    }

    override fun setUiBeforShow() {
    }

    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)
        if (rootView == null) {
            return
        }
        // With a null or empty list the RecyclerView is never looked up, so it gets no layout
        // manager or adapter and the dialog opens with an empty list area.
        if (brandServiceList == null || brandServiceList.size == 0) {
            return
        }
        val mRcvService = rootView.findViewById<View>(R.id.rcv_service) as RecyclerView
        mRcvService.layoutManager = LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        mRcvService.adapter = object : CommonAdapter<BindServiceInfo>(BaseApplication.instance,
                R.layout.item_goods_service,
                brandServiceList) {
            override fun convert(holder: ViewHolder?, t: BindServiceInfo?, position: Int) {
                if (holder == null){
                    return
                }
                if (t == null){
                    return
                }
                holder.setText(R.id.tv_service_title, t.title)
                holder.setText(R.id.tv_introduce, t.content)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // The height is 60 percent of the screen height, truncated to whole pixels: a 2000 px
        // screen gives 1200 px. It is set only after super.onStart has run.
        window?.attributes?.height = (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6f).toInt()
    }
}
