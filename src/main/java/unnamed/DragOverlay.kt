/*
 * Draws a see-through, scaled bitmap snapshot of a view into the activity's decor view and keeps
 * it under the finger. show records where the finger holds the view and where the decor view sits
 * on screen, move turns raw screen coordinates into translations from those two, and hide removes
 * the copy. show calls hide first, so one overlay shows at most one copy.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/** The copy of a dragged row that follows the finger, drawn over the activity's content. */
class DragOverlay(private val activity: Activity) {

    private var image: ImageView? = null
    private val offset = Point()
    private val origin = IntArray(2)

    /** Where the finger holds the row, from the row's top left corner. */
    fun getOffset(): Point = offset

    fun show(view: View, rawX: Float, rawY: Float, scale: Float) {
        hide()
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val at = IntArray(2)
        view.getLocationOnScreen(at)
        // For example, a touch at (300, 500) on a view whose top left is at (100, 450) gives
        // offset (200, 50).
        offset.set((rawX - at[0]).toInt(), (rawY - at[1]).toInt())
        val root = activity.window.decorView as ViewGroup
        root.getLocationOnScreen(origin)
        image = ImageView(activity).apply {
            setImageBitmap(bitmap)
            scaleX = scale
            scaleY = scale
            alpha = 0.8f
            root.addView(this, FrameLayout.LayoutParams(bitmap.width, bitmap.height))
        }
        move(rawX.toInt(), rawY.toInt())
    }

    fun move(rawX: Int, rawY: Int) {
        image?.translationX = (rawX - offset.x - origin[0]).toFloat()
        image?.translationY = (rawY - offset.y - origin[1]).toFloat()
    }

    fun hide() {
        image?.let { (it.parent as? ViewGroup)?.removeView(it) }
        image = null
    }
}
