package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.ReplacementSpan
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/** The large card's item controllers by view type: the space pages' controller table. */
typealias ItemRegistry = ItemViewControllerHandler

/*
 * The large card's control row takes the space page's control delegates, in the card's size: the
 * switch (4386), the stateless button (4387) and the enum row (4389), in that order (no line says
 * which is which).
 */
typealias ItemController1 = DeviceItemDelegate
typealias ItemController2 = BannerItemDelegate
typealias ItemController3 = HeaderItemDelegate

/** The home's large space card's data: the room's layouts (SpaceLayoutViewModel.loadSpaceLayouts). */
class SpaceCardData(val layouts: List<ISpaceLayoutUIModel<*>>) : HomeCardDataDiff {
    override fun hasSameContent(other: HomeCardDataDiff?): Boolean =
        other is SpaceCardData && layouts.size == other.layouts.size &&
            layouts.indices.all { layouts[it].areContentsTheSame(other.layouts[it]) }
}

/** Moves text up by offset pixels (the readings' text beside their larger icons). */
class BaselineOffsetSpan(private val offset: Int) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.baselineShift -= offset
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.baselineShift -= offset
    }
}

/** Draws its text with left and right padding (the gap between the readings). */
class IconPaddingSpan(private val left: Int, private val right: Int) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        left + paint.measureText(text, start, end).toInt() + right

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.drawText(text, start, end, x + left, y.toFloat(), paint)
    }
}
