/*
 * Receives a click on a child view together with its item position.
 */
package com.sylevan.yhmalls.baselib.adapter.listener;

import android.view.View;

public interface EasyOnItemChildClickListener {
    void onClick(View v, int position);
}
