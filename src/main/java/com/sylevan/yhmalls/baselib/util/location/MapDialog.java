/*
 * Shows a bottom dialog for choosing which installed map app should navigate to a destination.
 * loadMapComp hides the option for each map package that isn't installed, and shows a no-map
 * message when all three are hidden. On a tap it dismisses the dialog, then opens the chosen app
 * through MapUtils starting from the application's stored location. When the destination latitude
 * or longitude is 0, getLngAndLat first geocodes the address over HTTP. It then opens the same app
 * from the OkHttp callback, selected by the mapType code 0, 1 or 2.
 */
package com.sylevan.yhmalls.baselib.util.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sylevan.yhmalls.baselib.R;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.bean.AddressToLngBean;
import com.sylevan.yhmalls.baselib.util.Logger;
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation;
import com.sylevan.yhmalls.baselib.util.gson.GsonUtil;
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast;
import com.sylevan.yhmalls.baselib.widget.ButtomDialogView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MapDialog {
    public static void loadMapComp(final Context context, final double lat, final double lng, final String endAddress) {
        // The location is read once when the dialog is built. Every click handler and any later
        // geocoding use that same object as the route's start.
        final BoxLocation boxLocation= BaseApplication.getBoxLocation();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choice_map_layout, null);
        final View tvBaidu=view.findViewById(R.id.tv_baidu);
        final View tvTengxun=view.findViewById(R.id.tv_tengxun);
        final View tvGaode=view.findViewById(R.id.tv_gaode);
        final View mTvNomap=view.findViewById(R.id.tv_nomap);
        final ButtomDialogView buttomDialogView = new ButtomDialogView(context, view, true, true);
        view.findViewById(R.id.tv_baidu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //导航操作
                buttomDialogView.dismiss();
                // A 0 in either coordinate counts as unknown. For example, lat 31.2 with lng 0
                // still goes through geocoding instead of opening the app directly.
                if(lat==0||lng==0){
                    // The city prefix is added when the address lacks it, which narrows the
                    // geocoding query. The prefixed string is also what the map app later shows as
                    // the destination name.
                    if(!endAddress.startsWith("上海市")){
                        getLngAndLat("上海市"+endAddress,context,boxLocation,0);
                    }else{
                        getLngAndLat(endAddress,context,boxLocation,0);
                    }
                }else{
                    // Known coordinates go straight to the map app, with the start taken from the
                    // stored location.
                    MapUtils.openBaiDuNavi(context, boxLocation.getLatitude(),boxLocation.getLongitude(),boxLocation.getAddrStr(),lat, lng, endAddress);
                }

            }
        });
        view.findViewById(R.id.tv_tengxun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //导航操作
                buttomDialogView.dismiss();
                // Same branch as the first handler, but with mapType 1 so the geocoding callback
                // opens the second app.
                if(lat==0||lng==0){
                    if(!endAddress.startsWith("上海市")){
                        getLngAndLat("上海市"+endAddress,context,boxLocation,1);
                    }else{
                        getLngAndLat(endAddress,context,boxLocation,1);
                    }
                }else{
                    MapUtils.openTencentMap(context, boxLocation.getLatitude(),boxLocation.getLongitude(),boxLocation.getAddrStr(),lat, lng, endAddress);
                }

            }
        });
        view.findViewById(R.id.tv_gaode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //导航操作
                buttomDialogView.dismiss();
                // Same branch again with mapType 2, which routes the geocoded result to
                // openGaoDeNavi.
                if(lat==0||lng==0){
                    if(!endAddress.startsWith("上海市")){
                        getLngAndLat("上海市"+endAddress,context,boxLocation,2);
                    }else{
                        getLngAndLat(endAddress,context,boxLocation,2);
                    }
                }else{
                    MapUtils.openGaoDeNavi(context, boxLocation.getLatitude(),boxLocation.getLongitude(),boxLocation.getAddrStr(),lat, lng, endAddress);
                }
            }
        });
        view.findViewById(R.id.tv_dis_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttomDialogView.dismiss();
            }
        });
        // Visibility is set after the listeners are attached, so a hidden option keeps its
        // listener but cannot be tapped.
        if (!MapUtils.isInstalled(context, MapUtils.PN_BAIDU_MAP))  {
            tvBaidu.setVisibility(View.GONE);
        }
        if (!MapUtils.isInstalled(context, MapUtils.PN_TENCENT_MAP)) {
            tvTengxun.setVisibility(View.GONE);
        }
        if (!MapUtils.isInstalled(context, MapUtils.PN_GAODE_MAP)) {
            tvGaode.setVisibility(View.GONE);
        }

        // The no-map text appears only when all three options are GONE. Otherwise it is hidden
        // explicitly.
        if(tvBaidu.getVisibility()==View.GONE&&tvTengxun.getVisibility()==View.GONE&&tvGaode.getVisibility()==View.GONE){
            mTvNomap.setVisibility(View.VISIBLE);
        }else{
            mTvNomap.setVisibility(View.GONE);
        }
        buttomDialogView.show();
    }

    /**
     * mapType picks the app once coordinates arrive: 0 for openBaiDuNavi, 1 for openTencentMap, 2
     * for openGaoDeNavi. Any other value geocodes but opens nothing.
     */
    public static void getLngAndLat(final String endAddress, final Context mContext, final BoxLocation boxLocation, final int mapType) {
        String address, ak;
        Long connectTimeOut;
        ak = "YOUR_BAIDU_MAP_AK";
        connectTimeOut = 30 * 1000L;
        String encodedAddress;
        try {
            // The address is percent-encoded as UTF-8 so spaces, '&' and non-ASCII characters stay
            // inside the query parameter. If the charset is rejected, the raw text is used
            // instead.
            encodedAddress = URLEncoder.encode(String.valueOf(endAddress), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedAddress = endAddress;
        }
        address =  "http://api.map.baidu.com/geocoding/v3/?address=" + encodedAddress + "&output=json&ak=" + ak;
        Request request = new Request.Builder().url(address).build();
        // A new client is built on every call. Connect, write and read each get a 30-second limit
        // (30 * 1000 ms).
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(connectTimeOut, TimeUnit.MILLISECONDS).build();

        // enqueue returns at once, and OkHttp runs the request and both callbacks on a background
        // thread. Navigation therefore starts some time after the click handler has finished.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败响应
                e.printStackTrace();
                BoxLifeToast.info("经纬度获取失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功响应
                String data = response.body().string();
                AddressToLngBean addressToLngBean = GsonUtil.toObj(data, AddressToLngBean.class);
                // Only status 0 is taken as success. Any other status shows the same failure toast
                // as a network error.
                if (addressToLngBean.getStatus()==0) {
                    // The geocoded coordinates are passed to MapUtils unconverted, the same way as
                    // the lat/lng given to loadMapComp.
                    Double lng = addressToLngBean.getResult().getLocation().getLng();
                    Double lat = addressToLngBean.getResult().getLocation().getLat();
                    Logger.e("地图位置",data);
                    switch (mapType){
                        case 0:
                            MapUtils.openBaiDuNavi(mContext, boxLocation.getLatitude(),boxLocation.getLongitude(),boxLocation.getAddrStr(),lat,lng, endAddress);
                            break;
                        case 1:
                            MapUtils.openTencentMap(mContext, boxLocation.getLatitude(),boxLocation.getLongitude(),boxLocation.getAddrStr(),lat, lng, endAddress);
                            break;
                        case 2:
                            MapUtils.openGaoDeNavi(mContext, boxLocation.getLatitude(),boxLocation.getLongitude(),boxLocation.getAddrStr(),lat, lng, endAddress);
                            break;
                    }
                }else {
                    BoxLifeToast.info("经纬度获取失败");
                }
                // The body is closed after the string is read; an exception thrown before this
                // point skips the close.
                response.body().close();
            }
        });
    }
}
