/*
 * Lets the user pick a delivery address. initView wires the back button, the header action and a
 * vertical list, and loadData asks PointVm for delivery addresses. An observer refreshes the list
 * when they arrive. The adapter and the observer share one mutable list, so updates are made by
 * editing that list in place.
 */
package com.sylevan.yhmalls.module_mine.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.address.AddressAdapter
import com.sylevan.yhmalls.module_mine.points.vm.PointVm

class ChooseAddressActivity : BaseActivity() ,View.OnClickListener {
    /**
     * Handed to the adapter by reference, so it must be refilled in place; if it were reassigned,
     * the adapter would keep showing the old list.
     */
    val addressList: MutableList<UserAddress> = mutableListOf()
    val chooseAddressAdater = AddressAdapter(addressList)
    val pointVm = PointVm();
    override fun contentViewId()=R.layout.activity_choose_address

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.choose_address_header_left).setOnClickListener (this)
        findViewById<TextView>(R.id.tv_header_right).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rcv_addr).apply {
            layoutManager = LinearLayoutManager(this@ChooseAddressActivity,
                    LinearLayoutManager.VERTICAL,
                    false)
            adapter = chooseAddressAdater
        }
    }
    private val addressObserver by lazy {
        object : NewResponseObserver<List<UserAddress>>() {
            override fun value(value: BaseResponse<List<UserAddress>>) {
                // Clearing first makes each response replace the shown addresses; when data is
                // null the list is left empty.
                addressList.clear()
                value.data?.let { addressList.addAll(it) }
                chooseAddressAdater.notifyDataSetChanged()
            }
        }}
    override fun loadData() {
        pointVm.loadDeliveryAddress().observe(this, addressObserver)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.choose_address_header_left->{
                finish()
            }
            R.id.tv_header_right ->{

            }
        }
    }

}
