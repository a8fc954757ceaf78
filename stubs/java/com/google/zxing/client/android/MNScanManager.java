// Stand-in for MNZXing (the camera, not rebuilt): startScan() answers on the main thread with the
// code text that the system property stub.scan.result gives (result code 0, extra
// INTENT_KEY_RESULT_SUCCESS), or, without it, as a cancelled scan (result code 2).
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNScanCallback;

public class MNScanManager {
    private static boolean lightOn;

    public static void startScan(Activity activity, MNScanConfig config, final MNScanCallback callback) {
        final String text = System.getProperty("stub.scan.result");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                if (text != null) {
                    data.putExtra("INTENT_KEY_RESULT_SUCCESS", text);
                }
                callback.onActivityResult(text != null ? 0 : 2, data);
            }
        });
    }

    /** The scan page closes by itself once it has answered. */
    public static void closeScanPage() {
    }

    public static boolean isLightOn() {
        return lightOn;
    }

    public static void openScanLight() {
        lightOn = true;
    }

    public static void closeScanLight() {
        lightOn = false;
    }

    /** Picking a code from the album: the stand-in has no album. */
    public static void openAlbumPage() {
    }
}
