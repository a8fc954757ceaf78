/*
 * Parcelable record of a device's names, address, coordinates, distance and two integer scores.
 * The secondary constructor and writeToParcel mirror each other field by field, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.sylevan.yhmalls.baselib.bean

import android.os.Parcel
import android.os.Parcelable

data class MarketdeviceInfo(
    var distance: Double,
    var boxName: String?,
    val deviceAddress: String?,
    val deviceName: String?,
    val deviceId: String?,
    var longitude: Double,
    var latitude: Double,
    var boxScore: Int,
    var businessScore: Int
) : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(distance)
        parcel.writeString(boxName)
        parcel.writeString(deviceAddress)
        parcel.writeString(deviceName)
        parcel.writeString(deviceId)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeInt(boxScore)
        parcel.writeInt(businessScore)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds the static CREATOR field it requires.
     */
    companion object CREATOR : Parcelable.Creator<MarketdeviceInfo> {
        override fun createFromParcel(parcel: Parcel): MarketdeviceInfo {
            return MarketdeviceInfo(parcel)
        }

        override fun newArray(size: Int): Array<MarketdeviceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
