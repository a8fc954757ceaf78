/*
 * Parking screen that sets its title text and closes when the header back icon is tapped.
 */
package com.sylevan.yhmalls.module_mine.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_mine.R

/**
 * 类说明：智慧停车
 */
class ZHTCActivity :BaseActivity(){

    override fun contentViewId(): Int = R.layout.activity_zhtc

    override fun initView(savedInstanceState: Bundle?) {
        // The activity itself is the listener here; header_left is the only id that onClickEvent
        // acts on.
        findViewById<ImageView>(R.id.header_left).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_title).text = "智慧停车"
    }

    override fun onClickEvent(view: View) {
        when(view.id){
            R.id.header_left -> finish()
        }
    }
}
