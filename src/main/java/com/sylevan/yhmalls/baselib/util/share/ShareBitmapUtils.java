/*
 * Static helpers that load a drawable resource into a Bitmap and find a bitmap's most frequent
 * colour, ignoring pure white and pure black. getRgbByBitmap builds on getPicturePixel, which
 * reads every pixel once, then counts what survives the filter.
 */
package com.sylevan.yhmalls.baselib.util.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareBitmapUtils {
    // 得到图片每个像素的颜色值
    public  static ArrayList<Integer> getPicturePixel(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] data = new int[width * height];
        bitmap.getPixels(data, 0, width, 0, 0, width, height);
        ArrayList<Integer> rgbDataList = new ArrayList<>();
        // 记录每个像素点的rgb值
        for (int i = 0; i < data.length; i++) {
            // Rebuilding the colour with Color.rgb forces alpha to 0xff, so a half-transparent red
            // 0x80FF0000 becomes 0xFFFF0000 and transparency never hides white or black.
            int color = Color.rgb((data[i] & 0xff0000) >> 16,
                    (data[i] & 0x00ff00) >> 8,
                    (data[i] & 0x0000ff));
            if(color != Color.WHITE && color != Color.BLACK){
                rgbDataList.add(color);
            }
        }
        return rgbDataList;
    }

    /**
     * 取map中value最大的值的key
     */
    public static int getRgbByBitmap(Bitmap bitmap) {
        int rgb = 0;
        ArrayList<Integer> rgbDataList;
        rgbDataList = getPicturePixel(bitmap);
        Map<Integer, Integer> map = new HashMap<>();
        for (Integer i : rgbDataList) {
            if (map.containsKey(i)) {
                Integer count = map.get(i);
                ++count;
                map.remove(i);
                map.put(i, count);
            } else {
                map.put(i, 1);
            }
        }
        // Strict comparison keeps the first entry seen among equal counts, and HashMap iteration
        // order decides which that is; if every pixel was white or black the map is empty and 0 is
        // returned.
        int max = 0;
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if (max < entry.getValue()) {
                max = entry.getValue();
                rgb = entry.getKey();
            }
        }
        return rgb;
    }
    /**
     * 将资源图片转换位bitmap对象
     * @param context
     * @param resId 资源id
     * @return
     */
    public static Bitmap getBitMaps(Context context, int resId) {
        Drawable drawable;
        // BitmapDrawable decodes the whole stream in its constructor, so the stream can be closed
        // before the bitmap is read; a close failure is only logged.
        InputStream is = context.getResources().openRawResource(resId);
        drawable = new BitmapDrawable(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ((BitmapDrawable) drawable).getBitmap();
    }
}
