package unnamed

import android.graphics.Color

/** Colour helpers for dialogs' dim amount. */
object ColorAlphaUtils {
    /** The alpha (0..255) of an ARGB colour. */
    fun alphaOf(color: Int): Int = Color.alpha(color)
}
