/*
 * Searches a mall's member points gifts as the user types, and opens a gift's detail page through
 * ARouter when a result is tapped. Each non-empty edit of the input calls load(), which asks the
 * view model for the first page of ten matches for the current text. Emptying the input clears the
 * list instead. Replies to earlier keystrokes can arrive late, so each reply is dropped unless its
 * query still equals the input text. The keyboard's search key only hides the keyboard and warns
 * on empty input; it starts no search itself.
 */
package com.sylevan.yhmalls.module_vip.mall

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.IntegralGiftGoods
import com.sylevan.yhmalls.module_vip.bean.Record2
import com.sylevan.yhmalls.module_vip.mall.adapter.VipSearchMallAdapter
import kotlinx.android.synthetic.main.vip_actvity_mall_search.*

class VipMallSearchActivity : BaseActivity() {

     private val mMallVIPVM = MallVIPVM()
    private lateinit var searchAdapter: VipSearchMallAdapter
    // Market id sent with every search; if the intent has no extras, toString() on the null gives
    // the text "null".
    var mMarketId=""

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        searchAdapter=VipSearchMallAdapter(null)
        mMarketId=intent.extras?.getString("marketId","").toString()
        vip_rv_search_data.layoutManager= LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        vip_rv_search_data.adapter=searchAdapter
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            var record=adapter.getItem(position) as Record2
            //商城会员积分礼品详情
            ARouter.getInstance()
                .build("/mine/PointProductDetaileActivity")
                .withString("detail_id", record.id.toString())
                .withString("point_pay_type", record.payType.toString())
                .withString("point_type", record.type.toString())
                .navigation()
        }
        tv_search_input.addTextChangedListener(searchTextWatcher)
        tv_search_input.setOnEditorActionListener { v, actionId, event ->
            //判断是否是搜索键
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                KeyBordUtil.hideSoftKeyboard(tv_search_input)
                if(tv_search_input.text==null||tv_search_input.text.toString().isEmpty()){
                    BoxLifeToast.warn("请输入搜索内容")
                }
                // Returning true marks the search action as handled, so the editor does not
                // process it further.
                true
            }else
                false}
    }
    val searchTextWatcher=object :TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if(s.toString().isEmpty()){
                    // Setting null empties the list without a request; the state view is left as
                    // it is.
                    searchAdapter.setNewData(null)
                }else{
                    load()
                }
            }

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
        }
    }

    override fun contentViewId(): Int = R.layout.vip_actvity_mall_search


    override fun loadData() {
    }
    private fun load() {
        // The text is captured when the request starts so the reply can be matched against it
        // later.
        val query = tv_search_input.text.toString()
        mMallVIPVM.getIntegralGiftGoods(
            mMarketId,
            query,
            1,
            10
        ).observe(this,
            object : ResponseObserver<IntegralGiftGoods>() {
                override fun value(value: IntegralGiftGoods?) {
                    // Typing "ab" quickly sends requests for "a" and "ab"; a reply for "a" that
                    // arrives after the second keystroke is discarded here.
                    if (query != tv_search_input.text.toString()) return
                    value?.let {
                        var dataList=it.records
                        dataList?.let {
                            // Empty records switch the state view to EMPTY; null records change
                            // nothing.
                            if(it.isEmpty()){
                                vip_msv_shop.viewState=MultiStateView.ViewState.EMPTY
                                return
                            }
                            searchAdapter.setNewData(dataList)
                            vip_msv_shop.viewState=MultiStateView.ViewState.CONTENT

                        }

                    }

                }

            })
    }

    override fun onDestroy() {
        // Hides the keyboard while the input view still exists, before super.onDestroy() runs.
        if (KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(tv_search_input)
        }
        super.onDestroy()
    }



}
