/*
 * Lays out a vertical two-column staggered list for RecyclerView. buildItemInfos first computes
 * each adapter position's column, span and block number into itemInfos, and every fill, prefetch
 * and drag decision reads that table. Layout runs from onLayoutChildren or scrollVerticallyBy into
 * fillLayout, which rebuilds the table when needsRelayout is set, fills downward from the anchor,
 * fills whole blocks upward, recycles off-screen children outside the visible block range and
 * saves the new anchor. Adapter callbacks only mark the table stale, so rebuilding waits for the
 * next real layout pass. Edge gaps are corrected by posting StaggerScrollBack, and the drag hooks
 * b, j, n and o pick swap targets from view overlap and item info.
 */
package androidx.recyclerview.widget

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.home.adv.logLM
import kotlin.math.max
import kotlin.math.min

/**
 * initIndex and initTop seed anchorIndex and anchorOffset, so the first layout starts at the block
 * start of initIndex, using initTop as its top only when initIndex is itself a block start.
 */
class SimpleStaggeredLayoutManager(
    private val context: Context,
    initIndex: Int,
    initTop: Int
) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider, IGridLayoutManager {

    /**
     * Starts true so the first real fill builds itemInfos; only buildItemInfos clears it.
     */
    private var needsRelayout = true
    /**
     * Item count snapshot taken by invalidateLayout; building, filling and prefetching iterate up
     * to this value rather than the live itemCount, so they always agree with the table that was
     * built.
     */
    private var recordedItemCount = 0
    /**
     * Half of the usable width, recomputed on every fillLayout; it is both the width consumed when
     * measuring a half-span item and the left shift of the right column.
     */
    private var columnOffset = 0
    /**
     * -1 means no pending jump; the next fillFromAnchor that starts with no children consumes it
     * and resets it to -1.
     */
    private var pendingScrollPosition = -1
    /**
     * Adapter position of the first child after the last real fill, or -1 when that fill left no
     * children; the next layout after scrapping starts from here.
     */
    private var anchorIndex = initIndex

    /**
     * Decorated top of that first child, used as the start top of the next fill from scratch.
     */
    private var anchorOffset = initTop
    /**
     * Block most recently handed to the prefetch registry, so repeated prefetch calls in the same
     * direction do not register the same block again.
     */
    private var preloadedBlock = -1
    /**
     * Removed from the RecyclerView's message queue when the adapter changes and when the
     * RecyclerView is detached from its window.
     */
    var scrollBackRunnable: Runnable? = null
    private var attachListener: View.OnAttachStateChangeListener? = null
    private var dragging = false

    /**
     * False until o(false) is called; scrollToPosition does nothing while it is false.
     */
    private var settled = false

    /**
     * Maps raw adapter view types to the style codes that buildItemInfos switches on and that
     * getLayoutStyle returns.
     */
    private var viewType2Style: ViewType2Style? = null
    /**
     * Keyed by adapter position, with keys 0 until recordedItemCount after a build; measureBlock
     * and the prefetchers index it as if it were a dense list.
     */
    private val itemInfos by lazy { SparseArray<StaggerItemInfo>() }
    /**
     * Reused by b on every call; a SparseArray keeps its keys sorted, so valueAt(0) is the
     * candidate with the lowest position.
     */
    private val dropCandidates by lazy { SparseArray<RecyclerView.ViewHolder>() }
    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Takes the item count at the moment of the change, so the deferred rebuild covers exactly the
     * items that existed then.
     */
    private fun invalidateLayout() {
        needsRelayout = true
        recordedItemCount = itemCount
    }

    /**
     * Fetches, adds, measures and places one item; returns null when the position is outside the
     * state's item count or the recycler throws, and callers then skip that position.
     */
    private fun layoutChild(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        currentIndex: Int,
        targetItem: StaggerItemInfo,
        currentTop: Int,
        insertIndex: Int,
        topAsBottom: Boolean
    ): View? {
        if (currentIndex < 0 || currentIndex >= state.mItemCount) {
            // 超范围了
            logLM("current index $currentIndex is out of bounds")
        } else {
            val view: View = try {
                recycler.getViewForPosition(currentIndex)
            } catch (ex: Exception) {
                return null
            }
            // Flags are written before addView so the layout params already carry the column and
            // span when the child is attached.
            applyItemInfo(view, currentIndex, targetItem, state)
            // A non-negative insertIndex keeps the child list ordered by position; -1 appends.
            if (insertIndex >= 0) {
                addView(view, insertIndex)
            } else {
                addView(view)
            }
            // Full-span items are measured with no width used, while half-span items have
            // columnOffset consumed, leaving them half the width under the default MATCH_PARENT
            // params.
            if (targetItem.isFullSpan()) {
                measureChildWithMargins(view, 0, 0)
            } else {
                measureChildWithMargins(view, columnOffset, 0)
            }
            val itemHeight = getDecoratedMeasuredHeight(view)
            // Example: usable width 1000 with no padding gives columnOffset 500, so a right-column
            // item is placed from x 500 to 1000.
            val offset: Int = if (targetItem.isLeft()) {
                0
            } else {
                columnOffset
            }
            logLM("layout: view $currentIndex with top offset:$currentTop, height:$itemHeight")
            // topAsBottom places the item so that its bottom edge sits at currentTop, for building
            // upward; otherwise currentTop is its top edge.
            if (topAsBottom) {
                layoutDecoratedWithMargins(
                    view,
                    paddingLeft + offset,
                    currentTop - itemHeight,
                    paddingLeft + offset + getDecoratedMeasuredWidth(view),
                    currentTop
                )
            } else {
                layoutDecoratedWithMargins(
                    view,
                    paddingLeft + offset,
                    currentTop,
                    paddingLeft + offset + getDecoratedMeasuredWidth(view),
                    currentTop + itemHeight
                )
            }
            return view
        }
        return null
    }

    override fun canScrollVertically(): Boolean {
        return true
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }

    /**
     * Gives the real scrolled distance only while item 0 is the first child, as paddingTop minus
     * its top; once later items lead, the reported offset stays at 1.
     */
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        val view = getChildAt(0)!!
        val currentItemIndex = getItemIndex(view)
        return if (currentItemIndex > 0) {
            1
        } else {
            val scroll = paddingTop - getDecoratedTop(view)
            scroll
        }
    }

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int {
        return 1
    }

    // 从水平重叠度足够的 viewHolder 中挑选拖拽目标
    override fun b(
        selected: RecyclerView.ViewHolder,
        dropTargets: List<RecyclerView.ViewHolder>,
        curX: Int, curY: Int
    ): RecyclerView.ViewHolder? {
        // Candidates need at least THRESHOLD_PERCENT horizontal overlap. An earlier position
        // qualifies when the dragged view's vertical centre is below the target's top, and a later
        // one when it is above the target's bottom. Example: selected height 200 at curY 400 gives
        // centerY 500, so an earlier target with top 450 qualifies.
        dropCandidates.clear()
        val currentIndex = selected.adapterPosition
        logLM("selected:" + currentIndex + " at [" + curX + ',' + curY + "], choose drop target with " + dropTargets.map { it.adapterPosition })
        val centerY: Int = curY + selected.itemView.height / 2
        for (target in dropTargets) {
            val overlapPercent = horizontalOverlapPercent(curX, selected.itemView, target.itemView)
            if (overlapPercent >= THRESHOLD_PERCENT) {
                val targetItemIndex = target.adapterPosition
                if (targetItemIndex < currentIndex && centerY > target.itemView.top
                ) {
                    logLM("selected: add $targetItemIndex as candidate")
                    dropCandidates.put(targetItemIndex, target)
                } else if (targetItemIndex > currentIndex && centerY < target.itemView.bottom) {
                    logLM("selected: add $targetItemIndex as candidate")
                    dropCandidates.put(targetItemIndex, target)
                }
            } else {
                logLM("selected:overlap is over ")
            }
            logLM("selected:overlap:$overlapPercent ")
        }
        // The lowest-positioned candidate is returned, whether it lies before or after the dragged
        // item.
        if (dropCandidates.size() >= 1) {
            return dropCandidates.valueAt(0)
        }
        return null
    }

    override fun collectAdjacentPrefetchPositions(
        dx: Int, dy: Int, state: RecyclerView.State?,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry?
    ) {
        if (childCount == 0) return
        // Positive dy prefetches the next block; zero or negative dy prefetches the previous one.
        if (dy > 0) {
            // 往上滑动
            preloadForward(dy, state, layoutPrefetchRegistry)
        } else {
            // 往下滑动
            preloadBackward(dy, state, layoutPrefetchRegistry)
        }
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) return null
        val firstChildPos = RecyclerView.getChildViewHolderInt(getChildAt(0)!!).bindingAdapterPosition
        // Only direction matters to the smooth scroller: -1 for a target before the first child's
        // position, otherwise 1, with no horizontal part.
        val direction: Int = if (targetPosition < firstChildPos) -1 else 1
        return PointF(0f, direction.toFloat())
    }

    override fun c(position: Int): View? {
        val cnt = childCount
        for (i in 0 until cnt) {
            val view = getChildAt(i)
            val vh = RecyclerView.getChildViewHolderInt(view)
            // Returns the first attached child bound to that adapter position, skipping ignored
            // holders and, outside pre-layout, removed ones.
            if (vh == null || vh.bindingAdapterPosition != position || vh.shouldIgnore() || !mRecyclerView.mState.isPreLayout && vh.isRemoved) {
                continue
            }
            return view
        }
        return null
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return true
    }

    /**
     * During pre-layout the item's column is stored in view.tag. In the real pass that tag is
     * compared with the current column, and params.v is set when they differ.
     */
    private fun applyItemInfo(
        view: View,
        index: Int,
        targetItemInfo: StaggerItemInfo,
        state: RecyclerView.State
    ) {
        // The cast holds only for params produced by this manager's generateLayoutParams
        // overloads.
        val params = view.layoutParams as StaggerLayoutParams
        params.setLeft(targetItemInfo.isLeft())
        params.setFullSpan(targetItemInfo.isFullSpan())
        if (state.isPreLayout) {
            view.tag = targetItemInfo.isLeft()
        } else {
            if (view.tag != null) {
                val lastLayoutIsFirst = view.tag as Boolean
                if (lastLayoutIsFirst != targetItemInfo.isLeft()) {
                    logLM("item at $index last layout left is $lastLayoutIsFirst, current is ${targetItemInfo.isLeft()}")
                    // 需要重新布局
                    params.v = true
                }
            }
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return StaggerLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getDecoratedBottom(child: View): Int {
        return super.getDecoratedBottom(child)
    }

    override fun getDecoratedTop(child: View): Int {
        return super.getDecoratedTop(child)
    }

    override fun isSmoothScrolling(): Boolean {
        return super.isSmoothScrolling()
    }

    private fun isOutOfBounds(view: View): Boolean {
        // A view is out of bounds only when it lies entirely above the top padding or entirely
        // below the bottom padding line; partly visible views count as in bounds.
        return getDecoratedBottom(view) < paddingTop || getDecoratedTop(view) > height - paddingBottom
    }

    private fun isInBounds(view: View): Boolean {
        return !isOutOfBounds(view)
    }

    private val usableHeight: Int
        get() = height - paddingBottom - paddingTop

    private val usableWidth: Int
        get() = width - paddingRight - paddingLeft

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    /**
     * Walks back within the same getBlock() block to the nearest item whose isBlockStart() is true. Leaving the
     * block, a negative position or any lookup exception all give 0.
     */
    fun findBlockStart(current: Int): Int {
        if (current < 0) {
            return 0
        }
        try {
            // A position missing from itemInfos makes item null, so the method call throws and the
            // catch returns 0.
            val item = itemInfos[current]
            if (item.isBlockStart()) {
                return current
            }
            for (i in current - 1 downTo 0) {
                val next = itemInfos[i]
                if (next.getBlock() != item.getBlock()) {
                    return 0
                }
                if (next.isBlockStart()) {
                    return i
                }
            }
        } catch (ex: Exception) {
            return 0
        }

        return 0
    }

    /**
     * 当出现 item 移除时，进行布局变化
     */
    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        invalidateLayout()
    }

    override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
    }

    override fun onAdapterChanged(
        oldAdapter: RecyclerView.Adapter<*>?,
        newAdapter: RecyclerView.Adapter<*>?
    ) {
        // Cancels any queued scroll-back so it does not move the layout built for the new adapter.
        scrollBackRunnable?.let {
            mRecyclerView.removeCallbacks(it)
        }
        // recordedItemCount is left as it was here; onLayoutChildren refreshes it when it runs
        // with no children and the counts differ.
        needsRelayout = true
        // viewType2Style is taken from the new adapter; it is null when the adapter does not
        // implement ViewType2Style.
        adapter = newAdapter
        viewType2Style = newAdapter as? ViewType2Style
    }

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        invalidateLayout()
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        logLM("item changed")
        invalidateLayout()
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        invalidateLayout()
    }

    private fun buildItemInfos(isPreLayout: Boolean) {
        // Pre-layout always keeps the previous table, so predictive animations see the positions
        // from before the change.
        if (!needsRelayout || adapter == null || isPreLayout) {
            return
        }
        // 重建 layout info
        needsRelayout = false
        // leftBottom and rightBottom below hold the last position placed in each column, with -1
        // meaning none yet, and every new item info is built from them.
        itemInfos.clear()
        val preBlockState = StaggerBlockState()
        var block = 0
        var leftBottom = -1
        var rightBottom = -1

        for (i in 0 until recordedItemCount) {
            var viewType = adapter!!.getItemViewType(i)
            if (viewType2Style != null) {
                viewType = viewType2Style!!.viewType2Style(viewType)
            }
            val itemInfo: StaggerItemInfo
            itemInfo = when (viewType) {
                // These style codes close the current block state, open a new block number and
                // make position i the last entry of both columns.
                1, 4, 5, 99 -> {
                    preBlockState.close()
                    block++
                    // full span
                    val tmpItem = StaggerItemInfo(viewType, -1, leftBottom, true, block)
                    leftBottom = i
                    rightBottom = leftBottom
                    tmpItem
                }
                // These style codes are placed according to preBlockState: -1 opens a new block
                // and moves to 0, 0 pairs with the previous position and moves to 1, and 1 places
                // the item by getRightExcess; any other state throws.
                2, 3 -> {
                    val itemInfo1: StaggerItemInfo = when (preBlockState.getState()) {
                        0 -> {
                            val nextTmp = StaggerItemInfo(viewType, i - 1, rightBottom, false, block)
                            rightBottom = i
                            preBlockState.setState(1)
                            nextTmp
                        }
                        1 -> {
                            if (preBlockState.getRightExcess() > 0) {
                                val nextTmp = StaggerItemInfo(viewType, -1, leftBottom, false, block)
                                leftBottom = i
                                nextTmp
                            } else {
                                val nextTmp =
                                    StaggerItemInfo(viewType, leftBottom, rightBottom, false, block)
                                rightBottom = i
                                nextTmp
                            }
                        }
                        -1 -> {
                            block++
                            val nextTmp = StaggerItemInfo(viewType, -1, leftBottom, true, block)
                            leftBottom = i
                            preBlockState.setState(0)
                            nextTmp
                        }
                        else -> throw IllegalStateException("wrong pre index")
                    }
                    // The state is told whether the new item has no beside position (getBeside()
                    // == -1) and what its style is; closeIfLevel may then close the block.
                    preBlockState.addUnits(itemInfo1.getBeside() == -1, viewType)
                    preBlockState.closeIfLevel()
                    itemInfo1
                }
                else -> throw IllegalStateException("wrong view type")
            }
            itemInfos.put(i, itemInfo)
        }
    }

    /**
     * Returns the child index of the first child with a larger position, or -1 to append, keeping
     * children sorted by position. Example: children at positions 7, 8 and 9 with i = 5 give index
     * 0.
     */
    private fun findInsertIndex(i: Int): Int {
        val childCount = childCount
        for (childIndex in 0 until childCount) {
            val child = getChildAt(childIndex)
            val index = getItemIndex(child!!)
            if (i < index) {
                logLM("fill blank: insert item $i at $childIndex")
                return childIndex
            }
        }
        logLM("fill blank: insert item $i at -1")
        return -1
    }

    private fun getItemIndex(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // viewLayoutPosition is the position from the last layout pass, not the current adapter
        // position, so it stays usable between an adapter change and the next layout.
        return layoutParams.viewLayoutPosition
    }

    private fun findBottomMostChild(): View? {
        var result: View? = null
        // Only the last three children are compared; a child whose bottom is 0 or less is never
        // chosen, so null comes back when all of them are at or above the top edge.
        val minBound = Math.max(0, childCount - 3)
        for (i in childCount - 1 downTo minBound) {
            val child = getChildAt(i)
            if (getDecoratedBottomOrZero(child) > getDecoratedBottomOrZero(result)) {
                result = child
            }
        }
        return result
    }

    private fun getDecoratedBottomOrZero(view: View?): Int {
        return if (view != null) {
            getDecoratedBottom(view)
        } else 0
    }

    private fun isAtTop(): Boolean {
        val child = getChildAt(0)
        // True only when item 0 is the first child and its top sits exactly on the top padding.
        return getItemIndex(child!!) == 0 && getDecoratedTop(child) == paddingTop
    }

    private fun isBottomAligned(): Boolean {
        // True when the last item is among the last three children and the lowest of those ends at
        // or above the bottom padding line.
        if (isLastItemVisible()) {
            val bottomMost = findBottomMostChild()
            if (bottomMost != null) {
                val isBottomAligned =
                    getDecoratedBottom(bottomMost) <= height - paddingBottom
                return isBottomAligned
            }
        }
        return false
    }

    private fun isFirstItemVisible(): Boolean {
        val child = getChildAt(0)
        return getItemIndex(child!!) == 0
    }

    // 拖动 view 与目标 view 在水平方向上重叠的百分比
    private fun horizontalOverlapPercent(curX: Int, view: View, target: View): Int {
        val fromY = curX
        val fromBottomY = curX + view.width
        val targetTopY = target.left
        val targetBottomY = target.right
        // Overlap counts only when the left or right edge of the dragged span lies inside the
        // target, as a share of the dragged width. Example: dragged 100 to 600 and target 400 to
        // 900 give (600 - 400) / 500 = 40. A dragged span that encloses the target gives 0.
        if ((targetTopY <= fromY && fromY <= targetBottomY) || (targetTopY <= fromBottomY && fromBottomY <= targetBottomY)) {
            return (100.0 * (Math.min(fromBottomY, targetBottomY) - Math.max(
                fromY,
                targetTopY
            )) / (fromBottomY - fromY)).toInt()
        }
        return 0
    }

    // 拖动 view 与目标 view 在垂直方向上重叠的百分比
    private fun verticalOverlapPercent(curY: Int, view: View, target: View): Int {
        val fromTop = curY
        val fromBottom = curY + view.height
        val targetTop = target.top
        val targetBottom = target.bottom
        // Same rule on the vertical axis. Example: dragged 0 to 200 and target 150 to 400 give
        // (200 - 150) / 200 = 25, below THRESHOLD_PERCENT.
        if ((targetTop <= fromTop && fromTop <= targetBottom) || (targetTop <= fromBottom && fromBottom <= targetBottom)) {
            return (100.0 * (min(fromBottom, targetBottom) - max(
                fromTop,
                targetTop
            )) / (fromBottom - fromTop)).toInt()
        }
        return 0
    }

    override fun findFirstVisibleItemPosition(): Int {
        // Scans children in list order, accepting partly visible ones, and maps the hit to its
        // adapter position.
        val child = findOneVisibleChild(
            0,
            childCount, false, true
        )
        return child?.let { getPosition(it) } ?: RecyclerView.NO_POSITION
    }

    fun findOneVisibleChild(
        fromIndex: Int, toIndex: Int, completelyVisible: Boolean,
        acceptPartiallyVisible: Boolean
    ): View? {
        val preferredBoundsFlag = if (completelyVisible) 24579 else 320
        val acceptableBoundsFlag = if (acceptPartiallyVisible) 320 else 0
        // toIndex is exclusive and may be smaller than fromIndex to scan backward, as
        // findLastVisibleItemPosition does by passing -1.
        return mVerticalBoundCheck.findOneViewWithinBoundFlags(
            fromIndex, toIndex, preferredBoundsFlag, acceptableBoundsFlag
        )
    }

    override fun findLastVisibleItemPosition(): Int {
        val child = findOneVisibleChild(
            childCount - 1,
            -1, false, true
        )
        return child?.let { getPosition(it) } ?: RecyclerView.NO_POSITION
    }

    private fun preloadBackward(
        dy: Int, state: RecyclerView.State?,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry?
    ) {
        val firstVisibleChild = getChildAt(0)
        val firstVisibleItemIndex = getItemIndex(firstVisibleChild!!)
        // The block lookup runs before the position-0 check, so the first child's position must
        // have an entry in itemInfos.
        val currentBlock = itemInfos[firstVisibleItemIndex].getBlock()
        if (firstVisibleItemIndex == 0) {
            return
        }
        if (preloadedBlock == currentBlock - 1) {
            return
        }
        logLM("backward:: current block is $currentBlock, try preload block ${currentBlock - 1}")
        // Every earlier position in the previous block is registered with distance 0, and
        // preloadedBlock then stops the same block from being sent twice in a row.
        for (i in 0 until firstVisibleItemIndex) {
            val nextItem = itemInfos[i]
            if (nextItem.getBlock() == currentBlock - 1) {
                layoutPrefetchRegistry?.addPosition(i, 0)
            }
        }
        preloadedBlock = currentBlock - 1
    }

    private fun preloadForward(
        dy: Int, state: RecyclerView.State?,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry?
    ) {
        val lastVisibleChild = getChildAt(childCount - 1)
        val lastVisibleItemIndex = getItemIndex(lastVisibleChild!!)
        val currentBlock = itemInfos[lastVisibleItemIndex].getBlock()
        // Nothing follows the last recorded item; otherwise every later position in the next block
        // is registered once.
        if (lastVisibleItemIndex == recordedItemCount - 1) {
            return
        }
        if (preloadedBlock == currentBlock + 1) {
            return
        }
        logLM("forward:: current block is $currentBlock, try preload block ${currentBlock + 1}")
        for (i in lastVisibleItemIndex + 1 until recordedItemCount) {
            val nextItem = itemInfos[i]
            if (nextItem.getBlock() == currentBlock + 1) {
                layoutPrefetchRegistry?.addPosition(i, 0)
            }
        }
        preloadedBlock = currentBlock + 1
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        logLM("onLayoutChildren: pre layout:${state.isPreLayout}")
        if (adapter == null) {
            logLM("adapter is null, set layout manager after adapter is applied")
            return
        }
        // With an empty adapter, every child is scrapped and the anchor is kept.
        if (itemCount == 0) {
            logLM("no item, remove all views")
            detachAndScrapAttachedViews(recycler)
            return
        }
        // A pre-layout with no children has nothing to animate, so it is skipped.
        if (childCount == 0 && state.isPreLayout) {
            logLM("no child, pre layout")
            return
        }
        // On a first layout, or after all views are gone, a changed item count forces a rebuild
        // with a fresh snapshot.
        if (childCount == 0 && !state.isPreLayout && recordedItemCount != itemCount) {
            invalidateLayout()
        }
        // Scrapping every child first means fillFromAnchor always sees childCount 0 here, so it
        // starts from the pending scroll position or the anchor's block start.
        detachAndScrapAttachedViews(recycler)
        fillLayout(recycler, state)
    }

    override fun scrollToPosition(position: Int) {
        // While settled is false, for example during a drag, the request is dropped; otherwise the
        // next onLayoutChildren consumes it through fillFromAnchor.
        if (settled) {
            pendingScrollPosition = position
            requestLayout()
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (childCount == 0) {
            return 0
        }
        var finalScroll = 0
        val firstVisibleChild = getChildAt(0)!!
        // When content starts on the top padding and ends above the bottom edge there is nothing
        // to scroll in either direction.
        if (isAtTop() && isBottomAligned()) {
            //已经在顶部和底部了 直接返回0
            return 0
        }
        // finalScroll is the offset applied to the children, the negative of the distance
        // consumed. Forward example: dy 50, bottom-most bottom 1020, height 1000, paddingBottom 0
        // give min(50, 20) = 20, children move by -20 and 20 is returned.
        if (dy > 0) {
            // scroll forward
            if (isLastItemVisible()) {
                val bottomMost = findBottomMostChild()
                if (bottomMost != null) {
                    finalScroll = -Math.min(
                        dy,
                        getDecoratedBottom(bottomMost) - height + paddingBottom
                    )
                }
            } else {
                finalScroll = -dy
            }
        } else {
            //dy<0
            if (isFirstItemVisible()) {
                // Backward example: dy -80 and a first-child top of -30 with paddingTop 0 give
                // min(80, 30) = 30, so the first item stops on the top padding.
                finalScroll = Math.min(-dy, -getDecoratedTop(firstVisibleChild) + paddingTop)
            } else {
                finalScroll = -dy
            }
        }

        logLM("try scroll by:$dy, real scroll distance:$finalScroll")
        if (finalScroll != 0) {
            offsetChildrenVertical(finalScroll)
            // Refilling after the move adds items that came into view and recycles those that
            // left.
            fillLayout(recycler, state)
        }

        return -finalScroll
    }

    private fun fillLayout(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        logLM(
            "fill: pre layout:${state.isPreLayout}, recorded item count is $recordedItemCount, real item count is $itemCount," +
                    "current children count is $childCount"
        )
        // Recomputed on each fill so that a width change takes effect before any measuring.
        columnOffset = usableWidth / 2
        buildItemInfos(state.isPreLayout)
        // 1. 填充滑动的开始位置
        val viewCache = SparseArray<View>(childCount)
        fillFromAnchor(recycler, state, viewCache)
        fillBlankSpace(recycler, state)
        // 2.回收超范围的 view
        val countChild = childCount
        var startBlock = Int.MAX_VALUE
        var endBlock = Int.MIN_VALUE
        // Finds the range of block numbers that have at least one child partly inside the bounds.
        for (i in 0 until countChild) {
            val child = getChildAt(i)!!
            val index = getItemIndex(child)
            val itemI = itemInfos[index] ?: continue
            if (!isInBounds(child)) {
                continue
            }
            startBlock = min(itemI.getBlock(), startBlock)
            endBlock = max(endBlock, itemI.getBlock())
        }
        logLM("start block is $startBlock, end block $endBlock")
        // No child was in bounds, so the anchor is reset to position 0 at top 0 and the fill
        // starts over from scratch.
        if (startBlock == Int.MAX_VALUE || endBlock == Int.MIN_VALUE) {
            // 回滚到起始状态
            logLM("detect layout error, reset to initial state, current child count is $childCount")
            anchorIndex = 0
            anchorOffset = 0
            detachAndScrapAttachedViews(recycler)
            fillFromAnchor(recycler, state, viewCache)
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val index = getItemIndex(child)
            val itemI = itemInfos[index] ?: continue
            if (!isOutOfBounds(child)) {
                continue
            }
            // An off-screen child is recycled only when its whole block is outside the visible
            // range, so every item of a block with any visible item stays attached.
            if (itemI.getBlock() < startBlock || itemI.getBlock() > endBlock) {
                viewCache.put(index, child)
            }
        }
        // 回收堆积的元素
        for (i in 0 until viewCache.size()) {
            val key = viewCache.keyAt(i)
            val value = viewCache.valueAt(i)
            // Detached before recycling because recycleView expects a view that is no longer
            // attached.
            detachView(value)
            recycler.recycleView(value)
        }
        if (!state.isPreLayout) {
            // Gap checks run only in the real pass and may post a scroll-back.
            fixTopGapIfNeeded()
        }
        if (!state.isPreLayout) {
            if (childCount > 0) {
                val view = getChildAt(0)
                if (view != null) {
                    // Saved from the first child so the next layout after scrapping starts at the
                    // same item and top.
                    anchorIndex = getItemIndex(view)
                    anchorOffset = getDecoratedTop(view)
                }
            } else {
                anchorIndex = -1
                anchorOffset = -1
            }
            logLM("first layout $anchorIndex => top is $anchorOffset")
        }
    }

    /**
     * Used when the first child is not item 0 but its top sits below paddingTop. Whole blocks
     * above it are measured backward until layoutState.getMeasuredHeight() reaches that top or block 1 is done,
     * and then they are added in position order.
     */
    private fun fillBlankSpace(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (childCount == 0) {
            // 元素不存在 不需要填充了
            return
        }
        val firstVisibleChild = getChildAt(0)
        val firstVisibleItemIndex = getItemIndex(firstVisibleChild!!)
        val top = getDecoratedTop(firstVisibleChild)
        if (firstVisibleItemIndex == 0 || top <= paddingTop) {
            // 当前已经是第一个元素了，那么直接跳出
            return
        }
        val layoutState = StaggerColumnState()
        // Starts with the block just before the first child's block and walks toward lower block
        // numbers.
        var blockPoint = itemInfos[firstVisibleItemIndex].getBlock() - 1
        logLM("start filling blank space, current layout block is $blockPoint")
        val views = SparseArray<View>(3)
        var startPosition = -1
        do {
            val nextPosition = measureBlock(
                blockPoint--,
                firstVisibleItemIndex,
                recycler,
                state,
                views,
                layoutState
            )
            // startPosition keeps the lowest first position returned by the measured blocks, so
            // the fill loop below starts at the earliest measured item.
            startPosition = if (startPosition == -1) nextPosition else min(
                startPosition,
                nextPosition
            )
            logLM("current info: top($top) => virtual height(${layoutState.getMeasuredHeight()}), previous block is $blockPoint")
        } while (blockPoint >= 1 && (top > layoutState.getMeasuredHeight()))
        // Shifts the start up by the measured height so the measured blocks end at the first
        // child's top. Example: top 300 and measured height 450 give a start of -150.
        layoutState.start(top - layoutState.getMeasuredHeight())
        // fill in
        for (index in startPosition until firstVisibleItemIndex) {
            val view = views[index]
            val itemInfo = itemInfos[index]
            views.remove(index)
            // Each view is inserted before the first child with a larger position, keeping the
            // children ordered.
            val insertIndex = findInsertIndex(index)
            try {
                addView(view, insertIndex)
            } catch (ex: Exception) {
                return
            }
            val offset = if (itemInfo.isLeft()) 0 else columnOffset
            val currentTop = layoutState.getItemTop(itemInfo)
            logLM("filling $index with top $currentTop")
            layoutDecoratedWithMargins(
                view,
                paddingLeft + offset,
                currentTop,
                paddingLeft + offset + getDecoratedMeasuredWidth(view),
                currentTop + getDecoratedMeasuredHeight(view)
            )
            layoutState.onItemLaidOut(this, itemInfo, view, false)
        }
        // Every measured view must have been added; one left over means the block positions were
        // not contiguous.
        if (views.size() != 0) {
            throw IllegalStateException("measured views is not empty")
        }
    }

    // 取锚点所在 block 的起始元素，起始元素变化时顶部偏移归零
    private fun findAnchorBlockStart(): Int {
        val start = findBlockStart(anchorIndex)
        if (start != anchorIndex) {
            anchorOffset = 0
        }
        return start
    }

    private fun fillFromAnchor(
        recycler: RecyclerView.Recycler, state: RecyclerView.State,
        viewCache: SparseArray<View>
    ) {
        // An anchor at or past the snapshot count is reset to position 0 on the top padding.
        if (anchorIndex >= recordedItemCount) {
            logLM("last recorded position $anchorIndex is illegal, reset to last item $anchorOffset")
            anchorIndex = 0
            anchorOffset = paddingTop
        }

        // With no children the fill starts at the clamped pending scroll position or at the
        // anchor's block start; during scrolling it starts at the current first child and reuses
        // the existing children.
        val startItemIndex = if (childCount == 0) {
            if (pendingScrollPosition != -1) {
                logLM("trying scroll to $pendingScrollPosition, current item count is $recordedItemCount")
                Math.min(pendingScrollPosition, recordedItemCount)
            } else {
                findAnchorBlockStart()
            }
        } else {
            val firstVisibleChild = getChildAt(0)
            getItemIndex(firstVisibleChild!!)
        }
        pendingScrollPosition = -1
        val layoutState = StaggerColumnState()
        // anchorOffset is used only when starting from scratch; with children present the column
        // state starts at paddingTop.
        layoutState.start(if (childCount == 0 && anchorOffset != Int.MAX_VALUE) anchorOffset else paddingTop)
        //总高度
        val totalSpace = usableHeight
        if (childCount != 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)!!
                val index = getItemIndex(child)
                viewCache.put(index, child)
            }
        }
        // All current children are detached so they can be reattached in position order; those
        // that are not reused stay in viewCache for fillLayout to recycle.
        for (i in 0 until viewCache.size()) {
            val view = viewCache.valueAt(i)
            detachView(view)
        }

        logLM("fill == start layout position is " + startItemIndex + ", child space is " + totalSpace + ", last item count is " + this.recordedItemCount)
        var currentIndex = startItemIndex
        // Items are added until the filled height reaches the usable height or the snapshot runs
        // out. Cached views are reattached without a new layout, and other positions are created
        // at getItemTop.
        while (totalSpace > layoutState.getFilledHeight() && currentIndex < recordedItemCount) {
            // A position with no item info ends the fill.
            val itemInfo = itemInfos[currentIndex] ?: break
            val child = viewCache[currentIndex]
            if (child != null) {
                attachView(child)
                layoutState.onItemLaidOut(this, itemInfo, child, true)
                viewCache.remove(currentIndex)
                currentIndex++
                continue
            }
            val view = layoutChild(
                recycler,
                state,
                currentIndex,
                itemInfo,
                layoutState.getItemTop(itemInfo),
                -1,
                false
            )
            currentIndex++
            if (view == null) {
                continue
            }
            layoutState.onItemLaidOut(this, itemInfo, view, false)
        }
    }

    private fun fixTopGapIfNeeded() {
        if (childCount == 0) {
            return
        }
        // isTopViewValid is false unless item 0 is first and starts at or below the top padding,
        // and only then is the bottom checked.
        if (!isTopViewValid()) {
            // 表示有可能是留白
            // 使用常规纠错
            fixBottomGap()
        }
    }

    private fun fixBottomGap() {
        var bottomMost: View = getChildAt(childCount - 1)!!
        // Runs only when the last child is the last recorded item; the lowest of the last three
        // children is then compared with the bottom padding line.
        if (getItemIndex(bottomMost) != recordedItemCount - 1) {
            return
        }
        val minBound = Math.max(0, childCount - 3)
        for (i in childCount - 2 downTo minBound) {
            val child = getChildAt(i)
            if (getDecoratedBottom(child!!) > getDecoratedBottom(bottomMost)) {
                bottomMost = child
            }
        }
        val decoratedBottom = getDecoratedBottom(bottomMost)
        val alignedBottom = height - paddingBottom
        val diff = decoratedBottom - alignedBottom
        // Example: bottom 900 with height 1000 and paddingBottom 0 gives diff -100, which is
        // posted as a scroll-back.
        if (diff < 0) {
            logLM("detect error at bottom, try scroll back:$diff")
            mRecyclerView.post(StaggerScrollBack(mRecyclerView, this@SimpleStaggeredLayoutManager, diff))
        } else {
            logLM("detect error at bottom,No scroll :$diff")
        }
    }

    /**
     * 布局修正
     * @return false 表示有可能是留白
     */
    private fun isTopViewValid(): Boolean {
        val child = getChildAt(0)
        val topIndex = getItemIndex(child!!)
        val top = getDecoratedTop(child) - paddingTop
        // Item 0 starting below the top padding is treated as a gap, and its distance is posted as
        // a scroll-back.
        if (topIndex == 0 && top > 0) {
            // 纠错
            logLM("detect error at top, try scroll back:$top")
            mRecyclerView.post(StaggerScrollBack(mRecyclerView, this@SimpleStaggeredLayoutManager, top))
        }
        logLM("checkAndFixTopView:$topIndex,$top")
        return topIndex == 0 && top >= 0
    }

    private fun measureBlock(
        targetBlock: Int,
        lastItemIndex: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        measuredViews: SparseArray<View>,
        computeLayoutState: StaggerColumnState
    ): Int {
        logLM("measure block:$targetBlock")
        var startIndex = -1
        // Scans positions 0 up to lastItemIndex, exclusive, and picks out those in targetBlock; it
        // returns the first of them, or -1 when none is found.
        for (i in 0 until itemInfos.size()) {
            if (i == lastItemIndex) {
                //到自己了 结束了
                break
            }
            val tmpItemInfo = itemInfos[i]
            // 需要跳过不是当前block的元素
            if (tmpItemInfo.getBlock() != targetBlock) {
                continue
            }
            if (startIndex == -1) {
                startIndex = i
            }
            // The views are measured but not added here; fillBlankSpace adds and positions them
            // afterward.
            val view = recycler.getViewForPosition(i)
            applyItemInfo(view, i, tmpItemInfo, state)
            if (tmpItemInfo.isFullSpan()) {
                measureChildWithMargins(view, 0, 0)
            } else {
                measureChildWithMargins(view, columnOffset, 0)
            }
            measuredViews.put(i, view)
            computeLayoutState.onItemMeasured(this, tmpItemInfo, view)
        }
        return startIndex
    }

    fun isLastItemVisible(): Boolean {
        // Only the last three children are checked, and "visible" here means attached, not within
        // bounds.
        val maxBound = Math.max(0, childCount - 3)
        for (i in childCount - 1 downTo maxBound) {
            val child = getChildAt(i)
            val lastViewIndex = getItemIndex(child!!)
            if (lastViewIndex == recordedItemCount - 1) {
                return true
            }
        }
        return false
    }

    override fun j(
        selected: RecyclerView.ViewHolder,
        dropTargets: List<RecyclerView.ViewHolder>,
        curX: Int, curY: Int
    ): RecyclerView.ViewHolder? {
        // topMost and bottomMost are the lowest and highest target positions, and forward comes
        // from comparing the last target in the list with the selected position.
        val currentIndex = selected.adapterPosition
        var forward = false
        var topMost = Int.MAX_VALUE
        var bottomMost = Int.MIN_VALUE
        var targetHolder: RecyclerView.ViewHolder? = null

        for (dropTarget in dropTargets) {
            val targetIndex = dropTarget.adapterPosition;
            forward = targetIndex < currentIndex;
            topMost = min(topMost, targetIndex);
            bottomMost = max(bottomMost, targetIndex);
        }
        logLM("item ${selected.adapterPosition} at [$curX,$curY] choose drop target with ${dropTargets.map { it.adapterPosition }},top most is $topMost, bottom most is $bottomMost");

        // Moving forward, the dragged item swaps with the topmost target only if that target is
        // full span or in the left column; moving backward, with the bottommost only if it is full
        // span or in the right column.
        if (forward) {
            val topMostItem = itemInfos[topMost];
            if (topMostItem.isFullSpan() || topMostItem.isLeft()) {
                logLM("$currentIndex will swap with top most:$topMost")
                targetHolder = dropTargets.first { it.adapterPosition == topMost }
            } else {
                logLM("$currentIndex will swap with no one in forward")
            }
        } else {
            val bottomMostItem = itemInfos[bottomMost]
            if (bottomMostItem.isFullSpan() || !bottomMostItem.isLeft()) {
                logLM("$currentIndex will swap with bottom most:$bottomMost")
                targetHolder = dropTargets.first { it.adapterPosition == bottomMost }
            } else {
                logLM("$currentIndex will swap with no one in afterward")
            }
        }
        return targetHolder
    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return StaggerLayoutParams(layoutParams)
    }

    override fun o(drag: Boolean) {
        logLM("start dragging: $drag")
        // Starting a drag clears settled and ending one sets it, which turns scrollToPosition off
        // and then back on.
        this.dragging = drag
        settled = !drag
    }

    override fun n(
        selected: RecyclerView.ViewHolder,
        dropTargets: List<RecyclerView.ViewHolder>,
        curX: Int, curY: Int
    ): RecyclerView.ViewHolder? {
        return try {
            val currentIndex = selected.adapterPosition

            // first throws when no target exceeds THRESHOLD_PERCENT in both directions, and the
            // catch turns that into null. This check uses a strict > while b uses >=.
            val target = dropTargets.first { it ->
                (horizontalOverlapPercent(
                    curX, selected.itemView,
                    it.itemView
                )
                        > THRESHOLD_PERCENT) && (verticalOverlapPercent(
                    curY, selected.itemView,
                    it.itemView
                ) > THRESHOLD_PERCENT)
            }
            val index = target.adapterPosition
            // getLayoutStyle() dereferences viewType2Style with !!, so an adapter that never implemented
            // ViewType2Style ends up in the catch as null.
            val spanSize = getLayoutStyle(target)
            // A style of 3 accepts the target at once; other targets depend on where the drag sits
            // relative to the target's vertical midpoint.
            if (spanSize == 3) {
                // 整行替换
                target
            } else {
                // An earlier target is accepted only when the dragged bottom is above its
                // midpoint, and a later one only when curY is below it. Example: a later target
                // with top 200 and height 100 has midpoint 250, so curY 260 accepts it.
                if (index < currentIndex && curY + selected.itemView.height < target.itemView.top + target.itemView.height / 2) {
                    target
                } else if (index < currentIndex) {
                    null
                } else if (curY > target.itemView.top + target.itemView.height / 2) {
                    target
                } else {
                    null
                }
            }
        } catch (ex: Exception) {
            null
        }
    }

    override fun setRecyclerView(recyclerView: RecyclerView?) {
        // The listener is removed from the old RecyclerView before super replaces mRecyclerView,
        // so at most one listener from this manager stays registered.
        attachListener?.let { mRecyclerView?.removeOnAttachStateChangeListener(it) }
        attachListener = null
        super.setRecyclerView(recyclerView)
        recyclerView?.let {
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View?) {
                }

                override fun onViewDetachedFromWindow(view: View?) {
                    // Detaching from the window drops a queued scroll-back so it does not run
                    // against a view that is no longer shown.
                    scrollBackRunnable?.let {
                        mRecyclerView.removeCallbacks(it)
                    }
                }
            }
            attachListener = listener
            recyclerView.addOnAttachStateChangeListener(listener)
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // recyclerView!! throws when called with a null RecyclerView.
        val scroller = StaggerSmoothScroller(recyclerView!!.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return StaggerLayoutParams(c, attrs)
    }

    companion object {
        // 判断对齐度是否够高， 是否够能支撑拖拽
        private const val THRESHOLD_PERCENT = 30
    }

    override fun getLayoutStyle(viewHolder: RecyclerView.ViewHolder): Int {
        // Uses the same view-type-to-style mapping as buildItemInfos.
        return viewType2Style!!.viewType2Style(viewHolder.itemViewType)
    }

}
