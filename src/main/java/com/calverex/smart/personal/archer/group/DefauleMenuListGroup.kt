/*
 * Presents menu items as a single card. Every item is inset horizontally, the first item gets an
 * extra top margin, and the outer corners of the group are rounded by clipping each view's
 * outline. After binding, onPostBindViewHolder adds margins to a view and records each amount in a
 * view tag. Before the next bind, onPreBindViewHolder subtracts those amounts, so a recycled view
 * does not gain margin on every bind. The rounding and top margin depend on position, so a change
 * in list length refreshes every item.
 */
package com.calverex.smart.personal.archer.group

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.archer.api.group.IArcherGroup
import com.calverex.smart.personal.archer.IArcherGroupDecorator
import com.calverex.smart.personal.archer.R
import com.calverex.smart.theme.R.dimen
import unnamed.ServiceLocator
import kotlin.math.max

class DefauleMenuListGroup : IArcherGroup, IArcherGroupDecorator {

    /**
     * Added to both the left and right margins of every item.
     */
    private val horizontalMargin: Int
    private val topMargin: Int
    /**
     * Null when no context is available. In that case each outline stays empty and no rounded rect
     * is set.
     */
    private val cornerRadius: Float?

    init {
        horizontalMargin =
            ThingThemeUtil.dp2px(ServiceLocator.context, 16f)
        topMargin = ThingThemeUtil.dp2px(ServiceLocator.context, 12f)
        cornerRadius =
            ServiceLocator.context?.resources?.getDimension(dimen.theme_dimens_lower_e)
    }

    /**
     * This group is always shown.
     */
    override suspend fun show(): Boolean? = true

    /**
     * Example with spanCount 4: a single-span item fills one column, and any other item fills the
     * row. An out-of-range localPosition also gets the full row.
     */
    override fun getSpanSize(
        items: List<IArcherGroupDecorator.Item>,
        localPosition: Int,
        globalPosition: Int,
        spanCount: Int
    ): Int {
        // 单 span 的 item 不占满整个 span
        return if (items.getOrNull(localPosition)?.isSingleSpan == true) 1 else spanCount
    }

    /**
     * The first and last positions decide the corners and top margin. If the list grows from 2 to
     * 3 items, the item at 1 stops being last and must lose its bottom rounding, so every item is
     * rebound. Equal sizes trigger nothing here.
     */
    override fun onCurrentListChanged(
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        previousList: MutableList<IArcherGroupDecorator.Item>,
        currentList: MutableList<IArcherGroupDecorator.Item>
    ) {
        // 列表长度变化时刷新全部 item
        if (previousList.size != currentList.size) {
            adapter.notifyItemRangeChanged(0, currentList.size)
        }
    }

    override fun onPreBindViewHolder(
        items: List<IArcherGroupDecorator.Item>,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder.itemView.run {
            var layoutParams = layoutParams
            // Falls back to full-width, wrap-content params when the view has no RecyclerView
            // params.
            if (layoutParams !is RecyclerView.LayoutParams) {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
            // Takes back the margin recorded at the last post-bind, clamped at zero. With
            // horizontalMargin at 48px, a left margin of 48 returns to 0, and post-bind then adds
            // 48 again rather than reaching 96.
            getTag(R.id.archerResId03).let { if (it is Int) layoutParams.leftMargin = max(0, layoutParams.leftMargin - it) }
            getTag(R.id.archerResId02).let { if (it is Int) layoutParams.rightMargin = max(0, layoutParams.rightMargin - it) }
            // The recorded top amount is 0 for non-first items, so this leaves their margin
            // unchanged.
            getTag(R.id.archerResId04).let { if (it is Int) layoutParams.topMargin = max(0, layoutParams.topMargin - it) }
            getTag(R.id.archerResId01).let { if (it is Int) layoutParams.bottomMargin = max(0, layoutParams.bottomMargin - it) }
        }
    }

    override fun onPostBindViewHolder(
        items: List<IArcherGroupDecorator.Item>,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder.itemView.run {
            var layoutParams = layoutParams
            if (layoutParams !is RecyclerView.LayoutParams) {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
            // 按 item 在分组中的位置设置圆角 Outline
            if (position == 0 && items.size - 1 == 0) {
                // Sole item: all four corners are rounded within the view bounds.
                clipToOutline = true
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        // 不绘制阴影
                        outline.setAlpha(0f)
                        //圆角轮廓
                        if (cornerRadius != null) {
                            outline.setRoundRect(
                                0, 0, view.width,
                                view.height,
                                cornerRadius!!
                            )
                        }
                    }
                }
            } else if (position == 0) {
                clipToOutline = true
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setAlpha(0f)
                        if (cornerRadius != null) {
                            // First item: the rect extends cornerRadius below the view, so its
                            // bottom corners are clipped off and only the top corners show
                            // rounded. With height 100 and radius 12, the rect spans 0 to 112.
                            outline.setRoundRect(
                                0, 0, view.width,
                                (view.height + cornerRadius!!).toInt(),
                                cornerRadius!!
                            )
                        }
                    }
                }
            } else if (position == items.size - 1) {
                clipToOutline = true
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setAlpha(0f)
                        if (cornerRadius != null) {
                            // Last item: the rect starts cornerRadius above the view, so only the
                            // bottom corners show rounded.
                            outline.setRoundRect(
                                0, (-cornerRadius!!).toInt(), view.width,
                                view.height,
                                cornerRadius!!
                            )
                        }
                    }
                }
            } else {
                // Middle items are reset, because a recycled view may still carry a first or last
                // item's outline.
                clipToOutline = false
                outlineProvider = null
            }

            // 调整 margin
            layoutParams.leftMargin += horizontalMargin
            // Records the added amount so onPreBindViewHolder can undo it before the next bind.
            setTag(R.id.archerResId03, horizontalMargin)
            layoutParams.rightMargin += horizontalMargin
            setTag(R.id.archerResId02, horizontalMargin)
            layoutParams.topMargin += if (position == 0) topMargin else 0
            // Records 0 for non-first items, so the undo subtracts exactly what was added.
            setTag(R.id.archerResId04, if (position == 0) topMargin else 0)
            // Applies the changed margins. This call is also what attaches fallback params created
            // above.
            setLayoutParams(layoutParams)
        }
    }
}
