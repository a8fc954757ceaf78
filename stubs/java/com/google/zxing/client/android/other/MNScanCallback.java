// Stand-in for MNZXing: receives the scan result (result code 0 success, 1 error, 2 cancel).
package com.google.zxing.client.android.other;

import android.content.Intent;

public abstract class MNScanCallback {
    public abstract void onActivityResult(int resultCode, Intent data);
}
