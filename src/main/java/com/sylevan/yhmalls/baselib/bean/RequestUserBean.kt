package com.sylevan.yhmalls.baselib.bean

/**
 * All four fields are non-null, even those the notes below leave optional.
 */
data class RequestUserBean(val mobile:String, val validCode:String, val pwd: String, val thirdtoken: String)
/*
"mobile": "", //手机号。必传
"validCode": "", //验证码。如使用第三方平台所提供的验证码，则不传。
"pwd": "", //密码。暂时不传。
"thirdtoken": "" //第三方登录成功后返回的token。不传则为系统账号登录
 */
