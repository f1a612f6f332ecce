/*
 * Reads the screen size from the system resources' display metrics, needing no context.
 */
package unnamed

import android.content.res.Resources

/** The screen's size in pixels. */
object DisplayHelper {
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
