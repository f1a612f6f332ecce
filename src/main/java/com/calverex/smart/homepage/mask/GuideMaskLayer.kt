/*
 * Shows a sequence of guide mask views one at a time, in priority order. Views are added through
 * the Builder, which sorts them, or through join, which appends them. start resets to the first
 * view. next skips any view whose target is already recorded as shown, and stops at the end of the
 * list. Each view's positive-click callback moves on to the following view. stop hides the current
 * view and blocks further advancing.
 */
package com.calverex.smart.homepage.mask

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.calverex.smart.android.common.utils.L

class GuideMaskLayer : GuideMaskController {

    /**
     * Position in list of the view currently shown or being tried.
     */
    private var index: Int = 0
    private var list : MutableList<PriorityGuideView> = mutableListOf()
    private val count: Int get() = list.size
    /**
     * Once true, neither clicks nor next show anything until start is called again.
     */
    var stopped = false

    private val onMaskDismissListener = object : GuideView.OnPositiveClickCallback {
        override fun onGuideViewClicked(clickedView: View) {
            if (stopped) {
                return
            }
            // On the last page a click does not advance and does not set stopped.
            if (hasNextPage()) {
                index++
                next()
            }
        }
    }

    private fun hasNextPage(): Boolean {
        return list.isNotEmpty() && index + 1 < count
    }

    private fun next() {
        if (stopped) {
            return
        }
        L.d(TAG, "Next, current index: $index, count: $count, list: $list, GuideMaskLayer: $this")
        // Recurses past views already shown: with three entries whose first two were shown, calls
        // go index 0, then 1, then 2, and the view at index 2 is shown.
        if (list.isNotEmpty() && index < count) {
            val candidate = list[index].maskView
            val context = candidate.context
            if (!Helper.hasShown(context, candidate.targetView)) {
                candidate.show(this)
                return
            }
            L.d(TAG, "${candidate.targetView.tag}'s guideView already shown, automatically switch to show the next mask page.")
            if (hasNextPage()) {
                index++
                next()
                return
            }
        }
        // Reached when the list is empty, the index is out of range, or the last entry was already
        // shown.
        stopped = true
        L.w(TAG, "No corresponding guideView to show with latest index:{$index}, loop end.")
    }

    override fun start() {
        index = 0
        // An empty list is marked stopped without showing anything.
        if (count == 0) {
            stopped = true
            return
        }
        stopped = false
        next()
    }

    override fun stop() {
        L.d(
            TAG,
            "Stop, current index: $index, count: $count, list: $list, GuideMaskLayer: $this"
        )
        stopped = true
        // Only the view at the current index is hidden.
        if (list.isNotEmpty() && index < count) {
            list[index].maskView.hide()
        }
    }

    override fun join(priority: Priority, maskView: GuideView): GuideMaskLayer {
        val priorityView = PriorityGuideView(priority, maskView)
        // Duplicate detection uses PriorityGuideView's hash-based equality; a new entry is
        // appended without re-sorting, so order follows join calls.
        if (!list.contains(priorityView)) {
            priorityView.maskView.addOnPositiveClickCallback(onMaskDismissListener)
            list.add(priorityView)
            L.d(
                TAG,
                "Transfer $priorityView into showing mask layer{ $this }'s list."
            )
        }else{
            L.w(TAG,"$priorityView is already in list: $list, which anchor id is ${priorityView.maskView.targetView.id}")
        }
        return this
    }

    class Builder {
        private val priorityGuideViewSet: MutableSet<PriorityGuideView> = HashSet()

        fun addGuideView(priority: Priority, maskView: GuideView): Builder {
            val priorityView = PriorityGuideView(priority, maskView)
            if (!priorityGuideViewSet.contains(priorityView)) {
                priorityGuideViewSet.add(priorityView)
            } else {
                L.w(TAG, "$priorityView is already in set.")
            }
            return this
        }

        fun build(): GuideMaskLayer {
            val guideMaskLayer = GuideMaskLayer()
            priorityGuideViewSet.forEach {
                // Every view gets the new layer's callback before the layer's list is set.
                it.maskView.addOnPositiveClickCallback(guideMaskLayer.onMaskDismissListener)
            }
            // Sorted ascending by priority.order(): entries with orders 2 and 1 end up as order 1
            // at index 0, then order 2.
            guideMaskLayer.list = priorityGuideViewSet.sorted().toMutableList()
            return guideMaskLayer
        }
    }

    companion object {
        private val TAG = GuideMaskLayer::class.java.simpleName

        // Returns the layer tagged on the last guide view found in the decor view.
        fun isShowingGuideMaskLayer(ctx: Context): GuideMaskLayer? {
            // Throws ClassCastException when ctx is not an Activity.
            val decorView = (ctx as Activity).window.decorView
            val frameLayout = if (decorView is FrameLayout) decorView else null
            var layer: GuideMaskLayer? = null
            frameLayout?.run {
                // Keeps overwriting layer, so if several guide views carry a layer tag, the last
                // child wins.
                for (index in 0 until childCount){
                    val child = getChildAt(index)
                    if (child is GuideView && child.tag is GuideMaskLayer){
                        layer = (child.tag as GuideMaskLayer).apply {
                            L.i(TAG, "Find showing guide mask layer: $this in index: $index .")
                        }
                    }
                }
            }
            return layer
        }
    }

    /**
     * Pairs a guide view with its priority; only priority ordering is used for sorting, while
     * identity is based on the priority and target view.
     */
    data class PriorityGuideView(val priority: Priority, val maskView: GuideView) : Comparable<PriorityGuideView> {

        // Two entries are equal when priority and target view hash the same.
        override fun equals(other: Any?): Boolean {
            return other != null && hashCode() == other.hashCode()
        }

        override fun hashCode(): Int {
            // The hash depends only on priority and the target view, so two different mask views
            // on the same target with the same priority count as one entry.
            return priority.hashCode() + maskView.targetView.hashCode()
        }

        override fun toString(): String {
            return "PriorityGuideView(priority=$priority, maskView=$maskView)"
        }

        override fun compareTo(other: PriorityGuideView): Int {
            return priority.order().compareTo(other.priority.order())
        }
    }
}
