/*
 * ViewModel base that builds its model through createModel during construction and calls the
 * model's onDestroy when the ViewModel is cleared.
 */
package com.sylevan.yhmalls.baselib.ui.vm

import androidx.lifecycle.ViewModel

import com.sylevan.yhmalls.baselib.ui.model.IBaseModel

abstract class BaseViewModel<T : IBaseModel> : ViewModel {

    val mModel: T

    constructor() {
        mModel = createModel()
    }


    override fun onCleared() {
        mModel.onDestroy()
        super.onCleared()
    }

    abstract fun createModel(): T
}
