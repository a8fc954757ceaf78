/*
 * Base activity whose contentViewId returns 0, and whose onCreate only calls the parent.
 */
package com.sylevan.yhmalls.baselib.base

import android.os.Bundle

abstract class BaseTemplateActivity :BaseActivity(){

    override fun contentViewId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }
}
