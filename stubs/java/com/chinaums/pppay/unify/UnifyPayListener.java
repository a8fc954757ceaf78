// Stand-in for the China UMS pay plugin: receives a payment's result code and text.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
