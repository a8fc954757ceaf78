/*
 * Shows one image in a tab, using the "membersParkingKey" argument as the source given to
 * ImageLoaderManager; it loads nothing else.
 */
package com.sylevan.yhmalls.module_vip.weight

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_vip.R

@Route(path = "/vip/VipTabSmartParkFragment")
class VipTabSmartParkFragment : BaseFragment(){
    override fun setViewId(): Int
    {
        return R.layout.vip_tab_smart_park_fragment
    }
    var membersParkingKey = ""
    override fun initArgus(mArguments: Bundle) {
        // A missing argument gives an empty string, which is still passed to the image loader.
        membersParkingKey = mArguments.getString("membersParkingKey","")
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        ImageLoaderManager.getInstance().load(BaseApplication.instance,
            membersParkingKey,requireView().findViewById(R.id.img))
    }

    /**
     * Nothing is fetched here; the image comes only from the argument.
     */
    override fun loadData() {

    }
}
