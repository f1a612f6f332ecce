package unnamed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/** Paints a drawable's shape in one colour (the device card's switch loading spinner). */
class SolidColorFilter(color: Int) : PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
