/*
 * Share callback that shows a success, warning or error toast for a completed, cancelled or failed
 * share, ignoring the platform, action code and error passed in.
 */
package com.sylevan.yhmalls.module_home.business.mall.home

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast

class ShareResultToastListener : PlatformActionListener {
    override fun onComplete(plat: Platform?, action: Int, hashMap: HashMap<String, Any>?) {
        BoxLifeToast.success("分享成功")
    }

    override fun onCancel(platform: Platform?, i: Int) {
        BoxLifeToast.warn("分享已取消")
    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
        BoxLifeToast.error("分享失败")
    }
}
