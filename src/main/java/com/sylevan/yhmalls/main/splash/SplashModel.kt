/*
 * Model-layer wrapper that turns the splash ad query, given height and width strings, into
 * LiveData through BaseModel.execute.
 */
package com.sylevan.yhmalls.main.splash

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.ui.model.BaseModel
import com.sylevan.yhmalls.main.api.MainRepo
import com.sylevan.yhmalls.main.bean.AdInfo

class SplashModel : BaseModel() {

    fun loadAd(k_height: String?, k_width: String?): LiveData<AdInfo> {
        return execute(MainRepo.instance.querySplashAd(k_height, k_width))
    }
}
