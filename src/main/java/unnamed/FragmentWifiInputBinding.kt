/*
 * Inflates guide_wifi_input with no parent and looks up its views once, as the binding is built,
 * so the Wi-Fi page reaches each one through a property.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calverex.smart.activator.ui.kit.viewutil.WifiChooseAndInputPasswordView
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The device guide's Wi-Fi page: toolbar, the category's Wi-Fi title, picture and help, the Wi-Fi form and confirm. */
class FragmentWifiInputBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Property initializers run in order during construction, each searching the root passed in.
     * All views are therefore found before inflate returns.
     */
    val toolbar: ThingCommonToolbar = rootView.findViewById(R.id.guide_wifi_toolbar)
    val wifiTitle: TextView = rootView.findViewById(R.id.guide_wifi_title)
    val wifiIcon: ImageView = rootView.findViewById(R.id.guide_wifi_icon)
    val wifiContent: TextView = rootView.findViewById(R.id.guide_wifi_content)
    val wifiInput: WifiChooseAndInputPasswordView = rootView.findViewById(R.id.guide_wifi_form)
    val confirmButton: LoadingButton = rootView.findViewById(R.id.guide_wifi_confirm)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Because the parent is null, the root's own layout params from the layout are not
         * applied, and the caller must add getRoot() to a container itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentWifiInputBinding =
            FragmentWifiInputBinding(inflater.inflate(R.layout.guide_wifi_input, null, false))
    }
}
