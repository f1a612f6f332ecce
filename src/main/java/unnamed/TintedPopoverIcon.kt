/*
 * Supplies a popover option icon, tinted once at construction when a color is given, and returns
 * that same stored drawable, or null, on every getDrawable call.
 */
package unnamed

import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import com.calverex.smart.widget.common.popover.option.icon.IThingCommonPopoverOptionIcon

open class TintedPopoverIcon : IThingCommonPopoverOptionIcon {
    private val drawable: Drawable?

    constructor(drawable: Drawable?, @ColorInt tintColor: Int) {
        this.drawable = drawable?.let {
            DrawableTintHelper.tint(
                it,
                tintColor
            )
        }
    }

    constructor(drawable: Drawable?) {
        this.drawable = drawable
    }

    override fun getDrawable(): Drawable? {
        return drawable
    }
}
