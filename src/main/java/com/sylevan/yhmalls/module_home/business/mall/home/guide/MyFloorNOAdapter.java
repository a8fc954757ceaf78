/*
 * Declares an empty public class with no members.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.guide;

public class MyFloorNOAdapter {}
