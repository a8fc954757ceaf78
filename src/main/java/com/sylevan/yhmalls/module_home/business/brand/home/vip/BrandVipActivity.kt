/*
 * Shows a titled screen that lists images whose addresses arrive as one comma-separated intent
 * extra under VIP_IMG_KEY. initData reads the extra before initView runs, so initView can split it
 * into rows for a vertical ImageAdapter list, or switch to the tip text when nothing was passed.
 * The back arrow only finishes the activity.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.vip

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.BrandGoodsDetailImg
import com.sylevan.yhmalls.baselib.box_adapter.ImageAdapter
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.R

class BrandVipActivity : BaseActivity() {
    private var imgStr:String? = null
    private val detailImgs = ArrayList<BrandGoodsDetailImg>()

    override fun contentViewId(): Int {
        return R.layout.activity_brand_vip
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Stays null when the intent lacks the extra, which later selects the tip-text branch
        // below.
        imgStr = intent?.getStringExtra(VIP_IMG_KEY)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<TextView>(R.id.tv_title).text = "会员权益"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy{
            finish()
        })
        if (null!=imgStr){
            val list = imgStr?.split(",")
            if (!list.isNullOrEmpty()){

                findViewById<RecyclerView>(R.id.rcv_brand_vip).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
                // Each comma-separated piece becomes one image row in the same order, so
                // "a.jpg,b.jpg" yields two rows, both with type 1.
                list.forEach {
                    detailImgs.add(BrandGoodsDetailImg(type = 1,imageUrl = it))
                }
                findViewById<RecyclerView>(R.id.rcv_brand_vip).adapter = ImageAdapter(BaseApplication.instance, detailImgs)
            }
        }
        // A missing or empty extra hides the state view and shows the tip text in place of the image list.
        if (imgStr.isNullOrEmpty()){
            findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.EMPTY
            findViewById<MultiStateView>(R.id.msv).visibility = View.GONE
            findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
        }

    }
    companion object{
        /**
         * The intent extra name that initData reads the joined image string from.
         */
        const val VIP_IMG_KEY = "VIP_IMG_KEY"
    }

}
