/*
 * Shows a bottom sheet whose wheel lists the formats loaded from MineRepo.getBrandFirstFormat, and
 * passes the chosen FormatModel to a callback the caller supplies. onViewCreated binds the buttons
 * and views and then loads. The response sets mDataList and fills the wheel in the same order, so
 * the wheel's selected row indexes mDataList on completion. Failures, null results and empty lists
 * all leave the state view on EMPTY.
 */
package com.sylevan.yhmalls.module_mine.cooperation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.cooperation.bean.FormatModel
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jsc.kit.wheel.base.IWheel
import jsc.kit.wheel.base.WheelItem
import jsc.kit.wheel.base.WheelView

/**
 * 选择品牌一级业态
 */
class FormatDialog(context: Context) : BottomBaseDialog<AreaSelectorDialog>(context),View.OnClickListener{

    private lateinit var wheelView: WheelView
    private lateinit var msv: MultiStateView
    /**
     * Null until a load returns a list; while it is null or empty, the completion handler
     * dismisses without calling the callback.
     */
    private var mDataList: List<FormatModel>? =null
    private var onSelected: ((FormatModel) -> Unit)? = null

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
        // The lateinit views are bound here before loadData so that the response callbacks can use
        // them.
        msv = rootView.findViewById(R.id.msv_selector);

        loadData()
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
                        // For a list of four formats with the second row chosen, selectedIndex is
                        // 1 and it[1] goes to the callback.
                        val info = it.get(wheelView.selectedIndex)
                        onSelected?.invoke(info)
                        dismiss()
                    }
                } ?: dismiss()
            }
        }
    }

    private fun loadData() {
        MineRepo.getBrandFirstFormat().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<BaseResponse<List<FormatModel>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseResponse<List<FormatModel>>) {
                    // Only result is read, with no fallback to data, so a response that carries
                    // its list in data shows EMPTY.
                    t.result?.let {
                        mDataList = it;
                        if (it.size == 0){
                            msv.setViewState(MultiStateView.ViewState.EMPTY)
                        }else{
                            msv.setViewState(MultiStateView.ViewState.CONTENT)
                            with(it) {
                                val wheels = arrayOfNulls<IWheel>(size)
                                forEachIndexed { index, info -> wheels[index] = WheelItem(info?.name) }
                                wheelView.setItems(*wheels)
                                // Resets the wheel to the first row, so tapping completion without
                                // scrolling picks element 0.
                                wheelView.selectedIndex = 0
                            }
                        }
                    } ?: msv.setViewState(MultiStateView.ViewState.EMPTY)
                }

                // Errors leave mDataList as it was and only switch the state view to EMPTY.
                override fun onError(e: Throwable) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY)

                }

                override fun onComplete() {
                }

            })
    }

    /**
     * The callback is read only when completion is tapped, so it can be set before or after the
     * dialog is shown.
     */
    fun setOnSelectedListener(onSelected:(FormatModel) -> Unit){
        this.onSelected = onSelected
    }

}
