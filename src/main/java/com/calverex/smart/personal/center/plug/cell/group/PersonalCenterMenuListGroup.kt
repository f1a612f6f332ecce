/*
 * Decorates a grid or list of menu items in a RecyclerView so the group reads as one block: it
 * sets each item's span, clips the first and last items to rounded outlines, and adds margins
 * based on each item's place in the grid. onPreBindViewHolder removes the margins recorded in view
 * tags on the previous bind, and onPostBindViewHolder computes new margins, adds them to the
 * layout params and records them again, so each bind relies on that pre-then-post order. The host
 * context captured while binding feeds the lazily computed padding, spacing, radius and column
 * count, each fixed once first read.
 */
package com.calverex.smart.personal.center.plug.cell.group

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.anno.ArcherGroup
import com.calverex.smart.archer.api.group.IArcherGroup
import com.calverex.smart.personal.archer.IArcherGroupDecorator
import com.calverex.smart.personal.center.plug.R
import unnamed.DensityUtils
import unnamed.MenuLayoutConfig

/**
 * 个人中心菜单列表分组。
 *
 * 负责菜单项的 spanSize、边距与圆角处理，保证分组视觉整体。
 */
@ArcherGroup
class PersonalCenterMenuListGroup : IArcherGroup, IArcherGroupDecorator {

    /** 生效的宿主上下文。 */
    private var hostContext: Context? = null

    /** 左右边距。 */
    private val edgePadding: Int by lazy {
        // Computed once on first read; with more than one column the grid spacing is subtracted
        // from the feature padding and floored at 0, e.g. padding 16 and spacing 6 give 10,
        // padding 4 gives 0; a single column keeps the full padding.
        val context = hostContext ?: return@lazy 0
        val metrics = MenuLayoutConfig.layoutMetrics
        val padding = metrics.featureBean().getPadding(context).toInt()
        if (spanCount > 1) {
            if (padding > metrics.spacingFor(spanCount)) {
                padding - metrics.spacingFor(spanCount)
            } else {
                0
            }
        } else {
            padding
        }
    }

    /** 上下区块间距。 */
    private val sectionSpacing: Int by lazy {
        val context = hostContext ?: return@lazy 0
        val metrics = MenuLayoutConfig.layoutMetrics
        val spacing = metrics.featureBean().getSectionSpace(context).toInt()
        // When the section space exceeds the grid spacing the difference is used, e.g. 20 and 8
        // give 12; otherwise the full section space is kept rather than 0.
        if (spacing > metrics.spacingFor(spanCount)) {
            spacing - metrics.spacingFor(spanCount)
        } else {
            spacing
        }
    }

    /** 可裁切圆角。 */
    private val cornerRadius: Float by lazy {
        val context = hostContext ?: return@lazy 0f
        val metrics = MenuLayoutConfig.layoutMetrics
        val featureBean = metrics.featureBean()
        // A clip radius is produced only when the metrics report no corner radius of their own or
        // there is one column; under the opposite condition the radius is 0 and
        // onPostBindViewHolder removes the outline anyway.
        val useSimpleRadius = metrics.cornerRadius() <= 0 || spanCount == 1
        if (useSimpleRadius) {
            DensityUtils.dpToPx(context, featureBean.cornerRadius).toFloat()
        } else {
            0f
        }
    }

    /** 每行列数，无上下文时为 1。 */
    private val spanCount: Int by lazy {
        // The column count comes from the metrics for the captured context; before any context is
        // known it is 1.
        hostContext?.let(MenuLayoutConfig.layoutMetrics::spanCountFor) ?: 1
    }

    override suspend fun show(): Boolean = true

    override fun getSpanSize(
        items: List<IArcherGroupDecorator.Item>,
        localPosition: Int,
        globalPosition: Int,
        spanCount: Int,
    ): Int {
        val item = items.getOrNull(localPosition)
        // Items flagged isSingleSpan take one column; every other item, and a position with no
        // item, fills the row using the caller's spanCount parameter, not the field.
        return if (item != null && item.isSingleSpan) 1 else spanCount
    }

    override fun onCurrentListChanged(
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        previousList: MutableList<IArcherGroupDecorator.Item>,
        currentList: MutableList<IArcherGroupDecorator.Item>,
    ) {
        // A size change rebinds every item from 0, because first and last roles, outlines and
        // margins all depend on the total; equal-size changes are left to the adapter's own
        // notifications.
        if (previousList.size != currentList.size) {
            adapter.notifyItemRangeChanged(0, currentList.size)
        }
    }

    override fun onPostBindViewHolder(
        items: List<IArcherGroupDecorator.Item>,
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Captured before any lazy property below is read, so they compute from a real context.
        hostContext = holder.itemView.context

        val itemView = holder.itemView
        // Falls back to fresh params when the view has none of the RecyclerView type; they are
        // assigned back to the view at the end.
        val lp = itemView.layoutParams as? RecyclerView.LayoutParams
            ?: RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )

        val total = items.size
        val layoutMetrics = MenuLayoutConfig.layoutMetrics

