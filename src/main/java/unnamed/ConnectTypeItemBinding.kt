/*
 * Gives a router connect-type row's name text and check icon. It either inflates
 * router_connect_type_item or wraps a view already inflated from that layout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.smarthome.R

/** One WAN connect type's row: its name and its check. */
class ConnectTypeItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Both views are found by id when the binding is built, so bind expects a view from this
     * layout.
     */
    val nameText: TextView = rootView.findViewById(R.id.router_type_name)
    val checkIcon: ImageView = rootView.findViewById(R.id.router_type_check)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConnectTypeItemBinding =
            ConnectTypeItemBinding(inflater.inflate(R.layout.router_connect_type_item, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): ConnectTypeItemBinding = ConnectTypeItemBinding(view)
    }
}
