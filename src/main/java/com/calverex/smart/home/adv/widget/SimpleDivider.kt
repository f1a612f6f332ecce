/*
 * Paints a solid colour strip below each child of a RecyclerView, inset from both sides. The
 * colour, strip height and inset are resolved once, when the decoration is built, and are reused
 * on every draw.
 */
package com.calverex.smart.home.adv.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.theme.R
import com.calverex.smart.uicommoncomponents.R as CommonR
import unnamed.ChildViewGetter

class SimpleDivider(context: Context) : RecyclerView.ItemDecoration() {
    private val drawable = ColorDrawable(ContextCompat.getColor(context, R.color.I))
    private val dividerHeight =
        context.resources.getDimensionPixelSize(CommonR.dimen.a)
    private val padding =
        context.resources.getDimensionPixelSize(R.dimen.q)

    // Draws a divider under every child, inset by the padding on both sides.
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Per child the bounds span from padding to width minus padding, starting at the child's
        // bottom. With width 1080, padding 48 and height 2, the strip runs from x 48 to 1032 and
        // from y child.bottom to child.bottom plus 2.
        for (child in ChildViewGetter.childViews(parent)) {
            val left = padding
            val top = child.bottom
            val right = parent.width - padding
            val bottom = top + dividerHeight
            drawable.bounds = Rect(left, top, right, bottom)
            drawable.draw(canvas)
        }
    }
}
