package com.sylevan.yhmalls.baselib.ex

import android.text.TextUtils

private const val IMAGE_HOST = "https://img-cdn.example/"

/**
 * Full address of an image: a url containing "http" is kept, a bare key gets the image host in
 * front, and null or "" gives "".
 */
fun urlConvert(url: String?): String {
    if (TextUtils.isEmpty(url)) return ""
    return if (url!!.contains("http")) url else IMAGE_HOST + url
}

@JvmName("urlConvertOf")
fun String?.urlConvert(): String = urlConvert(this)
