/*
 * Runs the invoice application screen for one order. Intent extras supply the order id, amount,
 * image and whether an invoice was already issued. If none was issued, the order is checked for
 * timeout and, when still open, the personal default invoice prefills the form. The radio group
 * switches between personal (type 1, sent as 100) and company (type 2, sent as 200) titles,
 * showing the company rows and loading that type's default. Confirm validates the inputs and
 * submits through applyBill, whose result swaps the form for a success message; the dialog's
 * closed callback can also set the default flag and submit.
 */
package com.sylevan.yhmalls.module_mine.order.normal.bill

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.SetDefaultInvoiceDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.ApplyBillParams
import com.sylevan.yhmalls.module_mine.order.bean.DefaultInvoiceBean
import com.sylevan.yhmalls.module_mine.order.normal.HomeMyOrderVM
import kotlinx.android.synthetic.main.activity_open_bill.*

@Route(path = "/mine/OpenBillActivity")
class OpenBillActivity  : BaseActivity(), CompoundButton.OnCheckedChangeListener, ImpIntent {
    // Required before any submit: applyBill asserts it non-null with !!, so a missing "orderId"
    // extra throws when the request is built.
    var orderId: String?=null
    var billAccount: String?=null
    var isBillSuccess: Boolean = false
    var isSetDefault: Boolean = false
    var imgUrl: String? = null
    // 1 means a personal title and 2 a company title; applyBill maps them to titleType 100 and
    // 200, and only 2 sends the company inputs.
    var currentBillType = 1
    var invoiceShowInfoFlag:Boolean=true
    val orderVm = HomeMyOrderVM()
    val setDefaultInvoiceDialog = SetDefaultInvoiceDialog(this)

    override fun contentViewId(): Int {
        return R.layout.activity_open_bill
    }

    // Copies the extras into fields; absent extras leave the strings null, the show-info flag true
    // and the success flag false.
    override fun initData(savedInstanceState: Bundle?) {
        val intent = getIntent()
        if (null != intent) {
            orderId = intent.getStringExtra("orderId")
            billAccount = intent.getStringExtra("billAccount")
            invoiceShowInfoFlag = intent.getBooleanExtra("invoiceShowInfoFlag", true)
            isBillSuccess = intent.getBooleanExtra("isBillSuccess", false)
            imgUrl = intent.getStringExtra("imgUrl")
        }
    }

