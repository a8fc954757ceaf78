/*
 * Lists the user's delivery addresses and lets them pick one or edit one. The activity reloads the
 * list through HomeAddressVM on every onResume and on every retry tap. Each load feeds one shared
 * observer, which refills the list that the adapter also holds and switches the MultiStateView
 * between content, empty and error. Tapping a row returns the chosen address to the caller, while
 * the edit icon and the add button open UpdateAddressActivity.
 */
package com.sylevan.yhmalls.module_mine.address

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.address.edit.UpdateAddressActivity

import java.io.Serializable
import java.util.ArrayList

@Route(path = "/mine/HomeAddressActivity")
class HomeAddressActivity : BaseActivity() {
    /**
     * The adapter is built on this same list instance, and the observer refills it in place, so
     * the positions that click callbacks receive index straight into it.
     */
    private val addressList = ArrayList<UserAddress>()
    private lateinit var addressAdapter: AddressAdapter
    private lateinit var mHomeAddressVM: HomeAddressVM
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mHomeAddressVM = ViewModelProvider(this).get(HomeAddressVM::class.java)
    }

    override fun contentViewId(): Int {
        return R.layout.activity_home_address
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "地址管理"

        intent.extras?.get("Order_Add_Address")
        findViewById<RecyclerView>(R.id.rcv_addr).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        addressAdapter = AddressAdapter(addressList)
        findViewById<RecyclerView>(R.id.rcv_addr).adapter = addressAdapter
        // Picking a row returns the address to the calling activity with result code 1 and closes
        // this screen. The edit icon keeps this screen open underneath.
        addressAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                if (R.id.tv_address_detail == view.id || R.id.ll_temp == view.id) {
                    val intent = Intent()
                    // The cast throws ClassCastException if UserAddress does not implement
                    // Serializable.
                    intent.putExtra("address", addressList[position] as Serializable)
                    setResult(1, intent)
                    finish()
                }
                if (R.id.img_edit == view.id) {
                    //修改地址
                    val bundle = Bundle()
                    // The editor gets the address under the key "address_info". The add button
                    // passes no bundle, so the editor gets nothing under that key.
                    bundle.putSerializable("address_info", addressList[position] as Serializable)
                    startActivity(bundle, UpdateAddressActivity::class.java)
                }
            }
        })

        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_add_address).setOnClickListener((ClickProxy(this)))
        // Only the ERROR state's view gets a retry handler, because netError is the only callback
        // that shows it.
        val error_view: LinearLayout =
            findViewById<MultiStateView>(R.id.msv_addr).getView(MultiStateView.ViewState.ERROR) as LinearLayout

        error_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<MultiStateView>(R.id.msv_addr).viewState =
                    MultiStateView.ViewState.LOADING
                // Each call returns a new LiveData, which is observed with the same observer, so
                // retries and resumes all end up in the value, netError or handleError callbacks
                // below.
                mHomeAddressVM
                    .loadDeliveryAddress()
                    .observe(this@HomeAddressActivity, addressObserver)
            }
        })
    }

    /**
     * All three callbacks write into the same MultiStateView.
     */
    private val addressObserver = object : ResponseObserver<List<UserAddress>>() {
        override fun value(value: List<UserAddress>?) {
            // The list is cleared before the null check. A null or empty result therefore leaves
            // the list empty, and setDatas is not called in that case.
            addressList.clear()
            value?.let {
                addressList.addAll(it)
                // For example, a response of [] gives size 0 and shows EMPTY. Two addresses show
                // CONTENT and hand the list to the adapter.
                if (addressList.size == 0) {
                    findViewById<MultiStateView>(R.id.msv_addr).viewState =
                        MultiStateView.ViewState.EMPTY
                } else {
                    findViewById<MultiStateView>(R.id.msv_addr).viewState =
                        MultiStateView.ViewState.CONTENT
                    addressAdapter.setDatas(addressList)
                    return
                }
            } ?: run {
                findViewById<MultiStateView>(R.id.msv_addr).viewState =
                    MultiStateView.ViewState.EMPTY
            }

        }


        // A network failure shows ERROR, whose view has the retry handler set in initView.
        override fun netError(msg: String) {
            findViewById<MultiStateView>(R.id.msv_addr).viewState =
                MultiStateView.ViewState.ERROR
        }

        // A server-side error code shows EMPTY, not ERROR, so the retry view stays hidden.
        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            findViewById<MultiStateView>(R.id.msv_addr).viewState =
                MultiStateView.ViewState.EMPTY
        }
    }

    override fun loadData() {
    }

    /**
     * Reloading here also refreshes the list after coming back from UpdateAddressActivity.
     */
    override fun onResume() {
        super.onResume()
        //获取地址
        mHomeAddressVM.loadDeliveryAddress()
            .observe(this, addressObserver)
    }

    /**
     * Reached through the ClickProxy listeners set on the back arrow and the add button.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.tv_add_address -> {
                startActivity(UpdateAddressActivity::class.java)
            }
        }
    }


}
