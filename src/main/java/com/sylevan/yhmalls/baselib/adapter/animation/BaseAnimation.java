/*
 * Contract that returns the animators to run on a given view.
 */
package com.sylevan.yhmalls.baselib.adapter.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
