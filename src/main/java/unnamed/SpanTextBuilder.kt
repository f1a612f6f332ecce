/*
 * Each append adds a part to one growing SpannableStringBuilder and spans just that part's range.
 * applyTo then puts the whole text on a TextView and turns on link taps.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

/** Builds a text from plain and link parts, each with its own size (dp) and colour. */
class SpanTextBuilder {
    private val text = SpannableStringBuilder()

    fun appendText(part: String, sizeDp: Int, color: Int): SpanTextBuilder = append(part, sizeDp, color, null)

    fun appendLink(part: String, sizeDp: Int, color: Int, listener: View.OnClickListener?): SpanTextBuilder =
        append(part, sizeDp, color, listener)

    private fun append(part: String, sizeDp: Int, color: Int, listener: View.OnClickListener?): SpanTextBuilder {
        // Ranges come from the length before and after the append. After appendText("Read ") and
        // then appendLink("terms"), the spans cover 0 to 5 and 5 to 10. Exclusive ends keep later
        // parts out of earlier spans.
        val start = text.length
        text.append(part)
        val end = text.length
        if (sizeDp > 0) text.setSpan(AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (listener != null) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(widget)
                // Not calling super keeps the default link colour and underline off, so the colour
                // span alone decides the colour.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** Shows the text in [view]; its links take taps. */
    fun applyTo(view: TextView) {
        view.text = text
        // Without LinkMovementMethod the clickable spans get no taps; the transparent highlight
        // hides the background a tap would leave.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = android.graphics.Color.TRANSPARENT
    }
}
