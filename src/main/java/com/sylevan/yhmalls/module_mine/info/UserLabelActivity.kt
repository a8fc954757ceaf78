/*
 * Lets the user toggle personal tags in a four-column grid and keeps the choice stored locally.
 * initView fills the shared data list from the list AppConfig saved earlier, or, when nothing was
 * saved, from the fixed tag array with every entry unselected. UserLabelAdapter draws that same
 * list. Each tap flips one item's select flag, redraws the grid and writes the whole list back
 * through AppConfig. The stored state is therefore already current when the save button returns a
 * result and closes the screen.
 */
package com.sylevan.yhmalls.module_mine.info

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.LabelTagBean
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.down.AppConfig
import com.sylevan.yhmalls.baselib.widget.rcv.GridSpaceItemDecoration
import com.sylevan.yhmalls.module_mine.R

class UserLabelActivity : BaseActivity() {
    /**
     * Result code passed to setResult when the save button is pressed; the calling activity
     * receives it in onActivityResult.
     */
    private val labelCode: Int = 1000
    private val tag = arrayOf("咖啡师","甜品师","手工匠","电影迷","宝妈","猪爸","无辣不欢","超级麦霸","电竞控","美妆萌主","自拍达人","运动控","潮流控","健身达人","实力吃货")
    /**
     * The adapter holds this same list, so taps change its elements in place, and this whole list
     * is what AppConfig saves.
     */
    private val data: ArrayList<LabelTagBean> = ArrayList()
    override fun contentViewId(): Int {
        return R.layout.activity_user_label
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.tv_title).text = "个性标签"

        // Only null means nothing was stored, so the defaults are built; any non-null list, even
        // an empty one, replaces the defaults entirely.
        var saveList:ArrayList<LabelTagBean>? = AppConfig.getLabelList()
        if(saveList == null){
            for (i in tag){
                data.add(LabelTagBean(i,false))
            }
        }else{//保存有数据，用保存的数据
            data.addAll(saveList)
        }


        val manager: GridLayoutManager = GridLayoutManager(this,4)
        // Grid spacing is 10dp converted to pixels for the current screen density.
        findViewById<RecyclerView>(R.id.rv_label).addItemDecoration(GridSpaceItemDecoration(ScreenUtil.dip2px(this, 10f), false))
        findViewById<RecyclerView>(R.id.rv_label).layoutManager = manager
        val adapter: UserLabelAdapter = UserLabelAdapter(data)
        findViewById<RecyclerView>(R.id.rv_label).adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
               // This local shadows the activity's data field, which is why the save call below
               // qualifies the field with this@UserLabelActivity.
               var data:LabelTagBean = adapter!!.getItem(position) as LabelTagBean
                if(!data.select){
                    data.select = true
                }else{
                    data.select = false
                }
                // Rebinding every cell makes convert redraw the tapped item with its new select
                // flag.
                adapter.notifyDataSetChanged()

                //保存标签到本地
                AppConfig.saveLabelList(this@UserLabelActivity.data)

            }
        })

        // Saving here only reports back to the caller; the selection was already persisted on each
        // tap.
        findViewById<Button>(R.id.bt_save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                var intent: Intent = Intent()
                intent.putExtra("label_key", "label")

                setResult(labelCode, intent)
                finish()
            }
        })
    }
}
