package com.sylevan.yhmalls.baselib.util.bd

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

/**
 * The device's location service switch.
 */
object LocationDeviceUtil {

    /**
     * true when GPS or network location is turned on.
     */
    fun isOpenGPSService(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Opens the system location settings; works from an application context too.
     */
    fun gotoGpsSetting(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
