/*
 * Binds the Wi-Fi password page's ten views by id once, when the companion inflates
 * wifi_password_input. The page reaches the card, icons, field, error and next button through
 * these properties without further lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.smarthome.R

/** The Wi-Fi password page: back, title, the network's name, the password field with its icons, the error and next. */
class WifiPasswordInputBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * bgView is the card inside the layout, not the root, so styling it leaves the root untouched.
     */
    val bgView: View = rootView.findViewById(R.id.wifi_password_card)
    val backIcon: ImageView = rootView.findViewById(R.id.wifi_password_back)
    val titleText: TextView = rootView.findViewById(R.id.wifi_password_title)
    val ssidText: TextView = rootView.findViewById(R.id.wifi_password_ssid)
    val lockIcon: ImageView = rootView.findViewById(R.id.wifi_password_lock)
    val etPassword: EditText = rootView.findViewById(R.id.wifi_password_input)
    /**
     * The toggle is a plain ImageView; nothing in this binding ties it to the password field's
     * input type.
     */
    val toggleIcon: ImageView = rootView.findViewById(R.id.wifi_password_toggle)
    val divider: View = rootView.findViewById(R.id.wifi_password_divider)
    val errorText: TextView = rootView.findViewById(R.id.wifi_password_error)
    val nextButton: Button = rootView.findViewById(R.id.wifi_password_next)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent true, inflate returns the parent, so getRoot gives the parent
         * instead of the page's root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WifiPasswordInputBinding =
            WifiPasswordInputBinding(inflater.inflate(R.layout.wifi_password_input, parent, attachToParent))
    }
}
