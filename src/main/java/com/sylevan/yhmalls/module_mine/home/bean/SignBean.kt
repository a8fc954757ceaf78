/*
 * Immutable data holder pairing registration day and score strings with RegistrationRe entries.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class SignBean(
    val registrationDay: String, val registrationRes: List<RegistrationRe>, val registrationScore: String,
    val score: String, val dayScore: String
)
