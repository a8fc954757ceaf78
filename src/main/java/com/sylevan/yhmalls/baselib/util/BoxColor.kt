/*
 * Declares a singleton object that has no members.
 */
package com.sylevan.yhmalls.baselib.util

object BoxColor {


}
