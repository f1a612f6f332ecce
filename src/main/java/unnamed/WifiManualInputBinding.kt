/*
 * Binds the manual input layout's six views by id when the companion inflates it. The page then
 * works through these properties, and the name and password form is a single
 * WifiChooseAndInputPasswordView.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calverex.smart.activator.ui.kit.viewutil.WifiChooseAndInputPasswordView
import com.example.smarthome.R

/** The manual Wi-Fi input: title, description, the name and password form, help link, cancel and connect. */
class WifiManualInputBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Cancel is bound as a TextView, unlike the connect Button; a layout giving it an incompatible
     * type fails at this cast.
     */
    val cancelButton: TextView = rootView.findViewById(R.id.wifi_manual_cancel)
    val titleView: TextView = rootView.findViewById(R.id.wifi_manual_title)
    val descriptionView: TextView = rootView.findViewById(R.id.wifi_manual_description)
    /**
     * The one form view holds both the network name and the password; this binding only looks it
     * up.
     */
    val ssidInput: WifiChooseAndInputPasswordView = rootView.findViewById(R.id.wifi_manual_form)
    val helpText: TextView = rootView.findViewById(R.id.wifi_manual_help)
    val connectButton: Button = rootView.findViewById(R.id.wifi_manual_connect)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent true, getRoot returns the parent rather than the form's root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WifiManualInputBinding =
            WifiManualInputBinding(inflater.inflate(R.layout.wifi_manual_input, parent, attachToParent))
    }
}
