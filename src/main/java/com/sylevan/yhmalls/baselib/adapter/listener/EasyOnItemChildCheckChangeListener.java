/*
 * Receives a child compound button's checked change together with its item position.
 */
package com.sylevan.yhmalls.baselib.adapter.listener;

import android.widget.CompoundButton;

public interface EasyOnItemChildCheckChangeListener {
    void onCheckedChanged(CompoundButton buttonView, int position, boolean isChecked);
}
