/*
 * Opens the screen for a single merchandise item. initData reads the goods id from the launching
 * intent, and closes the screen with an error toast when the id is absent. loadData then asks the
 * view model to fetch that item's detail by id.
 */
package com.sylevan.yhmalls.module_home.business.merchandise.detail

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.MerchandiseGoods

class MerchandiseGoodsDetailActivity : BaseActivity() {
    /**
     * -1L marks that no id was passed, and initData compares against it.
     */
    private var goodsId : Long = -1L
    private lateinit var mVm : MerchandiseGoodsDetailVM
    private val goodsDetailObserver = object : ResponseObserver<List<MerchandiseGoods>>(){
        override fun value(value: List<MerchandiseGoods>?) {
            super.value(value)

        }
    }

    override fun contentViewId(): Int = R.layout.activity_merchandise_goods_detail

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mVm = ViewModelProvider(this).get(MerchandiseGoodsDetailVM::class.java)
        intent?.apply {
            // A missing extra also yields -1L, so the check below catches it.
            goodsId = getLongExtra("GOODS_ID_KEY",-1L)
        }
        if (goodsId == -1L){
            BoxLifeToast.error("参数异常")
            finish()
        }
    }

    override fun loadData() {
        mVm.getActivityGoodsDetail(goodsId)
    }
}
