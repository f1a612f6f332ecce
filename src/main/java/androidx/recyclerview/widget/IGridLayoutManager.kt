package androidx.recyclerview.widget

/** The card list's layout manager, as the card pages and the drag callback see it. */
interface IGridLayoutManager {
    fun findFirstVisibleItemPosition(): Int

    fun findLastVisibleItemPosition(): Int
}
