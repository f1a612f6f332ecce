/*
 * Presents a run of RecyclerView items as one rounded card. Before each bind it removes the
 * margins it added on the previous bind, which it reads back from view tags. After each bind it
 * clips the item's outline so only the outer corners of the group are rounded, and sets divider
 * visibility by position. It then adds side margins to every item and a top margin to the first.
 * Both hooks must run around every bind so recycled views never stack margins, and a change in
 * list size rebinds everything so first/last styling is recomputed.
 */
package com.calverex.smart.privacy.setting.cell.group

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.R
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.archer.anno.ArcherGroup
import com.calverex.smart.archer.api.group.IArcherGroup
import com.calverex.smart.personal.archer.IArcherGroupDecorator
import com.calverex.smart.personal.archer.R as ArcherR
import com.calverex.smart.theme.R as ThemeR
import unnamed.ServiceLocator

/**
 * Privacy Permission List Group
 */
@ArcherGroup
class PrivacyPermissionListGroup : IArcherGroup, IArcherGroupDecorator {

    /**
     * 16dp added to both left and right of every item, resolved once from the app context when the
     * group is built.
     */
    private val marginLR = ThingThemeUtil.dp2px(ServiceLocator.getAppContext(), 16f)
    /**
     * 12dp extra top margin, applied only to the first item of the group.
     */
    private val marginTB = ThingThemeUtil.dp2px(ServiceLocator.getAppContext(), 12f)
    private var context: Context? = null
    /**
     * Corner radius in pixels; null when the app context is unavailable, and then the single-item
     * and first-item outlines draw no rounded rect.
     */
    private val radius = ServiceLocator.getAppContext()
        ?.resources?.getDimension(ThemeR.dimen.card_corner_radius)

    /**
     * A single-span item fills one column; any other item, or a position past the list, takes the
     * whole row, e.g. spanCount 4 gives 4.
     */
    override fun getSpanSize(
        items: List<IArcherGroupDecorator.Item>,
        localPosition: Int,
        globalPosition: Int,
        spanCount: Int,
    ): Int = if (items.getOrNull(localPosition)?.isSingleSpan == true) 1
    else spanCount


    override fun onCurrentListChanged(
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        previousList: MutableList<IArcherGroupDecorator.Item>,
        currentList: MutableList<IArcherGroupDecorator.Item>
    ) {
        // Corners and dividers depend on which item is first or last, so a size change rebinds
        // every item to recompute them; a change that keeps the size triggers no extra rebind
        // here.
        if (previousList.size != currentList.size) {
            adapter.notifyItemRangeChanged(0, currentList.size)
        }
    }

    override fun onPostBindViewHolder(
        items: List<IArcherGroupDecorator.Item>,
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        this.context = holder.itemView.context
        val itemView = holder.itemView
        // Falls back to new MATCH_PARENT/WRAP_CONTENT params when the view has none of
        // RecyclerView's type; they are assigned back to the view at the end.
        val lp = (itemView.layoutParams as? RecyclerView.LayoutParams
            ?: RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            ))

        val size = items.size
        when {
            // Only item in the group: all four corners rounded and no divider.
            position == 0 && position == size - 1 -> {
                itemView.clipToOutline = true
                itemView.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.alpha = 0f
                        radius?.let {
                            outline.setRoundRect(0, 0, view.width, view.height, it)
                        }
                    }
                }
                val view = itemView.findViewById<View>(R.id.divider)
                view?.visibility = View.GONE
            }

            // First of several: the rect runs radius px below the view, so its bottom corners fall
            // outside the clip and only the top looks rounded, e.g. height 100 and radius 24 give
            // bottom 124.
            position == 0 -> {
                itemView.clipToOutline = true
                itemView.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.alpha = 0f
                        radius?.let {
                            outline.setRoundRect(
                                /* left = */0,
                                /* top = */0,
                                /* right = */view.width,
                                /* bottom = */(view.height + it).toInt(),
                                /* radius = */it
                            )
                        }
                    }
                }
                val view = itemView.findViewById<View>(R.id.divider)
                view?.visibility = View.VISIBLE
            }

            // Last item: the rect starts radius px above the view, so only the bottom corners are
            // rounded and no divider is shown.
            position == (size - 1) -> {
                itemView.clipToOutline = true
                itemView.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.alpha = 0f
                        outline.setRoundRect(0, -radius!!.toInt(), view.width, view.height, radius)
                    }
                }
                val view = itemView.findViewById<View>(R.id.divider)
                view?.visibility = View.GONE
            }

            else -> {
                // Middle items drop any clipping left on a recycled view that was last bound as
                // first or last.
                itemView.clipToOutline = false
                itemView.outlineProvider = null
                val view = itemView.findViewById<View>(R.id.divider)
                view?.visibility = View.VISIBLE
            }
        }

        // strengthen margin
        val lr = marginLR
        val tb = if (position == 0) marginTB else 0

        lp.leftMargin += lr
        // Each added amount is stored in a tag so onPreBindViewHolder can subtract exactly that
        // much at the next bind.
        itemView.setTag(ArcherR.id.tag_margin_left, lr)

        lp.rightMargin += lr
        itemView.setTag(ArcherR.id.tag_margin_right, lr)

        lp.topMargin += tb
        itemView.setTag(ArcherR.id.tag_margin_top, tb)

        // Reassigning the params applies the new margins to the view.
        itemView.layoutParams = lp
    }

    /**
     * Reverses the margins recorded by the last post-bind, each floored at 0, e.g. left 48 with
     * tag 48 becomes 0; only tags holding an Int are used.
     */
    override fun onPreBindViewHolder(
        items: List<IArcherGroupDecorator.Item>,
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        this.context = holder.itemView.context
        val itemView = holder.itemView
        val lp = (itemView.layoutParams as? RecyclerView.LayoutParams
            ?: RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            ))

        // weaken margin modified last time
        (itemView.getTag(ArcherR.id.tag_margin_left) as? Int)?.let { lr ->
            lp.leftMargin = (lp.leftMargin - lr).coerceAtLeast(0)
        }

        (itemView.getTag(ArcherR.id.tag_margin_right) as? Int)?.let { lr ->
            lp.rightMargin = (lp.rightMargin - lr).coerceAtLeast(0)
        }

        (itemView.getTag(ArcherR.id.tag_margin_top) as? Int)?.let { tb ->
            lp.topMargin = (lp.topMargin - tb).coerceAtLeast(0)
        }

        (itemView.getTag(ArcherR.id.tag_margin_bottom) as? Int)?.let { tb ->
            lp.bottomMargin = (lp.bottomMargin - tb).coerceAtLeast(0)
        }
    }

    /**
     * The group is always shown.
     */
    override suspend fun show(): Boolean = true
}
