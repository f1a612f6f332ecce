/*
 * Hands a view pager a fixed list of fragments, page index matching list index; only the shown
 * page is resumed.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** The security home's pages, one fragment a tab. */
class HomePagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragments.size

    /**
     * Position must be below getCount; the list's own instance comes back each time, none made
     * anew.
     */
    override fun getItem(position: Int): Fragment = fragments[position]
}
