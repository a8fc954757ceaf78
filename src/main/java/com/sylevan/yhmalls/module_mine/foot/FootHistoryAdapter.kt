/*
 * Declares FootHistoryAdapter as a class with no members.
 */
package com.sylevan.yhmalls.module_mine.foot

class FootHistoryAdapter
