/*
 * Runs the form for adding or editing one delivery address. When the starting intent carries a
 * UserAddress under "address_info", the form is filled from it and a delete button appears;
 * otherwise the screen adds a new address. A region picked in RegionActivity comes back as a
 * RegionEvent over EventBus and is stored in mRegionAllInfo. On save, checkInfo validates the
 * fields, then an add or update call goes through UpdateAddressVM, and the activity finishes once
 * the observed LiveData reports success. initView reads userAddress, so it depends on initData
 * having set it first.
 */
package com.sylevan.yhmalls.module_mine.address.edit

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.AddressBean
import com.sylevan.yhmalls.baselib.bean.AddressIdBean
import com.sylevan.yhmalls.baselib.bean.RegionAllInfo
import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.event.RegionEvent
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.address.region.RegionActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mine/UpdateAddressActivity")
class UpdateAddressActivity : BaseActivity() {
    /**
     * Stays null until a RegionEvent arrives. In edit mode, null means the stored province, city
     * and county are saved unchanged.
     */
    private var mRegionAllInfo: RegionAllInfo? = null
    /**
     * Set from the address's type in edit mode and flipped by img_default. It is sent as the last
     * AddressBean field.
     */
    private var isDefaultAddrType = false
    private lateinit var mUpdateAddressVM: UpdateAddressVM
    /**
     * Non-null selects edit mode. Its id names the address to update or delete.
     */
    private var userAddress: UserAddress? = null

