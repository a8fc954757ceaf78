/*
 * Turns a source bitmap into a Glide bitmap transformation result that is first center-cropped to
 * the requested size and then given rounded corners. The corners get either one shared radius or a
 * separate radius each. The single-radius constructor stores the radius as given, while the
 * four-radius constructor sets radius to -1. transform treats that -1 as the switch between the
 * two rounding calls.
 */
package com.sylevan.yhmalls.baselib.util.image.imageloadersupport;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆角
 */
public class CenterCropCorners extends BitmapTransformation {

    public int radius;

    public int radiusLeftTop;
    public int radiusRightTop;
    public int radiusLeftBottom;
    public int radiusRightBottom;


    /**
     * Passing -1 here sends transform down the per-corner branch, where all four corner radii are
     * still 0.
     */
    public CenterCropCorners(int radius){
        this.radius = radius;
    }

    public CenterCropCorners(int radiusLeftTop,int radiusRightTop,int radiusLeftBottom,int radiusRightBottom){
        this.radius = -1;
        this.radiusLeftTop = radiusLeftTop;
        this.radiusRightTop = radiusRightTop;
        this.radiusLeftBottom = radiusLeftBottom;
        this.radiusRightBottom = radiusRightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        if(this.radius != -1){
            //四个角都是同一个角度
            return TransformationUtils.roundedCorners(pool, result, radius);
        }
        // Glide's per-corner overload takes top-left, top-right, bottom-right, bottom-left, so the
        // two bottom radii are swapped relative to the constructor's order: new
        // CenterCropCorners(4, 4, 0, 8) rounds the bottom-right corner at 8.
        return TransformationUtils.roundedCorners(pool, result, radiusLeftTop, radiusRightTop, radiusRightBottom, radiusLeftBottom);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
