/*
 * Shows a city picker: a header label with the current city, and a three-column grid of cities
 * below it. The label starts from the city in BaseApplication's stored location. The grid is
 * filled from cityList, and CityAdapter reads that same list. A tap on a grid cell comes back to
 * this activity as a position, which is looked up in cityList to update the label.
 */
package com.sylevan.yhmalls.module_home.business.citys

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.module_home.R

/**
 * 城市
 */
class CityActivity : BaseActivity() {

    /**
     * Backs the grid. CityAdapter is given this same instance, so positions from the click
     * listener index straight into it.
     */
    private val cityList = mutableListOf<BoxLocation>()

    private lateinit var cityAdapter: CityAdapter
    override fun contentViewId(): Int {
        return R.layout.activity_city
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "城市选择"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        // The stored location may have no city yet. In that case the label falls back to the
        // default city name.
        var city = BaseApplication.getBoxLocation().city
        if (city != null) {
            findViewById<TextView>(R.id.tv_location_city_name).text = city
        } else {
            findViewById<TextView>(R.id.tv_location_city_name).text = "上海市"
        }
        // The list is cleared before it is filled, so a second initView call does not add
        // duplicate entries.
        cityList.clear()
        // The grid holds a single entry. The empty string and zero coordinates only fill the
        // BoxLocation constructor's other slots.
        cityList.add(BoxLocation(null, 0.0, 0.0, "上海市", ""))
        // Three columns match CityAdapter, which sizes each cell to one third of the screen width.
        findViewById<RecyclerView>(R.id.rcv_city).layoutManager = GridLayoutManager(this, 3)
        cityAdapter = CityAdapter(this@CityActivity, R.layout.item_city, cityList)
        cityAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(v: View?, pos: Int) {
                when (v!!.id) {
                    R.id.tv_city -> {
                        // A tap only changes the header text. Nothing is saved or sent back to the
                        // caller.
                        findViewById<TextView>(R.id.tv_location_city_name).text =
                            cityList[pos].city
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.rcv_city).adapter = cityAdapter
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
        }
    }


}
