/*
 * Sets an image view's tint list through ImageViewCompat; ImageTintUtil forwards its calls here.
 */
package unnamed

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/** Tints an image view's drawable. */
object ImageTinter {
    fun applyTint(view: ImageView, tint: ColorStateList) {
        ImageViewCompat.setImageTintList(view, tint)
    }
}