    override fun contentViewId(): Int = R.layout.activity_edit_address

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mUpdateAddressVM = ViewModelProvider(this).get(UpdateAddressVM::class.java)
        val intent = intent
        if (intent != null) {
            // The safe cast gives null when the extra is missing or has another type, which leaves
            // the screen in add mode.
            userAddress = intent.getSerializableExtra("address_info") as? UserAddress
        }
    }

    /**
     * The keyboard is hidden through et_area before teardown. Unregistering stops RegionEvents
     * from reaching a destroyed activity.
     */
    override fun onDestroy() {
        //关闭键盘
        if (KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(
                findViewById(R.id.et_area)
            )
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /*改变监听*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RegionEvent) {
        // The stored region is what save sends. The area field shows the three parts separated by
        // single spaces.
        mRegionAllInfo = RegionAllInfo(event.province, event.city, event.county)
        findViewById<TextView>(R.id.et_area).text =
                event.province + " " + event.city + " " + event.county
    }

    override fun initView(savedInstanceState: Bundle?) {
        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        // These clicks go through ClickProxy and end up in onClickEvent.
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.img_default).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_save).setOnClickListener(ClickProxy(this))

        userAddress?.let {
            // 　編集
            findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title).text = "编辑收货地址"
            findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.text_333))
            findViewById<TextView>(R.id.tv_right).text = "删除"
            // Unlike the other buttons, the delete button uses the activity itself as its
            // listener, not a ClickProxy.
            findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
            //　住所情報
            findViewById<EditText>(R.id.et_name).setText(it.name)
            // Each setSelection puts the cursor after the prefilled text.
            findViewById<EditText>(R.id.et_name).setSelection(it.name.length)
            findViewById<EditText>(R.id.et_phone).setText(it.mobile)
            findViewById<EditText>(R.id.et_phone).setSelection(it.mobile.length)
            findViewById<TextView>(R.id.et_area).text =
                    it.province + " " + it.city + " " + it.county
            findViewById<EditText>(R.id.et_address_detail).setText(it.address)
            findViewById<EditText>(R.id.et_address_detail).setSelection(it.address.length)

            // A true type marks the default address and shows the selected icon.
            if (it.type) {
                isDefaultAddrType = true
                findViewById<ImageView>(R.id.img_default).setImageResource(R.drawable.wode_icon_dizhiguanlimorenxzxxxx)
            } else {
                isDefaultAddrType = false
                findViewById<ImageView>(R.id.img_default).setImageResource(R.drawable.wode_icon_dizhiguanlimorenxxxx)
            }
        } ?: run {
            // In add mode there is nothing to delete, so the right-hand button is hidden.
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
            findViewById<TextView>(R.id.tv_title).text = "添加新地址"
        }

        findViewById<RelativeLayout>(R.id.rl_area).setOnClickListener(ClickProxy(this))
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            R.id.rl_area -> {
                // 地域選択へ
                startActivity(RegionActivity::class.java)
            }
            R.id.tv_right -> {
                // 　住所削除
                userAddress?.let {
                    // Delete only works in edit mode. On success it shows a toast and closes the
                    // screen.
                    mUpdateAddressVM.delDeliveryAddress(AddressIdBean(it.id)).observe(
                        this, object : ResponseObserver<Any>() {
                            override fun value(value: Any?) {
                                BoxLifeToast.success("地址已删除")
                                finish()
                            }
                        })
                }

            }
            R.id.img_default -> {
                // デフォルト切り替え
                isDefaultAddrType = if (isDefaultAddrType) {
                    findViewById<ImageView>(R.id.img_default).setImageResource(R.drawable.wode_icon_dizhiguanlimorenxxxx)
                    false
                } else {
                    findViewById<ImageView>(R.id.img_default).setImageResource(R.drawable.wode_icon_dizhiguanlimorenxzxxxx)
                    true
                }
            }
            R.id.tv_save -> {
                AppUtil.getUserId()

                // Nothing is sent unless every field check passes.
                if (!checkInfo()) return

                userAddress?.let {

                    //編集
                    mRegionAllInfo?.let { regionAllInfo ->
                        if (regionAllInfo.province == null || regionAllInfo.city == null || regionAllInfo.county == null) {
                            BoxLifeToast.warn("请选择所在区域")
                            return
                        }
                    }

                    // A newly picked region is used if there is one. Otherwise the run branch
                    // reuses the province, city and county from userAddress, with null parts sent
                    // as empty strings.
                    mRegionAllInfo?.let { regionAllInfo ->
                        mUpdateAddressVM.updateDeliveryAddress(
                            AddressBean(
                                findViewById<EditText>(R.id.et_address_detail).text.toString(),
                                regionAllInfo.city ?: "",
                                regionAllInfo.county ?: "",
                                it.id,
                                findViewById<EditText>(R.id.et_phone).text.toString(),
                                findViewById<EditText>(R.id.et_name).text.toString(),
                                regionAllInfo.province ?: "",
                                isDefaultAddrType
                            )
                        ).observe(this, object : ResponseObserver<Any>() {
                            override fun value(value: Any?) {
                                BoxLifeToast.success("地址更新成功")
                                finish()
                            }
                        })
                    } ?: run {
                        // 地域選択を変更しない
                        mUpdateAddressVM.updateDeliveryAddress(
                            AddressBean(
                                findViewById<EditText>(R.id.et_address_detail).text.toString(),
                                it.city ?: "",
                                it.county ?: "",
                                it.id,
                                findViewById<EditText>(R.id.et_phone).text.toString(),
                                findViewById<EditText>(R.id.et_name).text.toString(),
                                it.province ?: "",
                                isDefaultAddrType
                            )
                        ).observe(this, object : ResponseObserver<Any>() {
                            override fun value(value: Any?) {
                                BoxLifeToast.success("地址更新成功")
                                finish()
                            }
                        })
                    }

                } ?: run {
                    // Add mode needs a region picked in this session: a picked region with a null
                    // part stops here, and no region at all reaches the warning below. A new
                    // address is sent with an empty id.
                    mRegionAllInfo?.let { regionAllInfo ->
                        if (regionAllInfo.province == null || regionAllInfo.city == null || regionAllInfo.county == null) {
                            BoxLifeToast.warn("请选择所在区域")
                            return
                        } else {
                            //新規追加
                             mUpdateAddressVM.addDeliveryAddress(
                                AddressBean(
                                    findViewById<EditText>(R.id.et_address_detail).text.toString(),
                                    regionAllInfo.city ?: "",
                                    regionAllInfo.county ?: "",
                                    "",
                                    findViewById<EditText>(R.id.et_phone).text.toString(),
                                    findViewById<EditText>(R.id.et_name).text.toString(),
                                    regionAllInfo.province ?: "",
                                    isDefaultAddrType
                                )
                            ).observe(this, object : ResponseObserver<Any>() {
                                // Success closes the screen. Nothing here handles a failed
                                // request.
                                override fun value(value: Any?) {
                                    BoxLifeToast.success("地址添加成功")
                                    finish()
                                }
                            })
                        }

                    } ?: run {
                        // This runs when no region was ever picked, although checkInfo only looks
                        // at whether the area text is empty.
                        BoxLifeToast.warn("请选择所在区域")
                    }
                }
            }
        }
    }

    /**
     * The checks run in order, and the first failure shows its own warning and returns false. For
     * the phone, an empty value or one shorter than 11 characters, such as "1380013", gets the
     * first phone warning. An 11-character value that AppUtil.matcherIphoneNumber rejects gets the
     * second. The area check only tests the displayed text, which edit mode fills in advance.
     */
    private fun checkInfo(): Boolean {
        if (findViewById<EditText>(R.id.et_name).text.isEmpty()) {
            BoxLifeToast.warn("请输入姓名")
            return false
        }
        if (findViewById<EditText>(R.id.et_phone).text.isEmpty() || findViewById<EditText>(R.id.et_phone).text.length < 11) {
            BoxLifeToast.warn("请输入手机号码")
            return false
        }
        if (findViewById<EditText>(
                R.id.et_phone
            ).text.length < 11 || !AppUtil.matcherIphoneNumber(
                findViewById<EditText>(
                    R.id.et_phone
                ).text.toString()
            )
        ) {
            BoxLifeToast.warn("请输入正确手机号码")
            return false
        }
        if (findViewById<TextView>(R.id.et_area).text.isEmpty()) {
            BoxLifeToast.warn("请选择所在区域")
            return false
        }
        if (findViewById<EditText>(R.id.et_address_detail).text.isEmpty()) {
            BoxLifeToast.warn("请输入详细地址")
            return false
        }

        return true
    }
}
