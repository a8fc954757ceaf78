/*
 * Gives LoadSir the layout shown while a page is loading.
 */
package com.sylevan.yhmalls.baselib.base.load;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.sylevan.yhmalls.baselib.R;

public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.lottie_loading;
    }

    /**
     * Returning true marks the tap as handled, so tapping the loading view starts no reload.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
