package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import kotlin.math.max

/*
 * The pieces SimpleStaggeredLayoutManager (the card pages' two-column layout) is built on.
 * Cards are grouped in blocks: a full-width card (layout style
 * 1, 4, 5 or 99) is a block of its own; half-width cards (style 2, one unit high, or 3, two units)
 * fill the left and right columns of a block until both columns are equally high.
 */

/** An adapter that maps its view types to the layout styles above. */
interface ViewType2Style {
    fun viewType2Style(viewType: Int): Int
}

/**
 * One item's place: its layout style, the left-column item it sits beside (-1 for an item in the
 * left column or across both), the item above it, whether it starts its block, and its block.
 */
class StaggerItemInfo(
    private val viewType: Int,
    private val beside: Int,
    private val above: Int,
    private val blockStart: Boolean,
    private val block: Int
) {
    fun getBlock(): Int = block

    fun getBeside(): Int = beside

    fun isBlockStart(): Boolean = blockStart

    /** Full width: the item spans both columns. */
    fun isFullSpan(): Boolean = viewType == 1 || viewType == 4 || viewType == 5 || viewType == 99

    /** The item starts at the left edge (left column or full width). */
    fun isLeft(): Boolean = beside == -1
}

/**
 * While the item infos are built: the state of the open block (-1 none, 0 only the left column
 * started, 1 both started) and the units each column holds.
 */
class StaggerBlockState {
    private var state = -1
    private var left = 0
    private var right = 0

    /** The block is done once both columns are equally high. */
    fun closeIfLevel() {
        if (left > 0 && left == right) {
            close()
        }
    }

    /** How much higher the right column is than the left. */
    fun getRightExcess(): Int = right - left

    fun getState(): Int = state

    /** An item of the given style went into the left column (or the right one). */
    fun addUnits(isLeft: Boolean, viewType: Int) {
        val units = if (viewType == 3) 2 else 1
        if (isLeft) left += units else right += units
    }

    /** Closes the open block. */
    fun close() {
        state = -1
        left = 0
        right = 0
    }

    fun setState(newState: Int) {
        state = newState
    }
}

/**
 * While laying out: the bottom of each column from the start offset start(top), and, while blocks above
 * are measured (onItemMeasured), their height getMeasuredHeight().
 */
class StaggerColumnState {
    private var left = 0
    private var right = 0
    private val measured = HashMap<Int, IntArray>()

    fun start(top: Int) {
        left = top
        right = top
    }

    /** The height of the blocks measured so far. */
    fun getMeasuredHeight(): Int = measured.values.sumOf { max(it[0], it[1]) }

    /** How far both columns are filled. */
    fun getFilledHeight(): Int = minOf(left, right)

    /** The top of the next item: a block starts below both columns. */
    fun getItemTop(item: StaggerItemInfo): Int {
        if (item.isFullSpan() || item.isBlockStart()) {
            val top = max(left, right)
            left = top
            right = top
            return top
        }
        return if (item.isLeft()) left else right
    }

    /** The item's view was laid out (or kept where it was): its column now ends at its bottom. */
    fun onItemLaidOut(manager: RecyclerView.LayoutManager, item: StaggerItemInfo, view: android.view.View, attached: Boolean) {
        val bottom = manager.getDecoratedBottom(view)
        when {
            item.isFullSpan() -> {
                left = bottom
                right = bottom
            }
            item.isLeft() -> left = bottom
            else -> right = bottom
        }
    }

    /** The item's view was measured as part of its block above the shown ones. */
    fun onItemMeasured(manager: RecyclerView.LayoutManager, item: StaggerItemInfo, view: android.view.View) {
        val height = manager.getDecoratedMeasuredHeight(view)
        val columns = measured.getOrPut(item.getBlock()) { IntArray(2) }
        when {
            item.isFullSpan() -> {
                columns[0] += height
                columns[1] = columns[0]
            }
            item.isLeft() -> columns[0] += height
            else -> columns[1] += height
        }
    }
}

/** Scrolls the list back by distance pixels (a gap left at the top or the bottom). */
class StaggerScrollBack(private val recyclerView: RecyclerView, @Suppress("UNUSED_PARAMETER") manager: SimpleStaggeredLayoutManager, private val distance: Int) : Runnable {
    override fun run() {
        recyclerView.scrollBy(0, distance)
    }
}

/** The smooth scroller of smoothScrollToPosition: the target card ends at the list's top. */
class StaggerSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}

/** A card's layout params: whether it starts at the left edge and spans both columns. */
class StaggerLayoutParams : RecyclerView.LayoutParams {
    var isLeft = true
        private set
    var isFullSpan = false
        private set

    /** The card moved to the other column since the pre-layout. */
    var v = false

    constructor(width: Int, height: Int) : super(width, height)
    constructor(source: ViewGroup.LayoutParams?) : super(source ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun setLeft(left: Boolean) {
        isLeft = left
    }

    fun setFullSpan(fullSpan: Boolean) {
        isFullSpan = fullSpan
    }
}
