/*
 * Binds the router set-up page's layout by hand: inflate builds the view tree and the constructor
 * looks up the toolbar once, so the field is ready as soon as inflate returns.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The router gateway's WAN set-up page: toolbar and the pages' nav host. */
class RouterActivateBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: ThingCommonToolbar = rootView.findViewById(R.id.router_activate_toolbar)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with a null parent, so the layout root's own layout_ attributes are not applied
         * at this point.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RouterActivateBinding =
            RouterActivateBinding(inflater.inflate(R.layout.router_activate, null, false))
    }
}
