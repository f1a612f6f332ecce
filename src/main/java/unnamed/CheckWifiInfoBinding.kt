/*
 * Inflates the check_wifi_info layout and finds its five views by id while the binding is being
 * built. getRoot returns that inflated view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.smarthome.R

/** The Wi-Fi check dialog's view: the network's name and password, "don't ask again", confirm and cancel. */
class CheckWifiInfoBinding private constructor(private val rootView: View) : ViewBinding {
    val ssidText: TextView = rootView.findViewById(R.id.check_wifi_ssid)
    val pwdText: TextView = rootView.findViewById(R.id.check_wifi_password)
    val dontTipCheckBox: CheckBox = rootView.findViewById(R.id.check_wifi_dont_tip)
    val confirmButton: Button = rootView.findViewById(R.id.check_wifi_confirm)
    val cancelButton: Button = rootView.findViewById(R.id.check_wifi_cancel)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CheckWifiInfoBinding =
            CheckWifiInfoBinding(inflater.inflate(R.layout.check_wifi_info, null, false))
    }
}
