/*
 * One cursor, currentEditText, is shared by all keys. A character key writes into the box at the
 * cursor and advances it, and delete steps back and clears that box. After every key the layout is
 * chosen from the cursor. The constructor looks up the KeyboardView at once, so the activity's
 * content view must already be set.
 */
package com.sylevan.yhmalls.module_vip.utils

import android.app.Activity
import android.content.Intent
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.view.View
import android.widget.EditText
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.mall.AddPlateNumberActivity

/**
 * Licence-plate keyboard: the activity's KeyboardView (R.id.keyboard_view) types into the given
 * boxes one character each, the province abbreviation first, then letters and digits. The confirm
 * key broadcasts the plate (AddPlateNumberActivity.INPUT_LICENSE_COMPLETE, extra INPUT_LICENSE_KEY).
 */
class LicenseKeyboardUtil(private val activity: Activity, private val edits: Array<EditText>) {

    private val keyboardView: KeyboardView = activity.findViewById(R.id.keyboard_view)
    private val provinceKeyboard = Keyboard(activity, R.xml.province_abbreviation)
    private val numberKeyboard = Keyboard(activity, R.xml.number_or_letters)

    /** Index of the next box to fill. */
    private var currentEditText = 0

    private val listener = object : KeyboardView.OnKeyboardActionListener {
        override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
            when (primaryCode) {
                Keyboard.KEYCODE_DELETE -> {
                    // At the first box delete does nothing; otherwise it clears the box just
                    // before the cursor. For example, cursor 3 clears box 2 and leaves the cursor
                    // at 2.
                    if (currentEditText > 0) {
                        currentEditText--
                        edits[currentEditText].setText("")
                    }
                }
                Keyboard.KEYCODE_DONE -> {
                    // Joins every box, filled or empty, so a partly typed plate is sent as a
                    // shorter string.
                    val license = edits.joinToString("") { it.text.toString() }
                    val intent = Intent(AddPlateNumberActivity.INPUT_LICENSE_COMPLETE)
                    intent.putExtra(AddPlateNumberActivity.INPUT_LICENSE_KEY, license)
                    activity.sendBroadcast(intent)
                }
                else -> {
                    // Once all boxes are filled, further character keys are ignored.
                    if (currentEditText < edits.size) {
                        // The key code is a Unicode code point, turned into its one-character
                        // text; for example, 65 gives "A".
                        edits[currentEditText].setText(String(Character.toChars(primaryCode)))
                        currentEditText++
                    }
                }
            }
            // Only the first box gets the province keyboard, and deleting back to it switches
            // back.
            keyboardView.keyboard = if (currentEditText == 0) provinceKeyboard else numberKeyboard
        }

        override fun onPress(primaryCode: Int) {}
        override fun onRelease(primaryCode: Int) {}
        override fun onText(text: CharSequence?) {}
        override fun swipeLeft() {}
        override fun swipeRight() {}
        override fun swipeDown() {}
        override fun swipeUp() {}
    }

    init {
        keyboardView.keyboard = provinceKeyboard
        keyboardView.isEnabled = true
        keyboardView.isPreviewEnabled = false
        keyboardView.setOnKeyboardActionListener(listener)
    }

    fun showKeyboard() {
        keyboardView.visibility = View.VISIBLE
    }

    fun hideKeyboard() {
        keyboardView.visibility = View.GONE
    }
}
