/*
 * Persists small app settings and the current download id in Paper's default book, each under its
 * own string key, so they survive restarts. Readers supply a default when the key is absent: -1
 * for the download id, true for the Wi-Fi flag and false for the other flags. DownloadUtils reads,
 * saves and clears the download id through this class.
 */
package com.sylevan.yhmalls.baselib.util.down;

import com.sylevan.yhmalls.baselib.bean.LabelTagBean;

import io.paperdb.Paper;

import java.util.ArrayList;

public class AppConfig {
    /**
     * -1 means no download is recorded, and DownloadUtils.download takes it as the signal to start
     * a fresh one.
     */
    public static long getDownloadId() {
        return Paper.book().read("downloadId", -1L);
    }

    public static void saveDownloadId(long downloadId) {
        Paper.book().write("downloadId", downloadId);
    }

    public static void removeDownloadId() {
        Paper.book().delete("downloadId");
    }

    public static void saveWeChatLogin(Boolean result) {
        Paper.book().write("weChatLogin", result);
    }

    public static boolean getWeChatLogin() {
        return Paper.book().read("weChatLogin", false);
    }

    public static void saveWiFi(Boolean result) {
        Paper.book().write("set_wifi", result);
    }

    public static boolean getWiFi() {
        return Paper.book().read("set_wifi", true);
    }

    public static void saveBackPointShop(Boolean result) {
        Paper.book().write("order_back_point", result);
    }

    public static boolean getBackPointShop() {
        return Paper.book().read("order_back_point", false);
    }

    public static void saveBackMallVip(Boolean result) {
        Paper.book().write("back_mall_vip", result);
    }

    public static boolean getBackMallVip() {
        return Paper.book().read("back_mall_vip", false);
    }

    public static void saveQunXian(Boolean result) {
        Paper.book().write("save_Qun_Xian", result);
    }

    public static boolean getQunXian() {
        return Paper.book().read("save_Qun_Xian", false);
    }

    public static void saveLabelList(ArrayList<LabelTagBean> labelTagBeans) {
        Paper.book().write("label_tag_bean", labelTagBeans);
    }

    /**
     * Returns null rather than an empty list when nothing was saved or the list was removed, so
     * callers must check for null.
     */
    public static ArrayList<LabelTagBean> getLabelList() {
        Object object = Paper.book().read("label_tag_bean");
        if (object == null) {
            return null;
        }
        return (ArrayList<LabelTagBean>) object;
    }

    public static void removeLabelList() {
        Paper.book().delete("label_tag_bean");
    }
}
