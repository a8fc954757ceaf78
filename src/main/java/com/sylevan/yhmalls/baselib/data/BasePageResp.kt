/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.sylevan.yhmalls.baselib.data

class BasePageResp
