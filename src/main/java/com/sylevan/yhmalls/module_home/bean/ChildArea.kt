/*
 * Serializable area record; only isSelected can be reassigned after construction.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class ChildArea(val county:String, val countyId:Long,
                     val id:Long,val tradeName:String,var isSelected : Boolean):Serializable
