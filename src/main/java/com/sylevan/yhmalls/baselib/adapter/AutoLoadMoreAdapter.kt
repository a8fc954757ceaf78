package com.sylevan.yhmalls.baselib.adapter

import android.content.Context

/**
 * CommonAdapter for lists that the screen pages in; it binds rows the same way.
 */
abstract class AutoLoadMoreAdapter<T>(context: Context, layoutId: Int, datas: List<T>?) :
    CommonAdapter<T>(context, layoutId, datas)
