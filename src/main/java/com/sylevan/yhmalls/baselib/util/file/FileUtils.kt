/*
 * Exposes the app's internal files directory as a File and as an absolute path.
 */
package com.sylevan.yhmalls.baselib.util.file

import android.content.Context
import com.sylevan.yhmalls.baselib.base.BaseApplication
import java.io.File

class FileUtils {


    fun init(ctx: Context) {

    }


    companion object {
        /**
         * Read when the companion first loads, so BaseApplication.instance must already exist.
         */
        val rootFile: File = BaseApplication.instance.filesDir
        val rootFilePath: String = BaseApplication.instance.filesDir.absolutePath
    }



}
