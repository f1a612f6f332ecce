package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue

/** This many dp in pixels, on the system's display metrics. */
fun Int.dp2px(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

/** The colour this "#RRGGBB" (or "#AARRGGBB") text names, null when it names none. */
fun String.parseColor(): Int? = try {
    Color.parseColor(this)
} catch (e: IllegalArgumentException) {
    null
} catch (e: IndexOutOfBoundsException) {
    null
}
