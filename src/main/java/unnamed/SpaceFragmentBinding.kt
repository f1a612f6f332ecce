/*
 * Inflates the room page's layout without a parent and exposes its root and its list view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calverex.smart.space.container.R

/** View binding of the room page (SpaceFragment): its list. */
class SpaceFragmentBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Nullable: the lookup gives null when the layout has no view with this id.
     */
    val recyclerView: RecyclerView? = rootView.findViewById(R.id.fragment_list)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): SpaceFragmentBinding =
            SpaceFragmentBinding(inflater.inflate(R.layout.fragment, null, false))
    }
}
