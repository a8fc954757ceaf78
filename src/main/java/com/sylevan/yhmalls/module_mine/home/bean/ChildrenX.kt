/*
 * Field-less Serializable class; as a plain class, its equality is by identity.
 */
package com.sylevan.yhmalls.module_mine.home.bean

import java.io.Serializable

class ChildrenX : Serializable
