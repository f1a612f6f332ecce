package unnamed

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable

/**
 * ClipDrawable 的构建器
 */
class ClipDrawableBuilder : BaseDrawableBuilder<ClipDrawableBuilder>() {
    /**
     * 0 passes no gravity flags to ClipDrawable.
     */
    private var gravity = 0
    private var clipOrientation = ClipDrawable.HORIZONTAL

    /**
     * 构建 ClipDrawable
     *
     * @return Drawable
     */
    override fun build(): Drawable {
        // A drawable must be set before build; if getDrawable() returns null this throws
        // NullPointerException.
        return ClipDrawable(getDrawable()!!, gravity, clipOrientation)
    }

    /**
     * 设置剪切方向， 默认水平移动
     *
     * 可选参数{@link ClipDrawable#HORIZONTAL, {@link ClipDrawable#VERTICAL}}
     *
     * @param clipOrientation 剪切方向
     * @return ClipDrawableBuilder
     */
    fun setClipOrientation(clipOrientation: Int): ClipDrawableBuilder {
        this.clipOrientation = clipOrientation
        return this
    }

    /**
     * 设置重力方向
     *
     * 可选参数{@link Gravity#TOP, {@link Gravity#LEFT}}, 默认0仅移动应用图像的尺寸。
     *
     * @param gravity 重力方向
     * @return ClipDrawableBuilder
     */
    fun setGravity(gravity: Int): ClipDrawableBuilder {
        this.gravity = gravity
        return this
    }
}
