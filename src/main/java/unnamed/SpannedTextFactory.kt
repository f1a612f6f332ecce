package unnamed

import com.calverex.smart.homearmed.base.util.SpanUtils

/** Text drawn whole in one colour (the hosting pages' offline and not-modifiable notes). */
object SpannedTextFactory {
    fun createColoredText(text: CharSequence, color: Int): CharSequence =
        SpanUtils().append(text).setForegroundColor(color).create()
}

/** unnamed/CameraSelectionAdapter's form of [SpannedTextFactory.createColoredText]. */
fun CharSequence.createSpannedText(color: Int): CharSequence = SpannedTextFactory.createColoredText(this, color)
