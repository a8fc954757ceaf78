/*
 * Lets the user convert points. The intent supplies type, otherId and the available score, and the
 * tip line displays that score. The submit button is enabled only while the input is non-blank.
 * tv_all fills the input with the full score. Submitting parses the input to a Long and posts it
 * through PointExchangeVM, then closes the screen with a success toast once the observer receives
 * a value. The tip text reads mScore, which stays -1 unless initData has already filled it from
 * the intent.
 */
package com.sylevan.yhmalls.module_vip.exchange

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_vip.R
import kotlinx.android.synthetic.main.activity_point_exchange.*

class PointExchangeActivity : BaseActivity() {
    private lateinit var mExchangeVM: PointExchangeVM
    private var mType = -1
    private var mOtherId: Long = -1
    // mScore is the upper amount shown in the tip and used by tv_all, with -1 when the extra is
    // missing.
    private var mScore: Long = -1

    override fun contentViewId(): Int {
        return R.layout.activity_point_exchange
    }

    override fun initData(savedInstanceState: Bundle?) {
        mExchangeVM = ViewModelProvider(this).get(PointExchangeVM::class.java)
        intent?.let {
            mType = it.getIntExtra("type", -1)
            mOtherId = it.getLongExtra("otherId", -1)
            mScore = it.getLongExtra("score", -1)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        tv_title.text = "积分转换"
        header_left.setOnClickListener(ClickProxy(this))
        tv_all.setOnClickListener(ClickProxy(this))
        tv_submit.setOnClickListener(ClickProxy(this))
        header_msg.visibility = View.INVISIBLE
        tv_tips.clearText().addText("可向迈乐城转换 ").addDiffColorText(mScore.toString(), -0xd2af)
            .addText(" 积分")
        et_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // A null or whitespace-only input disables submit, and any other text enables it.
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    tv_submit.isEnabled = !isBlank()
                } ?:let {
                    tv_submit.isEnabled = false
                }
            }

        })

    }

    override fun onClickEvent(view: View) {
        when(view.id){
            R.id.header_left->{
                finish()
            }
            R.id.tv_all->{
                et_input.setText("")
                // The full score is written as the input, and the caret is then moved after its
                // last digit.
                et_input.setText(mScore.toString())
                et_input.setSelection(mScore.toString().length)
            }
            R.id.tv_submit->{
                postExchange()
            }
        }
    }

    private fun postExchange() {
        val text = et_input.getText()
        // Null and blank input are both rejected with the same warning before any request is made.
        text ?: let {
            BoxLifeToast.warn("请输入积分数量")
            return
        }
        if (text.isBlank()) {
            BoxLifeToast.warn("请输入积分数量")
            return
        }
        val score = text.toString().toLong()
        // The response payload is ignored, so any call to value is treated as a successful
        // conversion.
        mExchangeVM.postPointExchange(mOtherId,score,mType).observe(this,object : ResponseObserver<Any>(){
            override fun value(value: Any?) {
                BoxLifeToast.success("转换成功")
                finish()
            }
        })

    }


}
