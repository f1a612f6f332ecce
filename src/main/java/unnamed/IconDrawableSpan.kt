package unnamed

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An icon drawn in the text in place of a character, on the text's baseline. */
class IconDrawableSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BASELINE)
