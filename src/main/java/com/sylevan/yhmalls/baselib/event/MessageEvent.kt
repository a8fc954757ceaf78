/*
 * Empty abstract base type shared by most event classes here.
 */
package com.sylevan.yhmalls.baselib.event

abstract class MessageEvent
