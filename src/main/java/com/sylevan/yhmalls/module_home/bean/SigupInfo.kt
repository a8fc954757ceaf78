/*
 * Serializable record holding one integer point value; equality compares only point.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class SigupInfo(val point: Int) : Serializable
