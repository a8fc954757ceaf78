package com.sylevan.yhmalls.baselib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;

import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.bean.UserInfo;

import io.paperdb.Paper;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * App-wide helpers: the signed-in user and its token, flags kept with Paper, phone calls, and the
 * version checks and install step of an app update.
 */
public class AppUtil {
    private static final String DOWNLOADS_PACKAGE = "com.android.providers.downloads";

    //---------------user------------------------

    public static void saveUserInfo(UserInfo userInfo) {
        Paper.book().write("user_info", userInfo);
    }

    /**
     * null when no user is signed in.
     */
    public static UserInfo getUserInfo() {
        return Paper.book().read("user_info");
    }

    public static String getUserId() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getId();
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static String getPhone() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.getMobile();
    }

    /**
     * Whether the signed-in user is new and is offered the newcomer gift.
     */
    public static boolean getGifFirst() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null && userInfo.getFirst();
    }

    /**
     * The signed-in user's newcomer message, "" without a user.
     */
    public static String getMessage() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.getMessage();
    }

    public static void saveNewToken(String token) {
        Paper.book().write("new_token", token);
    }

    /**
     * "0" when there is no token.
     */
    public static String getNewToken() {
        return Paper.book().read("new_token", "0");
    }

    public static void logout() {
        Paper.book().delete("user_info");
        Paper.book().delete("new_token");
    }

    //---------------flags------------------------

    public static void saveBackHome(boolean backHome) {
        Paper.book().write("back_home", backHome);
    }

    public static boolean loadBackHome() {
        return Paper.book().read("back_home", false);
    }

    public static void removeBackHome() {
        Paper.book().delete("back_home");
    }

    /**
     * true once the user has accepted the privacy policy on the first run.
     */
    public static void savePrivacyAccepted(boolean accepted) {
        Paper.book().write("first_run_app", accepted);
    }

    public static boolean isPrivacyAccepted() {
        return Paper.book().read("first_run_app", false);
    }

    public static void saveGetGif(boolean got) {
        Paper.book().write("get_gif", got);
    }

    public static boolean isGetGif() {
        return Paper.book().read("get_gif", false);
    }

    public static void saveMsgCount(double count) {
        Paper.book().write("msg_count", count);
    }

    public static double getMsgCount() {
        return Paper.book().read("msg_count", 0.0);
    }

    public static void saveClientServer(String phone) {
        Paper.book().write("client_server", phone);
    }

    public static String getClientServer() {
        return Paper.book().read("client_server", "");
    }

    public static void saveStrategy(boolean show) {
        Paper.book().write("show_strategy", show);
    }

    public static boolean isShowStrategy() {
        return Paper.book().read("show_strategy", false);
    }

    public static void saveGetLocationPermission(boolean asked) {
        Paper.book().write("get_location_permission", asked);
    }

    public static boolean isGetLocationPermission() {
        return Paper.book().read("get_location_permission", false);
    }

    //---------------phone and text------------------------

    /**
     * Calls the number straight away; callers hold the CALL_PHONE permission.
     */
    public static void dial(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.instance.startActivity(intent);
    }

    /**
     * 13812345678 -> 138****5678
     */
    public static String phoneReSet(String phone) {
        return StringUtils.INSTANCE.phoneMasking(phone);
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean matcherIphoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Keeps the first and last characters and masks the rest: "张小三" -> "张*三", "张三" -> "张*";
     * one character is masked whole, null gives "".
     */
    public static String obscure(String text, String mask) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        int length = text.length();
        if (length == 1) {
            return mask;
        }
        StringBuilder builder = new StringBuilder().append(text.charAt(0));
        for (int i = 1; i < Math.max(length - 1, 2); i++) {
            builder.append(mask);
        }
        if (length > 2) {
            builder.append(text.charAt(length - 1));
        }
        return builder.toString();
    }

    /**
     * Whole days from end to start, e.g. 3 for a start three and a half days after end.
     */
    public static int subtractDay(Date start, Date end) {
        return (int) ((start.getTime() - end.getTime()) / (24L * 60 * 60 * 1000));
    }

    /**
     * show true shows the password as text and selects the eye icon; false hides it.
     */
    public static void setPwdHideOrShow(boolean show, EditText editText, ImageView eye) {
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
        eye.setSelected(show);
    }

    //---------------process and version------------------------

    /**
     * The name of the process with this pid, null if it is not one of this app's.
     */
    public static String getProcessName(int pid) {
        ActivityManager activityManager = (ActivityManager) BaseApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether version, such as "2.9.4", is newer than the installed version name; numeric parts
     * are compared in turn and a missing part counts as 0.
     */
    public static boolean compareTo(Context context, String version) {
        if (context == null || version == null) {
            return false;
        }
        String[] remote = version.trim().split("\\.");
        String[] local = getVersionName(context).trim().split("\\.");
        for (int i = 0; i < Math.max(remote.length, local.length); i++) {
            int difference = versionPart(remote, i) - versionPart(local, i);
            if (difference != 0) {
                return difference > 0;
            }
        }
        return false;
    }

    private static int versionPart(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether the APK at apkPath is this app at a higher version code than the installed one.
     */
    public static boolean compare(Context context, String apkPath) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo apkInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
        if (apkInfo == null || !context.getPackageName().equals(apkInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = packageManager.getPackageInfo(context.getPackageName(), 0);
            return PackageInfoCompat.getLongVersionCode(apkInfo) > PackageInfoCompat.getLongVersionCode(installed);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    //---------------update download and install------------------------

    /**
     * Whether the system download manager is there and not disabled.
     */
    public static boolean checkDownloadState(Context context) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOADS_PACKAGE);
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Opens the download manager's settings page, where the user can enable it.
     */
    public static void showDownloadSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + DOWNLOADS_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Hands the APK to the system installer; from Android 7 the file goes out through this app's
     * FileProvider (authority: package name + ".fileprovider").
     */
    public static void installApk(Activity activity, String path, int requestCode) {
        if (activity == null) {
            return;
        }
        File apk = new File(path);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
