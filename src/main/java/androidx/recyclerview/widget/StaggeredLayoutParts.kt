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
    fun a(): Int = block

    fun b(): Int = beside

    fun c(): Boolean = blockStart

    /** Full width: the item spans both columns. */
    fun e(): Boolean = viewType == 1 || viewType == 4 || viewType == 5 || viewType == 99

    /** The item starts at the left edge (left column or full width). */
    fun f(): Boolean = beside == -1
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
    fun a() {
        if (left > 0 && left == right) {
            e()
        }
    }

    /** How much higher the right column is than the left. */
    fun b(): Int = right - left

    fun c(): Int = state

    /** An item of the given style went into the left column (or the right one). */
    fun d(isLeft: Boolean, viewType: Int) {
        val units = if (viewType == 3) 2 else 1
        if (isLeft) left += units else right += units
    }

    /** Closes the open block. */
    fun e() {
        state = -1
        left = 0
        right = 0
    }

    fun g(newState: Int) {
        state = newState
    }
}

/**
 * While laying out: the bottom of each column from the start offset a(top), and, while blocks above
 * are measured (g), their height c().
 */
class StaggerColumnState {
    private var left = 0
    private var right = 0
    private val measured = HashMap<Int, IntArray>()

    fun a(top: Int) {
        left = top
        right = top
    }

    /** The height of the blocks measured so far. */
    fun c(): Int = measured.values.sumOf { max(it[0], it[1]) }

    /** How far both columns are filled. */
    fun d(): Int = minOf(left, right)

    /** The top of the next item: a block starts below both columns. */
    fun e(item: StaggerItemInfo): Int {
        if (item.e() || item.c()) {
            val top = max(left, right)
            left = top
            right = top
            return top
        }
        return if (item.f()) left else right
    }

    /** The item's view was laid out (or kept where it was): its column now ends at its bottom. */
    fun f(manager: RecyclerView.LayoutManager, item: StaggerItemInfo, view: android.view.View, attached: Boolean) {
        val bottom = manager.getDecoratedBottom(view)
        when {
            item.e() -> {
                left = bottom
                right = bottom
            }
            item.f() -> left = bottom
            else -> right = bottom
        }
    }

    /** The item's view was measured as part of its block above the shown ones. */
    fun g(manager: RecyclerView.LayoutManager, item: StaggerItemInfo, view: android.view.View) {
        val height = manager.getDecoratedMeasuredHeight(view)
        val columns = measured.getOrPut(item.a()) { IntArray(2) }
        when {
            item.e() -> {
                columns[0] += height
                columns[1] = columns[0]
            }
            item.f() -> columns[0] += height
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

    fun g(left: Boolean) {
        isLeft = left
    }

    fun f(fullSpan: Boolean) {
        isFullSpan = fullSpan
    }
}
