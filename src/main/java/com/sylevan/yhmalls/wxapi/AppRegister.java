/*
 * Registers the app with the WeChat SDK whenever this receiver gets a broadcast, using the app ID
 * stored under "wxAPPID" in MMKV's default store; nothing is registered while that key is unset.
 */
package com.sylevan.yhmalls.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null, false);
        String wxAPPID = MMKV.defaultMMKV().decodeString("wxAPPID");
        if (wxAPPID != null) {
            api.registerApp(wxAPPID);
        }
    }
}