        // In a grid whose metrics carry their own radius nothing is clipped; otherwise a lone item
        // gets all four corners rounded.
        when {
            !(layoutMetrics.cornerRadius() <= 0) && spanCount > 1 -> {
                itemView.clipToOutline = false
                itemView.outlineProvider = null
            }

            position == 0 && position == total - 1 -> {
                itemView.clipToOutline = true
                itemView.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.alpha = 0f
                        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                    }
                }
            }

            // The first item's rect extends below the view by the radius so only its top corners
            // show rounded; the last item's rect starts above the view for bottom-only rounding;
            // middle items are unclipped.
            position == 0 -> {
                itemView.clipToOutline = true
                itemView.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.alpha = 0f
                        outline.setRoundRect(
                            0, 0, view.width, (view.height + cornerRadius).toInt(), cornerRadius
                        )
                    }
                }
            }

            position == total - 1 -> {
                itemView.clipToOutline = true
                itemView.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.alpha = 0f
                        outline.setRoundRect(
                            0, -cornerRadius.toInt(), view.width, view.height, cornerRadius
                        )
                    }
                }
            }

            else -> {
                itemView.clipToOutline = false
                itemView.outlineProvider = null
            }
        }

        val leftMargin: Int
        val rightMargin: Int
        val topMargin: Int
        val bottomMargin: Int

        // A first or last item that is not single-span is a full-row item outside the grid; pos
        // indexes the inner cells and innerCount counts them, e.g. one header then 7 cells gives
        // total 8, firstFullItem 1, lastFullItem 0, innerCount 7.
        if (!(layoutMetrics.cornerRadius() <= 0) && spanCount > 1) {
            // 首尾整行项不参与网格列计算
            val firstFullItem = items.first().let { if (it.isSingleSpan) 0 else 1 }
            val lastFullItem = items.last().let { if (it.isSingleSpan) 0 else 1 }

            val pos = position - firstFullItem
            val innerCount = total - firstFullItem - lastFullItem

            when {
                // Full-row items get edge padding on both sides, first-column cells only on the
                // left, last-column cells only on the right.
                pos < 0 || pos >= innerCount -> {
                    leftMargin = edgePadding
                    rightMargin = edgePadding
                }

                pos % spanCount == 0 -> {
                    leftMargin = edgePadding
                    rightMargin = 0
                }

                pos % spanCount == spanCount - 1 -> {
                    leftMargin = 0
                    rightMargin = edgePadding
                }

                else -> {
                    leftMargin = 0
                    rightMargin = 0
                }
            }

            // With a full-row header only that header gets top spacing; otherwise every cell of
            // the first grid row does.
            topMargin = when {
                firstFullItem > 0 -> if (position == 0) sectionSpacing else 0
                pos < spanCount -> sectionSpacing
                else -> 0
            }

            bottomMargin = when {
                lastFullItem > 0 -> if (position == total - 1) sectionSpacing else 0
                // The last row starts at (ceil(innerCount / spanCount) - 1) * spanCount; for 7
                // cells and 3 columns that is (3 - 1) * 3 = 6, so only pos 6 gets bottom spacing.
                pos >= ((innerCount + spanCount - 1) / spanCount - 1) * spanCount -> sectionSpacing
                else -> 0
            }
        } else {
            // Without the grid case every item gets edge padding, the first also top spacing, the
            // last also bottom spacing.
            leftMargin = edgePadding
            rightMargin = edgePadding
            topMargin = if (position == 0) sectionSpacing else 0
            bottomMargin = if (position == total - 1) sectionSpacing else 0
        }

        // 记录本次追加的边距，供下次绑定前还原
        lp.leftMargin += leftMargin
        // The added amount is stored in a tag because recycled views would otherwise keep adding
        // margins on each bind.
        itemView.setTag(R.id.personal_center_tag_margin_left, leftMargin)
        lp.rightMargin += rightMargin
        itemView.setTag(R.id.personal_center_tag_margin_right, rightMargin)
        lp.topMargin += topMargin
        itemView.setTag(R.id.personal_center_tag_margin_top, topMargin)
        lp.bottomMargin += bottomMargin
        itemView.setTag(R.id.personal_center_tag_margin_bottom, bottomMargin)
        itemView.layoutParams = lp
    }

    /**
     * Subtracts the amounts tagged by the last post-bind, clamping at 0; a view with no tags is
     * left unchanged.
     */
    override fun onPreBindViewHolder(
        items: List<IArcherGroupDecorator.Item>,
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        hostContext = holder.itemView.context
        val itemView = holder.itemView
        val lp = itemView.layoutParams as? RecyclerView.LayoutParams
            ?: RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )

        // 移除上次绑定时追加的边距
        (itemView.getTag(R.id.personal_center_tag_margin_left) as? Int)?.let { leftMargin ->
            lp.leftMargin = maxOf(0, lp.leftMargin - leftMargin)
        }

        (itemView.getTag(R.id.personal_center_tag_margin_right) as? Int)?.let { rightMargin ->
            lp.rightMargin = maxOf(0, lp.rightMargin - rightMargin)
        }

        (itemView.getTag(R.id.personal_center_tag_margin_top) as? Int)?.let { topMargin ->
            lp.topMargin = maxOf(0, lp.topMargin - topMargin)
        }

        (itemView.getTag(R.id.personal_center_tag_margin_bottom) as? Int)?.let { bottomMargin ->
            lp.bottomMargin = maxOf(0, lp.bottomMargin - bottomMargin)
        }
    }
}
