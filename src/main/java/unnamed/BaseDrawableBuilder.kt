package unnamed

import android.graphics.drawable.Drawable

/** Base of the drawable builders: the drawable that a builder wraps or decorates. */
abstract class BaseDrawableBuilder<T : BaseDrawableBuilder<T>> {
    private var drawable: Drawable? = null

    @Suppress("UNCHECKED_CAST")
    fun setDrawable(drawable: Drawable?): T {
        this.drawable = drawable
        return this as T
    }

    fun getDrawable(): Drawable? = drawable

    /** The drawable to build on, mutated so that changes don't reach other users of its state. */
    fun buildBaseDrawable(): Drawable? = drawable?.mutate()

    abstract fun build(): Drawable
}
