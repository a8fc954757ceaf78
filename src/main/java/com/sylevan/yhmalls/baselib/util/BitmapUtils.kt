/*
 * Samples the pixel at (2,2) as a colour, either fully opaque or with fixed alpha 180; the bitmap
 * must be at least 3 by 3.
 */
package com.sylevan.yhmalls.baselib.util

import android.graphics.Bitmap
import android.graphics.Color

object BitmapUtils {
    /**
     * 取bitmap中(2,2)处像素的颜色
     */
    fun getColor(bitmap: Bitmap): Int {
        val rgb = bitmap.getPixel(2, 2) //选择取哪个点的颜色作为背景颜色，这里取的是2,2下的颜色
        // 0x80FF8040 gives red 0xFF, green 0x80 and blue 0x40; the alpha byte is dropped.
        val red = rgb and 0xff0000 shr 16
        val green = rgb and 0x00ff00 shr 8
        val blue = rgb and 0x0000ff
        return Color.rgb(red, green, blue)
    }
    fun getArgbColor(bitmap: Bitmap): Int {
        val rgb = bitmap.getPixel(2, 2) //选择取哪个点的颜色作为背景颜色，这里取的是2,2下的颜色
        val red = rgb and 0xff0000 shr 16
        val green = rgb and 0x00ff00 shr 8
        val blue = rgb and 0x0000ff
        return Color.argb(180,red, green, blue)
    }
}
