/*
 * Fieldless Serializable class; as a plain class, equality is identity only.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

class FastNews : Serializable
