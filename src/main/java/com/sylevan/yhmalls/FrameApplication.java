/*
 * Subclasses the shared base application without overriding or adding any behaviour.
 */
package com.sylevan.yhmalls;

import com.sylevan.yhmalls.baselib.base.BaseApplication;

public class FrameApplication extends BaseApplication {
}
