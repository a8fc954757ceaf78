// Stand-in for MNZXing: binds the app's own view laid over the scan page.
package com.google.zxing.client.android.other;

import android.view.View;

public interface MNCustomViewBindCallback {
    void onBindView(View customView);
}
