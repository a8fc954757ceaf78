/*
 * Application subclass for the common module; adds nothing to BaseApplication.
 */
package com.sylevan.yhmalls.common

import com.sylevan.yhmalls.baselib.base.BaseApplication

class CommonApp : BaseApplication()
