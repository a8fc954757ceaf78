/*
 * Opens a multi-select image picker from an Activity or a Fragment after a runtime request for
 * camera and external-storage write permissions. The picker, built with PictureSelector, excludes
 * GIFs, caps selection at maxSelectCount, compresses picks, loads images through
 * BoxLifeDefaultImageEngine and hands the chosen LocalMedia to the caller's listener.
 */
package com.sylevan.yhmalls.module_mine.info.pic_selector

import android.app.Activity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.sylevan.yhmalls.module_mine.R
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

object GalleryManager {

    fun openImg(activity: Activity, maxSelectCount: Int, listener: OnResultCallbackListener<LocalMedia>) {
        // The picker is built only inside onGranted, and no other handler is attached, so a
        // refused request opens nothing and listener is never called.
        AndPermission.with(activity).runtime()
            .permission(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onGranted(Action<List<String>> {
                PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .isGif(false)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .theme(R.style.picture_default_style)
                    .isPreviewImage(false)
                    .imageEngine(BoxLifeDefaultImageEngine)
                    .maxSelectNum(maxSelectCount)
                    .isCompress(true)
                    .compressQuality(60)
                    .synOrAsy(true)
                    .minimumCompressSize(100)
                    .forResult(listener)
            })
            .start()
    }

    /**
     * Same picker as the Activity version, except that isPreviewImage is true here, so picked
     * images can be previewed.
     */
    fun openImg(fragment: Fragment, maxSelectCount: Int, listener: OnResultCallbackListener<LocalMedia>) {
        AndPermission.with(fragment).runtime()
            .permission(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onGranted(Action<List<String>> {
                PictureSelector.create(fragment)
                    .openGallery(PictureMimeType.ofImage())
                    .isGif(false)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .theme(R.style.picture_default_style)
                    .isPreviewImage(true)
                    .imageEngine(BoxLifeDefaultImageEngine)
                    .maxSelectNum(maxSelectCount)
                    .isCompress(true)
                    .compressQuality(60)
                    .synOrAsy(true)
                    .minimumCompressSize(100)
                    .forResult(listener)
            })
            .start()
    }
}
