/*
 * Tells LoadSir which layout to inflate when a page shows its error state.
 */
package com.sylevan.yhmalls.baselib.base.load;

import com.kingja.loadsir.callback.Callback;
import com.sylevan.yhmalls.baselib.R;

/**
 * Description : 布局加载器错误布局页面
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }

}
