// Stand-in for the Baidu location SDK: one location fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;
    private final String time;

    /**
     * Only this package builds fixes here; Baidu's BDLocation also has a public constructor and
     * setters.
     */
    BDLocation(int locType, double latitude, double longitude, String city, String addrStr, String time) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
        this.time = time;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getTime() {
        return time;
    }
}
