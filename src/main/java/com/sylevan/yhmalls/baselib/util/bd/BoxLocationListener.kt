/*
 * Adapts Baidu location callbacks into BoxLocation objects and hands them to the subclass through
 * onLocationListener.
 */
package com.sylevan.yhmalls.baselib.util.bd

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation

abstract class BoxLocationListener : BDAbstractLocationListener() {


    override fun onReceiveLocation(bdLocation: BDLocation?) {
        if (bdLocation == null) {
            return
        }


        Logger.e("ASA", "位置信息-----code-------》" + bdLocation.locType)
        // Only network-based results are forwarded; any other locType, including GPS fixes and
        // error codes, is only logged.
        if (bdLocation.locType == BDLocation.TypeNetWorkLocation) {
            val locationBean = BoxLocation()
            locationBean.city = bdLocation.city//城市
            locationBean.latitude = bdLocation.latitude//  纬度
            locationBean.longitude = bdLocation.longitude // 经度
            val addrStr = bdLocation.addrStr
            locationBean.time = bdLocation.time
            // addrStr is never null here, while city and time are copied as they come.
            locationBean.addrStr = addrStr ?: ""
            onLocationListener(locationBean)
        }
    }

    abstract fun onLocationListener(location: BoxLocation)
}
