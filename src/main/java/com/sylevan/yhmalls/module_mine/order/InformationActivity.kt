/*
 * Collects a logistics company and a tracking number for an exchange and submits them through
 * PointVm.sendOut, together with the contact and address details passed in. initView reads the
 * exchange id and the address from the launching intent. The commit button checks both inputs
 * before load sends the request, and a successful response closes the screen.
 */
package com.sylevan.yhmalls.module_mine.order

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.InformationBean
import com.sylevan.yhmalls.module_mine.points.bean.ChangeAddressBean
import com.sylevan.yhmalls.module_mine.points.vm.PointVm

/**
 * 物流填写
 */
class InformationActivity : BaseActivity() {

    var changeAddressBean: ChangeAddressBean? = null
    private var pointVm = PointVm()
    var exchangeId= ""

    override fun contentViewId(): Int {
        return  R.layout.activity_information
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(this)
        findViewById<Button>(R.id.bt_commit).setOnClickListener(ClickProxy(this))

        // The launching intent must carry exchangeId and an address extra of type
        // ChangeAddressBean; without either, initialization throws.
        exchangeId = intent.getStringExtra("exchangeId")!!
        changeAddressBean = intent.getSerializableExtra("address") as ChangeAddressBean
        findViewById<TextView>(R.id.tv_title).text = "退换物流填写"
    }

    override fun onClickEvent(view: View) {
        when(view.id){
            R.id.header_left -> {
                finish()
            }
            R.id.bt_commit -> {
                // Inputs are trimmed first, so a field holding only spaces counts as empty and
                // blocks submission.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_logistics).text.toString().trim())||
                    TextUtils.isEmpty(findViewById<EditText>(R.id.et_order_num).text.toString().trim())){
                    toastWarn("请填写完整的物流信息")
                    return
                }
                load()
            }
        }
    }

    fun load(){
        // Sends nothing when no address bean is set. The bean's address, contact and
        // deliveryPerson come first, followed by the two trimmed inputs and the exchange id.
        changeAddressBean?.let {
            pointVm.sendOut(InformationBean(
                it.address,
                it.contact,
                it.deliveryPerson
                ,findViewById<EditText>(R.id.et_logistics).text.toString().trim(),
                findViewById<EditText>(R.id.et_order_num).text.toString().trim(),
                exchangeId
            )
                ).observe(this,object :ResponseObserver<Any>(){
                // Any delivered value, including null, counts as success and closes the screen.
                override fun value(value: Any?) {
                    toastSuccess("提交成功")
                    finish()
                }

            })
        }

    }

}
