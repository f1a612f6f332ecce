package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Raises the text it covers by the given pixels (smaller text beside a larger icon glyph). */
class VerticalOffsetSpan(private val offset: Int) : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift -= offset
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.baselineShift -= offset
    }
}
