/*
 * Holds the text view of an item_home_news row so HomeNewsAdapter can set its text and click
 * listener.
 */
package com.sylevan.yhmalls.module_home.business.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.module_home.R

class NewsHolder(view: View) : RecyclerView.ViewHolder(view) {

    var tvNews =  view.findViewById<View>(R.id.tv_news) as TextView

}
