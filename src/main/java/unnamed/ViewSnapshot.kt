/*
 * Draws a laid-out view into a new ARGB_4444 bitmap of its size, returning null for a null view or
 * a zero width or height.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ViewSnapshot {

    fun captureView(view: View?): Bitmap? {
        return if (view != null && view.height > 0 && view.width > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(bitmap)
            // Offsets by the scroll position; with scrollY 100, content row 100 becomes bitmap row
            // 0.
            canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
            view.draw(canvas)
            bitmap
        } else null
    }
}
