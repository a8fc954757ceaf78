/*
 * Opens a driving route in one of three external map apps through a URI intent. It also checks
 * whether those apps are installed and converts between the coordinate forms they expect. All
 * three open methods take their start and end coordinates in the same form. openGaoDeNavi converts
 * them with bdToGaoDe, openTencentMap with bdDecrypt, and openBaiDuNavi uses them unconverted. In
 * each, the start is added only when its latitude is non-zero, while the destination is always
 * added. bdToGaoDe and bdDecrypt apply the same formula, returning an array or a map keyed
 * "lon"/"lat".
 */
package com.sylevan.yhmalls.baselib.util.location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapUtils {

    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    //是否安装
    public static boolean isInstalled(Context context, String pck) {
        // This scans the full installed-package list with a linear name comparison, so a package
        // missing from that list reports false.
        List<PackageInfo> packages= context.getPackageManager().getInstalledPackages(0);
        if(packages != null) {
            for(PackageInfo packageInfo : packages) {
                if(packageInfo.packageName.equals(pck)) {
                    return true;
                }
            }
        }
        return false;
    }

    //就把APP里获取的百度经纬度存入这里面就行了
    //百度坐标系的纬度 end.latitude
    //百度坐标系的经度 end.longitude
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Index 0 holds the longitude-derived value and index 1 the
        // latitude-derived one, which is why callers read [1] as latitude.
        double[] gd_lon_lat = new double[2];
        // Trace: bd_lat 0.006 and bd_lon 0.0065 give x = y = 0, so z = 0 and the result is [0, 0].
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        gd_lon_lat[0] = z * Math.cos(theta);
        gd_lon_lat[1] = z * Math.sin(theta);
        return gd_lon_lat;
    }

    /**
     * The constant that bdToGaoDe, gaoDeToBaidu and bdDecrypt use.
     */
    private static final double xPi = 3.14159265358979324 * 3000.0 / 180.0;

    private static double[] gaoDeToBaidu(final double gd_lon, final double gd_lat) {
        double[] bd_lon_lat = new double[2];
        final double x = gd_lon, y = gd_lat;
        final double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        final double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        bd_lon_lat[0] = z * Math.cos(theta) + 0.0065;
        bd_lon_lat[1] = z * Math.sin(theta) + 0.006;
        return bd_lon_lat;
    }


    //百度坐标系的纬度 end.latitude
    //百度坐标系的经度 end.longitude
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double lat, double lon, String dname) {
        // Both calls pass latitude first, matching bdToGaoDe's parameter order. Each result is
        // then read as [1] for latitude and [0] for longitude.
        double[] gaodeSource = bdToGaoDe(slat, slon);
        double[] gaodeDest = bdToGaoDe(lat, lon);
        StringBuilder builder = new StringBuilder("amapuri://route/plan?sourceApplication=exampleapp");
        // A start latitude of exactly 0 drops the whole start block, so the URI carries only the
        // destination.
        if(slat!=0){
            builder.append("&sname=")
                    .append(Uri.encode(sname))
                    .append("&slat=")
                    .append(gaodeSource[1])
                    .append("&slon=")
                    .append(gaodeSource[0]);
        }
        // sname and dname are URI-encoded, so '&' or '=' in a name stays inside its parameter.
        builder.append("&dlat=")
                .append(gaodeDest[1])
                .append("&dlon=")
                .append(gaodeDest[0])
                .append("&dname=")
                .append(Uri.encode(dname))
                .append("&dev=")
                .append(0)
                .append("&t=")
                .append(0);

        Intent intent = new Intent("android.intent.action.VIEW");
        // Setting the package restricts the intent to that app. startActivity throws
        // ActivityNotFoundException if the app isn't installed, which the dialog avoids by hiding
        // uninstalled options.
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(builder.toString()));
        context.startActivity(intent);
    }

    //百度坐标系的纬度 end.latitude
    //百度坐标系的经度 end.longitude
    public static void openTencentMap(Context context, double slat, double slon, String sname, double lat, double lon, String dname) {
        // bdDecrypt takes strings, so each double is turned into text here and parsed back inside
        // it. The longitude goes first to match its parameters.
        Map<String,Double> start =  bdDecrypt(slon+"",slat+"");
        Map<String,Double> end =  bdDecrypt(lon+"",lat+"");
        StringBuilder builder = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=exampleapp");
        if(slat!=0){
            builder.append("&from=")
                    .append(Uri.encode(sname))
                    .append("&fromcoord=")
                    .append(start.get("lat"))
                    .append(",")
                    .append(start.get("lon"));
        }
        // The map's "lat" and "lon" entries are written as "lat,lon" after the name.
        builder.append("&to=")
                .append(Uri.encode(dname))
                .append("&tocoord=")
                .append(end.get("lat"))
                .append(",")
                .append(end.get("lon"));
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(builder.toString()));
        context.startActivity(intent);
    }


    /**
     * 就拿百度地图生成的定位经纬度就行
     * BD09LL坐标系的经度 BoxDBConstant.lon
     * BD09LL坐标系的纬度 BoxDBConstant.lat
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double lat, double lon, String dname) {
        // This app receives the coordinates exactly as given, with no conversion.
        StringBuilder builder = new StringBuilder("baidumap://map/direction?mode=driving&");
        if (slat != 0) {
            builder.append("origin=latlng:")
                    .append(slat).append(",").append(slon)
                    .append("|name:")
                    .append(Uri.encode(sname));
        }
        // The destination is always appended, even when the origin block was left out above.
        builder.append("&destination=latlng:")
                .append(lat).append(",").append(lon)
                .append("|name:")
                .append(Uri.encode(dname));
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(builder.toString()));
        context.startActivity(intent);
    }

    public static Map<String,Double> bdDecrypt(String bd_lng,String bd_lat) {
        // Double.valueOf throws NumberFormatException for text that isn't a number. Apart from its
        // input and output types, this matches bdToGaoDe.
        double x = Double.valueOf(bd_lng) - 0.0065, y = Double.valueOf(bd_lat) - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        Map<String,Double> map=new HashMap<>();
        map.put("lon",gg_lng);
        map.put("lat",gg_lat);
        return map;
    }
}
