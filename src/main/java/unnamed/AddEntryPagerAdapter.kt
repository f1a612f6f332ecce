/*
 * Supplies three full-size AddEntryPager pages, typed 1, 2 and 3 by position, to a ViewPager2.
 * Each holder gets a new AddEntryPager sharing the activity, view model and listener, and binding
 * only sets its type. activatePage and deactivatePage find the attached page whose type matches
 * the position, then call onTabSelected or smoothScrollToTop on it if one is found.
 */
package unnamed

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.calverex.smart.add.OnPagerAttachListener
import com.calverex.smart.home.adv.findPredictChild

internal class AddEntryPagerAdapter(
    private val activity: FragmentActivity,
    private val viewModel: AddEntryViewModel,
    private val listener: OnPagerAttachListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val pageTypes by lazy { arrayListOf(1, 2, 3) }

    override fun getItemCount(): Int {
        return pageTypes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val addEntryPager = holder.itemView as AddEntryPager
        addEntryPager.setType(pageTypes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PageViewHolder(AddEntryPager(activity, viewModel, listener).also {
            // -1 is MATCH_PARENT for both width and height; ViewPager2 requires its pages to fill
            // the pager.
            it.layoutParams = RecyclerView.LayoutParams(-1, -1)
        })
    }

    fun getPageType(position: Int) = pageTypes[position]

    fun activatePage(pager: ViewPager2, position: Int): Boolean {
        val view = pager.findPredictChild { v, _ ->
            v is AddEntryPager && v.isType(pageTypes[position])
        } as AddEntryPager?
        view?.onTabSelected()
        // Returns false whether or not a matching page was found.
        return false
    }

    fun deactivatePage(pager: ViewPager2, position: Int) {
        // Positions outside 0..2, such as -1, return without searching.
        if (position < 0 || position >= pageTypes.size) {
            return
        }
        val view = pager.findPredictChild { v, _ ->
            v is AddEntryPager && v.isType(pageTypes[position])
        } as AddEntryPager?
        view?.smoothScrollToTop()
    }
}
