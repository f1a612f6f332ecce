/*
 * Tints a drawable in place according to style: 1 makes it opaque white, 3 uses a color from
 * ThingTheme, and any other style leaves it as is. The same drawable object, or null, is returned.
 */
package unnamed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

import com.calverex.smart.home.theme.api.HomeTheme
import com.calverex.smart.home.theme.api.PropertyTransformer
import com.calverex.smart.theme.ThingTheme

class ThemeColorFilterTransformer : PropertyTransformer<Drawable> {
    override fun transform(
        theme: HomeTheme?,
        style: Int,
        dark: Boolean,
        drawable: Drawable?
    ): Drawable? {
        when (style) {
            1 -> {
                // SRC_ATOP keeps the drawable's own transparency and replaces only the color of
                // its visible pixels.
                drawable?.setColorFilter(PorterDuffColorFilter(0xFFFFFFFF.toInt(), PorterDuff.Mode.SRC_ATOP))
            }

            3 -> {
                drawable?.setColorFilter(PorterDuffColorFilter(ThingTheme.B3().n1, PorterDuff.Mode.SRC_ATOP))
            }

            else -> {

            }
        }
        return drawable
    }
}
