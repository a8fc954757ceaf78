/*
 * Shows a landing screen with a back button and two entries that open the brand or mall
 * cooperation screens. initView sets the title and attaches ClickProxy listeners to the three
 * views, and onClickEvent then picks the action by view id.
 */
package com.sylevan.yhmalls.module_mine.cooperation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.cooperation.brand.BrandCooperationActivity
import com.sylevan.yhmalls.module_mine.cooperation.mall.MallCooperationActivity

class HomeCooperationActivity : BaseActivity() {

    /**
     * The layout must contain tv_title, header_left, rlbrand and rlmall, because initView looks
     * them up without null checks.
     */
    override fun contentViewId(): Int = R.layout.activity_home_cooperation

    override fun initView(savedInstanceState: Bundle?) {
        val name_tv = findViewById<TextView>(R.id.tv_title)
        name_tv.text = "商务合作"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rlbrand).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rlmall).setOnClickListener(ClickProxy(this))

    }

    /**
     * Ids not listed here fall through with no action; the back arrow closes this activity.
     */
    override fun onClickEvent(view: View) {
        when(view.id){
            R.id.header_left ->{
                finish()
            }
            R.id.rlbrand ->{
                startActivity(BrandCooperationActivity::class.java)
            }
            R.id.rlmall ->{
                startActivity(MallCooperationActivity::class.java)
            }
        }
    }
}
