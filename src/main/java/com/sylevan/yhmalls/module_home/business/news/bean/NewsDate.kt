/*
 * Pairs a date string with a weekday string, both mutable and serializable.
 */
package com.sylevan.yhmalls.module_home.business.news.bean

import java.io.Serializable

class NewsDate(
    var yymmdd: String,
    var week: String
): Serializable
