/*
 * ARouter IProvider service exposing success, cancel and failure callbacks for WeChat Pay results.
 */
package com.sylevan.yhmalls.baselib.imp

import com.alibaba.android.arouter.facade.template.IProvider

interface WxPayListener : IProvider {

    // 微信支付完成后回调
    fun wxPaySuccess()
    fun wxPayCancel()
    fun wxPayFailed()
}
