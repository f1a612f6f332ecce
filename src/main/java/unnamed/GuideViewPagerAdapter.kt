/*
 * Pages a list of views. Each page attaches its view to the pager's container and detaches it on
 * destroy, and the page key is the view itself.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** The guide's pager: one page per given view. */
class GuideViewPagerAdapter : PagerAdapter() {
    private val views = ArrayList<View>()

    /**
     * A null list leaves no pages. No notify is sent, so the pager sees the new count only after
     * notifyDataSetChanged.
     */
    fun setViews(list: List<View>?) {
        views.clear()
        if (list != null) views.addAll(list)
    }

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