    // When the invoice was already issued there is nothing to check, so no request is made and no
    // loader is shown.
    override fun loadData() {
        if(!isBillSuccess){
            this.showLoading()
            orderVm.checkInvoiceTimeOut(orderId).observe(this,timeOutObserve)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_title.text="申请开票"
        header_left.setOnClickListener(ClickProxy(this))
        // An issued invoice shows only the success text, so none of the form listeners below are
        // attached in that case.
        if(isBillSuccess){
            ll_content_bill.visibility=View.GONE
            tv_apply_bill_success.visibility=View.VISIBLE
        }else{
            bt_open_bill_confirm.setOnClickListener(ClickProxy(this))
            bt_open_bill_cancel.setOnClickListener(ClickProxy(this))
            rg_taitou_type.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    when (checkedId) {
                        // Personal title: only the title and email rows stay visible, and the
                        // title hint asks for a person's name.
                        rb_1.id -> {
                            currentBillType = 1
                            ll_tax_num.visibility = View.GONE
                            ll_bank.visibility = View.GONE
                            ll_bank_account.visibility = View.GONE
                            ll_company_address.visibility = View.GONE
                            ll_company_phone.visibility = View.GONE
                            et_input_taitou.hint = "填写需要开具发票的姓名"
                            // A type-100 default fills only the title and email. Company fields
                            // typed under type 2 keep their text while hidden but are not sent.
                            orderVm.getDefaultInvoice(100).observe(this@OpenBillActivity, defaultInvoiceObserve)
                        }
                        rb_2.id -> {
                            currentBillType = 2
                            ll_tax_num.visibility = View.VISIBLE
                            ll_bank.visibility = View.VISIBLE
                            ll_bank_account.visibility = View.VISIBLE
                            ll_company_address.visibility = View.VISIBLE
                            ll_company_phone.visibility = View.VISIBLE
                            // A reply with titleType 200 fills all seven inputs, replacing
                            // whatever the user had typed in them.
                            orderVm.getDefaultInvoice(200).observe(this@OpenBillActivity, defaultInvoiceObserve)
                        }
                    }
                }
            })
            is_set_default.setOnCheckedChangeListener(this)
            // A null order id or amount prints as nothing after its label rather than as "null".
            tv_open_bill_order_id.text = "订单编号：${orderId ?: ""}"
            tv_open_bill_account.text = "¥${billAccount ?: ""}"
            if(null!=imgUrl){ ImageLoaderManager.getInstance().load(this, imgUrl, riv_open_bill) }
        }

    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.bt_open_bill_confirm -> {
                // Checks run in the order title, email, tax number, and the first empty one shows
                // its toast and stops; an empty title with an empty email reports only the title.
                val taitouL = et_input_taitou.text.toString().length
                if (taitouL == 0) {
                    BoxLifeToast.info("请填写发票抬头")
                    return
                }
                if (et_input_email.text.toString().isEmpty() ) {
                    BoxLifeToast.info("请填写正确的邮箱地址")
                    return
                }
                // The tax number is required only for a company title.
                if (currentBillType == 2) {
                    if (et_input_tax_num.text.toString().isEmpty()) {
                        BoxLifeToast.info("请填写纳税人识别号")
                        return
                    }
                }

                applyBill()
            }
            R.id.bt_open_bill_cancel -> {
                finish()
            }
            R.id.header_left ->{
                finish()
            }
            else -> {
            }
        }
    }

    private fun applyBill() {
        // Example: type 2 with the checkbox on sends every company input, default flag 1 and
        // titleType 200; type 1 with it off sends empty company strings, flag 0 and titleType 100.
        val isCompany = currentBillType == 2
        orderVm.applyTaxBill(ApplyBillParams(if (isCompany) et_input_bank.text.toString() else "",
            if (isCompany) et_input_bank_account.text.toString() else "",
            if (isCompany) et_input_company_address.text.toString() else "",
            if (isCompany) et_input_company_phone.text.toString() else "",
            et_input_email.text.toString(), "", if (isSetDefault) 1 else 0,
            "100", orderId!!, if (isCompany) et_input_tax_num.text.toString() else "",et_input_taitou.text.toString(),
            if(currentBillType == 1){100}else{200})).observe(this, taxBillObserve)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The default flag follows the checkbox and is read only when applyBill builds the
        // request.
        this.isSetDefault = isChecked
    }

    //检测超时回调
    private val timeOutObserve = object : NewResponseObserver<Boolean>() {
        // Loading ends on any reply; a null data field leaves the form as it is with no prefill.
        override fun value(value: BaseResponse<Boolean>) {
            this@OpenBillActivity.closeLoading()
            value.data?.run {
                // True means the application window has passed, so both the form and the success
                // text are hidden in favour of the timeout notice.
                if (value.data == true) {   //已超时
                    ll_content_bill.visibility = View.GONE
                    tv_apply_bill_success.visibility = View.GONE
                    tv_open_bill_timeout.visibility = View.VISIBLE
                } else {    //未超时
                    orderVm.getDefaultInvoice(100).observe(this@OpenBillActivity, defaultInvoiceObserve)
                }

            }
        }
    }

    private val defaultInvoiceObserve = object : NewResponseObserver<DefaultInvoiceBean>() {
        override fun value(value: BaseResponse<DefaultInvoiceBean>) {
            // Fields are filled by the reply's titleType, not by the selected radio; a null
            // payload or any other type changes nothing.
            value.data?.let {
                when (it.titleType) {
                    100 -> {
                        et_input_taitou.setText(it.titleName)
                        et_input_email.setText(it.email)
                    }
                    200 -> {
                        et_input_email.setText(it.email)
                        et_input_taitou.setText(it.titleName)
                        et_input_tax_num.setText(it.taxId)
                        et_input_bank.setText(it.accountBank)
                        et_input_bank_account.setText(it.accountNumber)
                        et_input_company_address.setText(it.address)
                        et_input_company_phone.setText(it.contact)
                    }
                }
            }
        }
    }


    private val taxBillObserve = object : NewResponseObserver<Boolean>() {
        override fun value(value: BaseResponse<Boolean>) {
            // Only a true result switches to the success view; false or null leaves the form in
            // place for another try.
            if (value.data == true) {
                ll_content_bill.visibility = View.GONE
                tv_apply_bill_success.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 弹窗关闭回调
     */
    override fun closed(tag: String) {
        // Checking the box also runs onCheckedChanged when its state changes, which sets the same
        // flag. Any other tag keeps the current flag, and every tag ends in a submit.
        if(tag.equals("confirm")){
            is_set_default.isChecked = true
            isSetDefault = true
        }else if(tag.equals("cancel")){
            isSetDefault = false
        }
        applyBill()
    }
}
