package com.sylevan.yhmalls.baselib.data.http

/**
 * Empty marker interface that declares no members at all.
 */
interface BaseRepo
