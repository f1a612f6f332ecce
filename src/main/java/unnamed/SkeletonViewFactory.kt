package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.homepage.getViews

/** The skeleton shown while a page loads: the skeleton provider's adapter drawn once as a view of container (none when it is empty). */
object SkeletonViewFactory {

    fun <T : RecyclerView.Adapter<RecyclerView.ViewHolder>> createSkeletonView(adapter: T, container: ViewGroup): View? =
        adapter.getViews(container)
}
