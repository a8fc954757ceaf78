/*
 * Shows a single large image full-screen, titled with a name. Both values arrive as intent extras
 * read in initData, which must run before initView uses them. The image goes into a
 * SubsamplingScaleImageView through ImageLoaderManager.loadBigSize. The header's left image closes
 * the screen.
 */
package com.sylevan.yhmalls.module_home.business.shop.home

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R

class ShopDetailImageActivity : BaseActivity() {

    /**
     * These start as empty strings, but getStringExtra returns null for a missing extra, so both
     * may become null.
     */
    private var imageUrl: String? = ""
    private var name: String? = ""
    override fun contentViewId(): Int {
        return R.layout.activity_shop_detail_image
    }

    override fun initData(savedInstanceState: Bundle?) {
        val launchIntent = intent
        if (launchIntent != null) {
            imageUrl = launchIntent.getStringExtra("bigImageUrl")
            name = launchIntent.getStringExtra("name")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val tvTitle = findViewById<TextView>(R.id.big_image_header_title)
        tvTitle.text = name
        // Loading happens once here, and a null imageUrl is passed through as it is.
        ImageLoaderManager.getInstance().loadBigSize(this, imageUrl, findViewById<SubsamplingScaleImageView>(R.id.iv_big_image))
        // Passes this activity as the listener. onClickEvent then finishes the screen when
        // big_image_header_left is the clicked view.
        findViewById<ImageView>(R.id.big_image_header_left).setOnClickListener(this)
    }


    /**
     * Read fresh on each access from the current display metrics, in pixels.
     */
    val screenWidth: Int
        get() {
            val resources: Resources = this.getResources()
            val dm = resources.displayMetrics
            return dm.widthPixels
        }

    override fun onClickEvent(view: View) {
        when(view.id){
            R.id.big_image_header_left ->{
                finish()
            }
        }
    }
}
