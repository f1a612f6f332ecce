/*
 * The titles array sets how many tabs there are. getItem passes the tab's position to the list
 * fragment unchanged, and getPageTitle reads the title at that same index.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calverex.security.vas.R
import com.calverex.security.vas.maintenance.ui.MaintenanceListFragment

/** The maintenance page's tabs: all orders, then the orders in each state (submitted, refused, done). */
class MaintenancePagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * A title's index is its tab's position; getItem never reads this array, so titles and
     * fragments pair only by index.
     */
    private val titles = intArrayOf(R.string.maintenance_tab_all, R.string.K1, R.string.w1, R.string.L)

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment = MaintenanceListFragment.createInstance(position)

    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])
}
