/*
 * Shows a bottom sheet listing six fixed company type labels and hands the tapped label to the
 * callback set through setOnSelectedListener. The list is built in onViewCreated from mDatas
 * through a CommonAdapter, and each row's click both calls the callback and closes the dialog.
 */
package com.sylevan.yhmalls.module_mine.cooperation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_mine.R

/**
 * 品牌类型
 */
class BrandTypeDialog(context: Context) : BottomBaseDialog<AreaSelectorDialog>(context) {

    /**
     * Read at tap time, so it may be set after the dialog is shown.
     */
    internal var onTypeSelected : ((String) ->Unit)? = null
    private val mDatas =
        mutableListOf<String>("国有企业", "集体企业", "私营企业", "个体工商户", "外资企业", "其他企业")
    private lateinit var mAdapter : CommonAdapter<String>
    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.dialog_brand_type, null, false)
    }

    override fun setUiBeforShow() {
    }

    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)
        if (rootView == null) return
        rootView.findViewById<TextView>(R.id.tv_dis_dialog).setOnClickListener {
            dismiss()
        }
        val rvType = rootView.findViewById<RecyclerView>(R.id.rcv_type)
        val manager = LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        rvType.layoutManager = manager
        mAdapter = object : CommonAdapter<String>(BaseApplication.instance,R.layout.item_brand_type,mDatas){
            override fun convert(holder: ViewHolder?, t: String?, position: Int) {
                holder?:return
                // Rows with a null holder or label are left unbound.
                t?:return
                val tv_brand = holder.getTextView(R.id.tv_brand)
                tv_brand.text = t
                // dismiss runs only inside the let, so with no callback set a tap leaves the
                // dialog open.
                tv_brand.setOnClickListener {
                    onTypeSelected?.let { listener -> listener(t)
                        dismiss()
                    }
                }
            }
        }
        rvType.adapter = mAdapter
    }

    /**
     * Replaces any earlier callback; only the latest one receives the label.
     */
    fun setOnSelectedListener(onSelected:(String) -> Unit){
        this.onTypeSelected = onSelected
    }


}
