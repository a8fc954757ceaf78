// Stand-in for Android-PickerView: receives the picker's inflated custom layout to bind it.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
