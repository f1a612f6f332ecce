/*
 * Draws grouped card backgrounds behind RecyclerView rows. Each non-header row is filled. A row
 * that is a DpViewHolder starts a group and gets rounded top corners. A row whose next adapter
 * position has no holder, or whose next row is a DpViewHolder, ends a group and gets rounded
 * bottom corners. Group starts get 12dp of extra space above them, except at adapter position 1.
 * One Path and one RectF are reused for every row during drawing.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.dp
import com.calverex.security.protect.business.R

/**
 * 分组圆角装饰器
 *
 */
class GroupCornerDecoration(res: Resources) : RecyclerView.ItemDecoration() {

    private val cornerRadius = res.getDimension(R.dimen.group_corner_radius)

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = res.getColor(R.color.group_item_background)
    }

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = res.getColor(R.color.group_divider)
        strokeWidth = 2.dp()
    }

    private val path = Path()

    private val rect: RectF = RectF()


    /**
     * Path.addRoundRect reads x,y radius pairs for top-left, top-right, bottom-right and
     * bottom-left, so only the top two corners are rounded here.
     */
    private val topCornerRadii: FloatArray = floatArrayOf(
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius,
        0f, 0f, 0f, 0f
    )

    /**
     * The same pair order as above; only the bottom-right and bottom-left corners are rounded.
     */
    private val bottomCornerRadii: FloatArray = floatArrayOf(
        0f, 0f,
        0f, 0f, cornerRadius,
        cornerRadius, cornerRadius, cornerRadius
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val viewHolder = parent.getChildViewHolder(view)

        if (viewHolder is RuleUiAdapter.DpViewHolder) {
            // A group start at adapter position 1 gets no extra top space.
            if (parent.getChildAdapterPosition(view) != 1)
                outRect.top = 12.dp().toInt()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        for (childView in parent.children) {
            val viewHolder = parent.getChildViewHolder(childView)
            if (viewHolder is RuleUiAdapter.HeaderViewHolder) {
                continue
            }
            // Builds a code for the row: "T" if it starts a group, "B" if it ends one. A
            // single-row group gives "TB" and is drawn fully rounded.
            var cornerPosition = ""
            if (viewHolder is RuleUiAdapter.DpViewHolder) {
                cornerPosition += "T"
            }
            // findViewHolderForAdapterPosition also returns null when the next row is not laid
            // out, and that case is treated as the end of a group.
            val nextItem = parent.findViewHolderForAdapterPosition(viewHolder.adapterPosition + 1)

            if (nextItem == null || nextItem is RuleUiAdapter.DpViewHolder) {
                cornerPosition += "B"
            }

            val left = childView.left
            val top = childView.top
            val right = childView.right
            val bottom = childView.bottom

            val c = childView.layoutParams as? ViewGroup.MarginLayoutParams

            // The rectangle is extended by the bottom margin so the fill also covers the gap below
            // the row; the top margin is not added.
            rect.set(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(),
                bottom.toFloat() + (c?.bottomMargin ?: 0)
            )


            when (cornerPosition) {
                "TB" -> {
                    canvas.drawRoundRect(
                        rect,
                        cornerRadius,
                        cornerRadius,
                        fillPaint,
                    )
                }

                "T" -> {
                    path.reset()
                    path.addRoundRect(rect, topCornerRadii, Path.Direction.CW)
                    canvas.drawPath(path, fillPaint)
                    // A group's first row that has rows below it gets a divider along its bottom
                    // edge, inset 16dp on each side.
                    canvas.drawLine(
                        rect.left + 16.dp(),
                        rect.bottom,
                        rect.right - 16.dp(),
                        rect.bottom,
                        dividerPaint
                    )
                }

                "B" -> {
                    path.reset()
                    path.addRoundRect(rect, bottomCornerRadii, Path.Direction.CW)
                    canvas.drawPath(path, fillPaint)
                }

                else -> {
                    // Rows in the middle of a group are filled as plain rectangles, which join the
                    // rows above and below into one card.
                    canvas.drawRect(
                        rect,
                        fillPaint
                    )
                }
            }


        }
    }


}
