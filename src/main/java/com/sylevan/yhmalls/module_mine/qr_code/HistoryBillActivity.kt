/*
 * Bill history screen whose header label shows the month being viewed, starting at the current
 * one. Tapping that label opens a time picker that is built once in initView, and the picked date
 * becomes the new month label. The back header closes the screen.
 */
package com.sylevan.yhmalls.module_mine.qr_code

import android.os.Bundle
import android.view.View
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.TimePickerViewUtils
import com.sylevan.yhmalls.module_mine.R
import kotlinx.android.synthetic.main.activity_history_bill.*
import java.util.Date

class HistoryBillActivity : BaseActivity() {

    private var pickerUtils: TimePickerViewUtils? = null

    override fun contentViewId(): Int {
        return R.layout.activity_history_bill
    }

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        tv_this_data.setOnClickListener(ClickProxy(this))
        tv_title.text = "账单"
        tv_this_data.text = DateUtils.getCurrentMonth()
        pickerUtils = TimePickerViewUtils.getInstance()
        // Must run after pickerUtils is assigned, since the apply block below is skipped when it
        // is null.
        initTimeOptionPicker()
    }

    private fun initTimeOptionPicker() {
        pickerUtils?.apply {
            initStartTimePickerView2(this@HistoryBillActivity)
            setOnTimeSelectListener(object : TimePickerViewUtils.OnTimeSelectListener {
                override fun onTimeStartSelect(startDate: Date) {
                    // The picked date is passed on as its millisecond timestamp in string form,
                    // and DateUtils turns that into the label text.
                    val timestamp = startDate.time.toString()
                    val time = DateUtils.setCurrentMonth(timestamp)
                    tv_this_data.text = time
                    AppUtil.getUserId()
                }
            })
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            // Shows the picker configured in initTimeOptionPicker, so each pick goes through that
            // listener.
            R.id.tv_this_data -> pickerUtils?.showStartTimePicker()
        }
    }
}
