package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The banner pager's pages: one per entry; setting new entries redraws the pager. */
open class BannerDataSource(private val adapter: RecyclerView.Adapter<*>) {
    protected val entries = ArrayList<BannerEntry>()

    fun setData(list: List<BannerEntry>) {
        entries.clear()
        entries.addAll(list)
        adapter.notifyDataSetChanged()
    }

    /** The entries' count. */
    val dataCount: Int get() = entries.size

    /** The pages' count. */
    open val count: Int get() = entries.size

    open fun getEntry(position: Int): Any = entries[position]

    /** The entry (and indicator dot) a page shows. */
    open fun getSortAt(position: Int): Int = position
}

/**
 * The auto-scrolling pager's pages: the entries, then the first one again, so the turn from the
 * last entry to the first slides forward (the holder then jumps back to page 0 unseen).
 */
class LoopBannerDataSource(adapter: RecyclerView.Adapter<*>) : BannerDataSource(adapter) {
    override val count: Int get() = if (entries.size > 1) entries.size + 1 else entries.size

    override fun getEntry(position: Int): Any = entries[getSortAt(position)]

    override fun getSortAt(position: Int): Int = position % entries.size
}
