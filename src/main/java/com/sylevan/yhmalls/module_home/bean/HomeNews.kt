/*
 * Declares an empty class that has no properties and no methods.
 */
package com.sylevan.yhmalls.module_home.bean

class HomeNews
