/*
 * Builds styled text by chaining calls: append records where the newest piece starts, and each
 * style call spans from there to the builder's current end, so styles land only on the last piece.
 */
package com.calverex.smart.homearmed.base.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

/** Builds styled text piece by piece: each style call applies to the piece appended last. */
class SpanUtils {
    private val builder = SpannableStringBuilder()
    /**
     * Start offset of the piece appended last; e.g. after appending "ab" then "cd" it is 2, so a
     * colour set next covers "cd" only.
     */
    private var start = 0

    fun append(text: CharSequence): SpanUtils {
        start = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(color: Int): SpanUtils {
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setClickSpan(span: ClickableSpan): SpanUtils {
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Hands out the builder itself, so appending afterwards changes text already returned.
     */
    fun create(): SpannableStringBuilder = builder
}
