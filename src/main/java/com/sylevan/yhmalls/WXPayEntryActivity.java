/*
 * Activity that acts as a WeChat SDK event handler, showing the pay result screen and exposing the
 * request and response callbacks the SDK invokes.
 */
package com.sylevan.yhmalls;

import com.sylevan.yhmalls.baselib.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public int contentViewId() {
        // The layout is taken from the mine module's R class, so this activity relies on that
        // module's resources being present.
        return com.sylevan.yhmalls.module_mine.R.layout.activity_pay_result;
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {

    }

}
