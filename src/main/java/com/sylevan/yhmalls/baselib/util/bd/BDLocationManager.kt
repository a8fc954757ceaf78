/*
 * Manages one Baidu LocationClient for the app, configured with fixed options, and lets listeners
 * start, restart and stop location updates on it. init must run before registerListener or getGPS
 * can act, while startLocation builds the client itself from BaseApplication when none exists.
 * Listeners accumulate on the shared client, and stopLocation stops it for every registered
 * listener, not only the one passed.
 */
package com.sylevan.yhmalls.baselib.util.bd

import android.app.Application
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.Logger
import java.util.Objects

open class BDLocationManager private constructor(){
    //单例
    private object SingletonHolder {
        /**
         * The JVM initialises the holder class once, on the first getInstance call, so the
         * instance is created lazily and only once.
         */
        val holder = BDLocationManager()
    }

    companion object {
        fun getInstance(): BDLocationManager = SingletonHolder.holder
    }
    private var mLocationClient: LocationClient? = null

    fun init(ctx: Application) {
        // Privacy consent is set before the client is constructed; each init call replaces the
        // client with a new one carrying the default options.
        LocationClient.setAgreePrivacy(true)
            mLocationClient = LocationClient(ctx)
            mLocationClient?.locOption = getDefaultLocationClientOption()

    }

    @Throws(Exception::class)
    fun getLocationClient(ctx: Application): LocationClient {

        // With no stored client this returns a fresh LocationClient that is not kept, so repeated
        // calls get different objects.
        return if (mLocationClient != null) {
            Objects.requireNonNull(
                mLocationClient,
                "null cannot be cast to non-null type com.baidu.location.LocationClient"
            ) as LocationClient
        } else {
            LocationClient(ctx)
        }
    }

    /**
     * 是否打开了GPS定位功能
     *
     * @return 默认（true）开启， false为关闭GPS定位功能
     */
    fun getGPS(): Boolean? {
        // Null when init has not run.
        return mLocationClient?.locOption?.isOpenGps
    }

    /**
     * 注册监听器
     *
     * @return
     */
    fun registerListener(locationListener: BoxLocationListener): Boolean {
        // Returns false, without registering, when init has not run.
        var isSuccess = false
        if (mLocationClient != null) {
            mLocationClient?.registerLocationListener(locationListener)
            isSuccess = true
        }
        return isSuccess
    }

    /**
     * 注销监听器
     *
     * @param locationListener
     */
    private fun unregisterListener(locationListener: BoxLocationListener?) {
        if (locationListener != null && mLocationClient != null) {
            mLocationClient?.unRegisterLocationListener(locationListener)
        }
    }

    /**
     * 开始定位
     */
    fun startLocation(locationListener: BoxLocationListener) {
        Logger.e("BDLocationManager", "---开始定位---")
        if (mLocationClient != null) {
            // An already started client is restarted after this listener is added to the
            // existing ones.
            if (mLocationClient!!.isStarted) {
                mLocationClient!!.registerLocationListener(locationListener)
                mLocationClient!!.stop()
                mLocationClient!!.restart()
            } else {
                mLocationClient!!.registerLocationListener(locationListener)
                mLocationClient!!.start()
            }
            return
        }
        // Lazy path: builds the client from the application instance, then registers and starts it
        // as in the not-started branch.
        init(BaseApplication.instance)
        mLocationClient?.registerLocationListener(locationListener)
        mLocationClient?.start()
    }

    /**
     * 停止定位
     * 销毁
     */
    fun stopLocation(locationListener: BoxLocationListener) {
        Logger.e("BDLocationManager", "---停止定位---")
        if (mLocationClient != null) {
            unregisterListener(locationListener)
            mLocationClient!!.stop()
        }
    }

    private fun getDefaultLocationClientOption(): LocationClientOption {
        // Results use the bd09ll coordinate system in high-accuracy mode with GPS enabled,
        // address, location description and nearby POI list; device direction and altitude are not
        // requested.
        val option = LocationClientOption()
        //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy

        //可选，默认gcj02，设置返回的定位结果坐标系
        option.setCoorType("bd09ll")

        //可选，设置此参数为true会并且发起定位请求时，会同步地返回地址描述信息
        option.isNeedAddress = true

        //可选，设置此参数为true会并且发起定位请求时，会同步地返回位置语义化信息
        option.isNeedLocationDescribe = true

        //可选，默认false，设置定位时是否需要设备的方向信息
        option.setNeedDeviceDirect(false)

        //可选，关闭定位提醒
        option.setLocationNotify(false)

        //可选，默认false，当杀死进程的时候定位任务是否停止
        option.setIgnoreKillProcess(true)

        //可选，设置此参数为true会并且发起定位请求时，会返回位置语义化信息
        option.isNeedLocationDescribe = true

        //可选，设置此参数为true会并且发起定位请求时，会返回周边POI信息
        option.isNeedLocationPoiList = true

        //可选，不忽略缓存异常
        option.SetIgnoreCacheException(false)

        //可选，使用GPS定位
        option.setOpenGps(true)

        //可选，不需要海拔信息
        option.setIsNeedAltitude(false)
        return option
    }
}
