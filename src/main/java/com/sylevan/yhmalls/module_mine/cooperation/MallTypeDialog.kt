/*
 * Shows a bottom sheet that lists three fixed mall-type labels and reports the tapped label to a
 * callback. The list is filled at construction and bound to a vertical RecyclerView in
 * onViewCreated. Each row's click reads the callback stored by setOnSelectedListener at the moment
 * of the tap, so the listener can be set before or after the view is built.
 */
package com.sylevan.yhmalls.module_mine.cooperation

import android.annotation.SuppressLint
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

class MallTypeDialog(context: Context) : BottomBaseDialog<AreaSelectorDialog>(context) {

    /**
     * The adapter is given this same list, so rows appear in the order the labels are added in
     * init.
     */
    private val mDatas: MutableList<String> = mutableListOf()

    private var onTypeSelected: ((String) -> Unit)? = null

    init {
        mDatas.add("社区型商场")
        mDatas.add("综合型商场")
        mDatas.add("百货型商场")
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(
            R.layout.dialog_brand_type, null, false
        )
    }

    override fun setUiBeforShow() {

    }

    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)
        // Without a root view, neither the close button nor the list gets wired up.
        if (rootView == null) return
        rootView.findViewById<TextView>(R.id.tv_dis_dialog).setOnClickListener {
            dismiss()
        }
        var recyclerView = rootView.findViewById<RecyclerView>(R.id.rcv_type)
        recyclerView.layoutManager = LinearLayoutManager(
            BaseApplication.instance, LinearLayoutManager.VERTICAL, false
        )
        var adapter = object : CommonAdapter<String>(
            BaseApplication.instance,
            R.layout.item_brand_type,
            mDatas
        ) {
            override fun convert(holder: ViewHolder?, t: String?, position: Int) {
                // A null holder or item leaves that row unbound and without a click listener.
                if (holder == null || t == null) return
                val tvBrand = holder.getTextView(R.id.tv_brand)
                tvBrand.text = t

                tvBrand.setOnClickListener {
                    // Only close the dialog when a listener has received the selection
                    onTypeSelected?.let {
                        it.invoke(t)
                        dismiss()
                    }
                }
            }
        }

        recyclerView.adapter = adapter
    }

    /**
     * Replaces any earlier callback, so only the last one set is invoked on a tap.
     */
    fun setOnSelectedListener(onTypeSelected: ((String) -> Unit)) {
        this.onTypeSelected = onTypeSelected
    }

}
