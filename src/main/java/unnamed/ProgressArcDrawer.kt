package unnamed

import android.graphics.RectF
import kotlin.math.min

/**
 * The geometry of RecordProgressView's recording button: a ring around the view's square and, inside
 * it, the indicator. At scale 0 (not recording) the indicator fills the ring as a circle; as the
 * button expands to scale 1 it shrinks to a rounded square, as a stop button.
 */
class ProgressArcDrawer {
    private var scale = 0f
    private var side = 0f
    private var left = 0f
    private var top = 0f
    private val arc = RectF()
    private val inner = RectF()

    fun currentScale(): Float = scale

    fun updateScale(value: Float) {
        scale = value.coerceIn(0f, 1f)
    }

    /** The view's size: the button is the largest square centred in it. */
    fun resize(width: Int, height: Int) {
        side = min(width, height).toFloat()
        left = (width - side) / 2
        top = (height - side) / 2
    }

    fun ringWidth(): Float = side / 12

    /** The ring's path: inset by half its width so the whole stroke shows. */
    fun arcRect(): RectF {
        val inset = ringWidth() / 2
        arc.set(left + inset, top + inset, left + side - inset, top + side - inset)
        return arc
    }

    private fun indicatorSide(): Float {
        val full = side - 3 * ringWidth()
        return full - (full - full * 0.4f) * scale
    }

    fun innerRect(): RectF {
        val size = indicatorSide()
        val cx = left + side / 2
        val cy = top + side / 2
        inner.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2)
        return inner
    }

    /** Half the indicator's side (a circle) at scale 0, a sixth of it at scale 1. */
    fun cornerRadius(): Float {
        val size = indicatorSide()
        return size / 2 - (size / 2 - size / 6) * scale
    }
}
