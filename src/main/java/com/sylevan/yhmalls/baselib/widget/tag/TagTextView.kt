/*
 * Sets the text as a SpannableString whose first character, a space, is drawn as the given
 * drawable sized in dp, so the image sits before the content on the text baseline.
 */
package com.sylevan.yhmalls.baselib.widget.tag

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * TextView that can put an image in front of its text.
 */
class TagTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Shows the image imgId, width x height dp, followed by content.
     */
    fun setTagImageStart(context: Context, imgId: Int, content: String?, width: Int, height: Int) {
        val drawable = ContextCompat.getDrawable(context, imgId)
        // When the resource gives no drawable, the plain content is shown with no image.
        if (drawable == null) {
            text = content
            return
        }
        val density = context.resources.displayMetrics.density
        // dp to px: 16 dp at density 3 gives 48 px; the span draws the drawable at these bounds.
        drawable.setBounds(0, 0, (width * density).toInt(), (height * density).toInt())
        // The leading space is the placeholder the image replaces; a null content leaves only the
        // image.
        val spannable = SpannableString(" " + (content ?: ""))
        // The span covers index 0 to 1, only the placeholder, so the content keeps normal text
        // drawing.
        spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spannable
    }
}
