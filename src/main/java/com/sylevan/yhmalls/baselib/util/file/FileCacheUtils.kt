package com.sylevan.yhmalls.baselib.util.file

import android.content.Context
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The app's cache: its internal and external cache folders.
 */
object FileCacheUtils {

    /**
     * Total size of both cache folders, formatted as in formatSize.
     */
    fun getTotalCacheSize(context: Context): String {
        return formatSize(cacheDirs(context).sumOf { sizeOf(it) })
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

    /**
     * 0 -> "0K", 1536 -> "1.5KB", 3 * 1024 * 1024 -> "3MB": two decimals at most, in B, KB, MB or GB.
     */
    private fun formatSize(bytes: Long): String {
        if (bytes == 0L) return "0K"
        var size = BigDecimal(bytes)
        val kilo = BigDecimal(1024)
        for (unit in arrayOf("B", "KB", "MB")) {
            if (size < kilo) return size.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + unit
            size = size.divide(kilo)
        }
        return size.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "GB"
    }
}
