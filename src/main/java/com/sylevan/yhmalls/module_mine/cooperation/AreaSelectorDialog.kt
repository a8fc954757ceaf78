/*
 * Shows a bottom sheet with a wheel picker of regions fetched for the given regionId, and reports
 * the chosen region to a callback the caller supplies. onViewCreated wires the two buttons, binds
 * the wheel and the state view, then starts loadData. The response fills mDataList and the wheel
 * in the same order, so the wheel's selectedIndex maps straight into mDataList when the completion
 * button is tapped. mDataList and onSelected are the shared state, and the callback can be set any
 * time before that tap because it is only read there.
 */
package com.sylevan.yhmalls.module_mine.cooperation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.RegionInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.api.MineRepo
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jsc.kit.wheel.base.IWheel
import jsc.kit.wheel.base.WheelItem
import jsc.kit.wheel.base.WheelView

/**
 * 选择地区
 */
class AreaSelectorDialog(context: Context, val regionId: Long) : BottomBaseDialog<AreaSelectorDialog>(context),View.OnClickListener{

    private lateinit var wheelView: WheelView
    private lateinit var msv: MultiStateView
    /**
     * Stays null until a non-null list arrives; while it is null or empty, the completion button
     * only dismisses.
     */
    private var mDataList: List<RegionInfo>? =null
    private var onSelected: ((RegionInfo) -> Unit)? = null

    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.dialog_pop, null, false)
    }

    override fun setUiBeforShow() {
    }

    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)
        if (rootView == null) return
        rootView.findViewById<TextView>(R.id.tv_dis_dialog).setOnClickListener(ClickProxy(this))
        rootView.findViewById<TextView>(R.id.tv_completed).setOnClickListener(ClickProxy(this))
        wheelView = rootView.findViewById(R.id.wheelPicker);
        // Both lateinit views must be bound before loadData, because its callbacks write to them.
        msv = rootView.findViewById(R.id.msv_selector);

        loadData(regionId)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.tv_dis_dialog ->{
                dismiss()
            }
            R.id.tv_completed ->{
                mDataList?.let {
                    if (it.size == 0){
                        dismiss()
                    }else{
                        // Wheel rows were built in list order, so for three regions with the third
                        // row chosen, selectedIndex is 2 and it[2] is passed on.
                        val info = it.get(wheelView.selectedIndex)
                        onSelected?.invoke(info)
                        dismiss()
                    }
                } ?: dismiss()
            }
        }
    }

    private fun loadData(regionId: Long) {
        MineRepo.loadRegionsData(regionId.toString()).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<BaseResponse<List<RegionInfo>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseResponse<List<RegionInfo>>) {
                    (t.result ?: t.data)?.let {
                        mDataList = it;
                        if (it.size == 0){
                            msv.setViewState(MultiStateView.ViewState.EMPTY)
                        }else{
                            msv.setViewState(MultiStateView.ViewState.CONTENT)
                            with(it) {
                                val wheels = arrayOfNulls<IWheel>(size)
                                forEachIndexed { index, info -> wheels[index] = WheelItem(info?.name) }
                                wheelView.setItems(*wheels)
                                wheelView.selectedIndex = 0
                            }
                        }
                    } ?: msv.setViewState(MultiStateView.ViewState.EMPTY)


                }

                // A failure leaves mDataList untouched, so after a failed first load the
                // completion button just dismisses.
                override fun onError(e: Throwable) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY)

                }

                override fun onComplete() {
                }

            })
    }

    fun setOnSelectedListener(onSelected:(RegionInfo) -> Unit){
        this.onSelected = onSelected
    }


}
