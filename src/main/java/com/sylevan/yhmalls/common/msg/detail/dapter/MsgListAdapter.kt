/*
 * Declares a list adapter for MsgItemInfo rows with no behaviour of its own, passing context and
 * data straight to MultiItemTypeAdapter.
 */
package com.sylevan.yhmalls.common.msg.detail.dapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.common.bean.MsgItemInfo

class MsgListAdapter(context: Context, data: List<MsgItemInfo>) :
        MultiItemTypeAdapter<MsgItemInfo>(context, data)
