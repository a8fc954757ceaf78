/*
 * Shows a product's detail media as a vertical list, with an optional video ahead of the images.
 * initData reads a comma-separated image string and a video URL from the launching intent.
 * initView uses those fields to fill detailList, with type 0 for the video and 1 for each image,
 * and switches the state view between empty and content. onStop releases GSY video playback.
 */
package com.sylevan.yhmalls.module_home.business.goods

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.BrandGoodsDetailImg
import com.sylevan.yhmalls.baselib.box_adapter.ImageAdapter
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.R
import com.shuyu.gsyvideoplayer.GSYVideoManager

class NormalGoodsActivity : BaseActivity() {
    private var imgString: String? = null
    private var videoUrl: String? = null
    private val detailList: MutableList<BrandGoodsDetailImg> = mutableListOf()
    override fun initData(savedInstanceState: Bundle?) {
        intent?.let {
            imgString = it.getStringExtra("img_key")
            videoUrl = it.getStringExtra("videoUrl")

        }
    }

    override fun contentViewId(): Int {
        return R.layout.activity_normal_goods_detail
    }

    @Suppress("DEPRECATION")
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.big_image_brand_header_title).text="详情图"
        findViewById<ImageView>(R.id.big_image_brand_header_left).setOnClickListener { finish() }
                kotlin.run {
                    // A missing or empty image string shows the empty state and returns before any
                    // entry is added, so the video is not shown either, even when videoUrl is set.
                    if (imgString.isNullOrEmpty()){
                        findViewById<MultiStateView>(R.id.msv).viewState= MultiStateView.ViewState.EMPTY
                        return@run

                    }
                    // Each comma-separated piece becomes one image entry; for example
                    // "a.jpg,b.jpg" gives two entries.
                    val listImg =imgString!!.split(",")
                    if (listImg.isNullOrEmpty()){
                        findViewById<MultiStateView>(R.id.msv).viewState= MultiStateView.ViewState.EMPTY
                        return@run
                    }
                    // The video entry is added before the images, so it sits at the top of the
                    // list.
                    videoUrl?.let {
                detailList.add(BrandGoodsDetailImg(0,it))
                    }
                    listImg.forEach {
                        detailList.add(BrandGoodsDetailImg(1,it))
                    }
                    findViewById<MultiStateView>(R.id.msv).viewState= MultiStateView.ViewState.CONTENT
                    findViewById<RecyclerView>(R.id.rcv_goods_img).layoutManager = LinearLayoutManager(this)
                    findViewById<RecyclerView>(R.id.rcv_goods_img).adapter =  ImageAdapter(this,detailList)
                }
    }

    override fun onStop() {
        super.onStop()
        // Releases every GSY video when the activity is no longer visible, so playback does not
        // continue in the background.
        GSYVideoManager.releaseAllVideos()
    }
}
