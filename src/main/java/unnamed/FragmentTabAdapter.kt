/*
 * Serves pages and titles from two lists that setData replaces together, paired by index. Ids and
 * positions come from the page objects themselves, so after a replacement the pager keeps
 * unchanged pages and rebuilds the rest.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

/** The pages of a tabbed pager, each with its tab title (pages and titles paired by index). */
class FragmentTabAdapter(
    fm: FragmentManager,
    private var fragments: List<Fragment>,
    private var titles: List<String>?
) : FragmentPagerAdapter(fm) {

    fun setData(fragments: List<Fragment>, titles: List<String>?) {
        this.fragments = fragments
        this.titles = titles
        notifyDataSetChanged()
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * The id is the page object's identity hash. A new page at the same position therefore gets a
     * new id and is created fresh, instead of reusing the fragment stored for the old one.
     */
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    override fun getItemPosition(`object`: Any): Int {
        val index = fragments.indexOfFirst { it === `object` }
        // A page missing from the current list answers POSITION_NONE, so the pager drops it after
        // setData. A kept page reports its new index.
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    /**
     * Returns null when titles is null or shorter than the page list.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)
}
