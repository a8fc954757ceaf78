// Stand-in for the Baidu location SDK (a device, not rebuilt). start() and restart() report one fix
// to every registered listener on the main thread: the network fix that the system properties
// stub.location.lat and stub.location.lng give (with stub.location.city and stub.location.addr),
// or, without them, a fix whose locType is TypeServerError.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** The user's consent to the SDK's privacy policy; the stand-in device collects nothing. */
    public static void setAgreePrivacy(boolean agree) {
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption locOption) {
        this.locOption = locOption;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void restart() {
        stop();
        start();
    }

    private static BDLocation currentLocation() {
        String lat = System.getProperty("stub.location.lat");
        String lng = System.getProperty("stub.location.lng");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        if (lat == null || lng == null) {
            return new BDLocation(BDLocation.TypeServerError, 0, 0, null, null, time);
        }
        String city = System.getProperty("stub.location.city");
        return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(lat), Double.parseDouble(lng),
                city, System.getProperty("stub.location.addr", city), time);
    }
}
