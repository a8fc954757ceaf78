/*
 * Serializable banner item pairing a media URL with a viewType that MultipleTypesAdapter uses to
 * pick a holder. The two-argument constructor leaves id and placeid at zero.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.banner;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * banner数据
 */
@SuppressWarnings("all")
public class BannerData implements Serializable, Comparable<BannerData> {

    public String imageUrl; //图片地址
    public int viewType; //view类型
    public long id;
    public long placeid; //商场ID

    /**
     * viewType:
     * 1:图片
     * 2:视频
     * 3:带title的图片
     */
    public BannerData(String imageUrl, int viewType) {
        this.imageUrl = imageUrl;
        this.viewType = viewType;
    }

    /**
     * viewType:
     * 1:图片
     * 2:视频
     * 3:带title的图片
     */
    public BannerData(String imageUrl, int viewType, long id, long placeid) {
        this.imageUrl = imageUrl;
        this.viewType = viewType;
        this.id = id;
        this.placeid = placeid;
    }

    /**
     * Orders items by viewType ascending. For example, an image (1) compared with a titled image
     * (3) gives -2, so sorting puts images first.
     */
    @Override
    public int compareTo(@NonNull BannerData o) {
        return (this.viewType - o.viewType);
    }
}
