package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

/**
 * 包赔订单状态
 * @property name 文字
 */
data class GuaranteeOrderStatusDtos(val name:String,val tag:Int):Serializable {

}
