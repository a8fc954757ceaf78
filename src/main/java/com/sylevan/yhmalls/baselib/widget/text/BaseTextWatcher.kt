package com.sylevan.yhmalls.baselib.widget.text

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher that only needs onChanged, which gets the whole text after each change.
 */
interface BaseTextWatcher : TextWatcher {

    fun onChanged(input: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onChanged(s?.toString() ?: "")
    }
}
