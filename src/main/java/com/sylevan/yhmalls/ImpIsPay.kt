/*
 * Callback the confirm dialog runs when its confirm button is pressed.
 */
package com.sylevan.yhmalls

interface ImpIsPay {
    fun payInfo()
}
