/*
 * Shows one help-center entry as a title and a full-width image. The entry id comes from the
 * launching intent and is passed to MineVM.loadHelpCenterMallDetail, and contentObserver draws the
 * returned detail. The header back button closes the screen through a ClickProxy wrapper.
 */
package com.sylevan.yhmalls.module_mine.us

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.AutoSizeImageView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.MineVM

class GlDetailActivity : BaseActivity() {
    val mineVM: MineVM = MineVM()
    var contentId = ""
    override fun contentViewId(): Int {
        return R.layout.activity_gl_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The launching intent must carry extras, or the !! throws. A missing key gives the empty
        // string, and loadData sends that as the id.
        contentId = intent.extras?.getString("us_key_id", "")!!
        findViewById<ImageView>(R.id.header_left)
            .setOnClickListener(
                ClickProxy(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        finish()
                    }
                }
                )
            )
    }

    override fun loadData() {
        mineVM.loadHelpCenterMallDetail(contentId).observe(this,contentObserver)
    }

    val contentObserver = object :ResponseObserver<HelpCenterBeanDetail>(){
        override fun value(value: HelpCenterBeanDetail?) {
            value?.let {
                findViewById<TextView>(R.id.tv_title).text = it.title
                // contentImg is appended unchanged to a fixed host prefix that already ends in a
                // slash, so "a.png" becomes prefix plus "a.png".
                ImageLoaderManager.getInstance().load(this@GlDetailActivity, "https://img.shop.example/"+it.contentImg,findViewById<AutoSizeImageView>(R.id.iv_detail))
            }
        }

    }
}
