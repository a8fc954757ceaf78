/*
 * Tells LoadSir which layout to inflate for the empty state of a page.
 */
package com.sylevan.yhmalls.baselib.base.load;

import com.kingja.loadsir.callback.Callback;
import com.sylevan.yhmalls.baselib.R;

/**
 * Description : 布局加载器空布局页面
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.empty_view;
    }

}
