/*
 * Wraps the root of one inflated keep-alive check row. The title, settings path, toggle text and
 * done-mark image are each found by id on that root once, as the object is built.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calverex.smart.push.keep_alive.R

/** A keep-alive check row: its title, settings path, the go-to-settings toggle and the done mark. */
class KeepAliveCheckItemBinding private constructor(private val rootView: View) : ViewBinding {
    val keepAliveCheckItemTitle: TextView = rootView.findViewById(R.id.idResC)
    val keepAliveCheckItemPath: TextView = rootView.findViewById(R.id.idResB)
    val keepAliveCheckItemToggle: TextView = rootView.findViewById(R.id.idResD)
    val keepAliveCheckItemToggleActivated: ImageView = rootView.findViewById(R.id.idResE)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * attachToParent is passed straight to the inflater, which does any attaching itself. The
         * returned view becomes the root that the four fields are searched under.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): KeepAliveCheckItemBinding =
            KeepAliveCheckItemBinding(inflater.inflate(R.layout.layoutResB, parent, attachToParent))
    }
}
