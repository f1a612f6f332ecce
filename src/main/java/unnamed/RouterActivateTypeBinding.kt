/*
 * Binds the connect-type page's layout by hand. inflate creates the view tree, and the constructor
 * looks up each view once. The first type's row is wrapped in its own nested binding, while the
 * further rows go into itemContainer.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.smarthome.R

/** The router's WAN connect types: the spinner, the first type's row, the rows below it and the next button. */
class RouterActivateTypeBinding private constructor(private val rootView: View) : ViewBinding {
    val loadingView: ImageView = rootView.findViewById(R.id.router_type_loading)
    val itemContainer: LinearLayout = rootView.findViewById(R.id.router_type_items)
    /**
     * The included row's view is handed to ConnectTypeItemBinding.bind, so the first type's row is
     * reached through that binding's fields and not through this class.
     */
    val firstItem: ConnectTypeItemBinding = ConnectTypeItemBinding.bind(rootView.findViewById(R.id.router_type_first))
    val moreTypesView: TextView = rootView.findViewById(R.id.router_type_more)
    val nextButton: Button = rootView.findViewById(R.id.router_type_next)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent true, LayoutInflater returns the parent itself. rootView and getRoot
         * are then the parent, and the lookups search all of it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RouterActivateTypeBinding =
            RouterActivateTypeBinding(inflater.inflate(R.layout.router_activate_type, parent, attachToParent))
    }
}
