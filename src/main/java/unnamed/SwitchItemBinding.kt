/*
 * Wraps the inflated switch_item layout and exposes its action text view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calverex.smart.space.container.R

/** View binding of the space page's room action row: one action text. */
class SwitchItemBinding private constructor(private val rootView: View) : ViewBinding {
    val actionText: TextView = rootView.findViewById(R.id.switch_action)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SwitchItemBinding {
            // Always inflates without attaching, so the returned view is the row itself; the row
            // is added to parent only when asked, and only if parent is not null.
            val view = inflater.inflate(R.layout.switch_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return SwitchItemBinding(view)
        }
    }
}
