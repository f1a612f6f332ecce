package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Text drawn whole in one colour (the hosting pages' offline and not-modifiable notes). */
object SpannedTextFactory {
    fun createColoredText(text: CharSequence, color: Int): CharSequence =
        SpannableString(text).apply { setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/** unnamed/CameraSelectionAdapter's form of [SpannedTextFactory.createColoredText]. */
fun CharSequence.createSpannedText(color: Int): CharSequence = SpannedTextFactory.createColoredText(this, color)
