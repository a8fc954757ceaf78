/*
 * An empty activity whose behavior comes entirely from the imported BaseActivity.
 */
package com.sylevan.yhmalls.common.search.over

import com.sina.weibo.sdk.share.BaseActivity

class OverallSearchActivity: BaseActivity()
