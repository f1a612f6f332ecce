/*
 * Holds the lock card's views, found once in the inflated card_lock layout, so a holder reads them
 * as fields without searching again.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calverex.smart.space.container.R
import com.calverex.smart.space.container.iconfont.IconFontView

/** View binding of the space page's lock card (SpaceCardViewHolder): icon, status image, title and status text. */
class CardLockBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each id must be in the layout: a missing one makes findViewById return null, which fails
     * this non-null field when the binding is built.
     */
    val flContainer: View = rootView.findViewById(R.id.lock_fl_container)
    val clContainer: View = rootView.findViewById(R.id.lock_cl_container)
    val viewContent: View = rootView.findViewById(R.id.lock_view_content)
    val ivIcon: IconFontView = rootView.findViewById(R.id.lock_iv_icon)
    val ivStatus: ImageView = rootView.findViewById(R.id.lock_iv_status)
    val tvTitle: TextView = rootView.findViewById(R.id.lock_tv_title)
    val tvStatus: TextView = rootView.findViewById(R.id.lock_tv_status)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardLockBinding {
            // The parent is passed only so the root gets layout params from it; with a null parent
            // the view comes back unattached even when attachToParent is true.
            val view = inflater.inflate(R.layout.card_lock, parent, false)
            if (attachToParent) parent?.addView(view)
            return CardLockBinding(view)
        }
    }
}
