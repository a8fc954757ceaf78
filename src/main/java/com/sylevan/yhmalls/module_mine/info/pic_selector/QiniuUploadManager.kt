/*
 * Uploads local image files to Qiniu storage and reports the stored keys through one callback.
 * Each upload first rebuilds the shared uploadManager through initQiniu, then queues one
 * asynchronous put per path, pairing path i with token i. Completion handlers record each key
 * under its index and, once every index has a key, join them with commas. The first failure
 * reports null instead.
 */
package com.sylevan.yhmalls.module_mine.info.pic_selector

import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.util.Logger
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import java.io.File
import java.util.HashMap

object QiniuUploadManager {
    var uploadOptions: UploadOptions? = null
    /**
     * Both upload functions read this only after their own initQiniu call; reading it before any
     * initQiniu throws UninitializedPropertyAccessException.
     */
    lateinit var uploadManager: UploadManager

    /**
     * Rebuilds the shared manager with HTTPS. Every upload calls this, so any manager assigned
     * elsewhere is replaced. The setting yhmalls.api.base (as in HttpClient) points it at that
     * host instead, over plain http.
     */
    fun initQiniu() {
        val apiBase = System.getProperty("yhmalls.api.base")
        val config: Configuration = Configuration.Builder()
            .useHttps(apiBase == null) // 使用https
            .apply { if (apiBase != null) zone(FixedZone(arrayOf(apiBase.substringAfter("://")))) }
            .build()
        uploadManager = UploadManager(config)
        uploadOptions = null
    }

//-----------------------------------------------------------图片上传---------------------------------------------------------------------------

    /**
     * 七牛上传图片，pathList：图片路径，qiniuTokenList：七牛token，callback：服务器返回的图片key，以逗号拼接
     */
    fun upload(pathList: List<String>, qiniuTokenList: List<QiniuNewToken>, callback: (String?) -> Unit) {
        initQiniu()
        val resultList = HashMap<String, String>()
        var failed = false
        // qiniuTokenList needs at least as many entries as pathList, or indexing it throws
        // mid-loop after earlier puts are already queued. An empty pathList queues nothing, so
        // callback is never called.
        for (i in pathList.indices) {
            val file = File(pathList[i])
            val qiniuToken = qiniuTokenList[i]
            // A token without a key uploads with none; the server then names the file.
            val key = qiniuToken.key
            val token = qiniuToken.token
            // put completes asynchronously, and the handler gathers each returned key under its
            // index in pathList.
            uploadManager.put(file, key, token,
                UpCompletionHandler { responseKey, info, json ->
                    Logger.e("QiniuUploadManager", "七牛文件回调info：$info")
                    if (info.isOK) {
                        try {
                            Logger.e("QiniuUploadManager", "七牛文件key:" + json["key"])
                            // org.json's getString throws when "key" is absent, and the catch
                            // below turns that into the single null report.
                            val responseFileKey = json.getString("key") ?: return@UpCompletionHandler callback(null)
                            // Keying by index keeps one entry per file even if two uploads return
                            // the same key, so the size check counts files, not distinct keys.
                            resultList[i.toString()] = responseFileKey
                            // 所有图片都上传完成后才回调
                            if (resultList.size == pathList.size) {
                                callback(convertValueString(resultList))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.e("QiniuUploadManager", Unit)
                            // failed makes the first error the only null report. A failed index
                            // never gets an entry, so resultList can no longer reach pathList.size
                            // and no success callback follows.
                            if (!failed) { failed = true; callback(null) }
                        }
                    } else {
                        if (!failed) { failed = true; callback(null) }
                    }
                }, null
            )
        }
    }


    /**
     * Works like upload, except that each path goes to put as a string rather than a File, and
     * tokens come from newTokenList, indexed the same way.
     */
    fun newUpload(pathList: List<String>, newTokenList: List<QiniuNewToken>, callback: (String?) -> Unit) {
        initQiniu()
        val resultList = HashMap<String, String>()
        var failed = false
        for (i in pathList.indices) {
            val file = pathList[i]
            val qiniuToken = newTokenList[i]
            val key = qiniuToken.key
            val token = qiniuToken.token
            uploadManager.put(file, key, token, { responseKey, info, json ->
                Logger.e("QiniuUploadManager", "七牛文件回调info：$info")
                if (info.isOK) {
                    try {
                        Logger.e("QiniuUploadManager", "七牛文件key:" + json["key"])
                        val qiniuKey = json.getString("key") ?: return@put callback(null)
                        resultList[i.toString()] = qiniuKey
                        if (resultList.size == pathList.size) {
                            callback(convertValueString(resultList))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.e("QiniuUploadManager", Unit)
                        if (!failed) { failed = true; callback(null) }
                    }
                } else {
                    if (!failed) { failed = true; callback(null) }
                }
            }, null)
        }
    }


    /**
     * Appends each value plus a comma, then deletes the last comma, so values "a" and "b" give
     * "a,b". A null or empty map returns an empty string. Values follow the map's iteration order.
     */
    private fun convertValueString(map: Map<String, String>?): String {
        val stringBuffer = StringBuffer()
        if (map != null && !map.isEmpty()) {
            for (string in map.values) {
                stringBuffer.append(string)
                stringBuffer.append(",")
            }
            stringBuffer.deleteCharAt(stringBuffer.length - 1)
            return stringBuffer.toString()
        } else {
            return stringBuffer.toString()
        }
    }

}
