/*
 * Displays the scanned text passed in the resultText extra and closes when the header's back image
 * is tapped.
 */
package com.sylevan.yhmalls.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity

class ScanShowContentActivity: BaseActivity() {


    override fun contentViewId(): Int {
        return R.layout.activity_scan_show_content
    }

    override fun initView(savedInstanceState: Bundle?) {
        val extras = intent.extras
        // If the intent has no extras, resultText is null; the empty default covers only a bundle
        // that lacks the key. TextView shows null as empty text.
        val resultText = extras?.getString("resultText", "")

        findViewById<ImageView>(R.id.header_left).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }

        })

        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.setText(resultText)
    }
}
