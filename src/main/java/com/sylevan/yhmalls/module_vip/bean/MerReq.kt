/*
 * Mutable data record of score, business and bloc fields; only blocId is nullable.
 */
package com.sylevan.yhmalls.module_vip.bean

data class MerReq(var boxScore: Int,
                  var businessId: String,
                  var businessType: Int,
                  var blocFlag: Int,
                  var blocId: String?) {
}
