/*
 * Builds the authorization card check marks as oval shapes in code, 24dp square, taking the color
 * from a resource.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.example.smarthome.R

/** The check marks of the authorization cards: a filled circle when given, a ring when not. */
object AuthIconHelper {
    @JvmStatic
    fun getCheckedIcon(context: Context): Drawable = circle(context, R.color.privacy_auth_checked, true)

    @JvmStatic
    fun getUncheckedIcon(context: Context): Drawable = circle(context, R.color.privacy_auth_unchecked, false)

    private fun circle(context: Context, colorRes: Int, filled: Boolean): Drawable {
        val color = ContextCompat.getColor(context, colorRes)
        // Converts dp to pixels and truncates: at density 2.75, 24dp gives 66 px and the 2dp ring
        // stroke 5 px.
        val size = (24 * context.resources.displayMetrics.density).toInt()
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(size, size)
            // Filled marks get a solid color; the others only a stroke, leaving the inside empty.
            if (filled) setColor(color) else setStroke((2 * context.resources.displayMetrics.density).toInt(), color)
        }
    }
}
