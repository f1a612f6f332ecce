/*
 * Holds the Wi-Fi input page's views. Each one is found once by id when the binding is built, so
 * the page reads fields instead of searching the tree again. inflate() is the only way to build
 * one.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calverex.smart.activator.ui.kit.viewutil.WifiChooseAndInputPasswordView
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R

/** The Wi-Fi input page's view: toolbar, header (title, subtitle, skip), the Wi-Fi form and confirm. */
class InputWifiHomeBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: ThingCommonToolbar = rootView.findViewById(R.id.input_wifi_toolbar)
    val headerLayout: LinearLayout = rootView.findViewById(R.id.input_wifi_header)
    val titleText: TextView = rootView.findViewById(R.id.input_wifi_title)
    val subtitleText: TextView = rootView.findViewById(R.id.input_wifi_subtitle)
    val skipButton: TextView = rootView.findViewById(R.id.input_wifi_skip)
    val chooseAndInputWifiView: WifiChooseAndInputPasswordView = rootView.findViewById(R.id.input_wifi_form)
    val confirmButton: Button = rootView.findViewById(R.id.input_wifi_confirm)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * attachToParent goes straight to LayoutInflater. When it is true, LayoutInflater returns
         * the parent itself, so rootView and getRoot() are the parent, and the id lookups search
         * the parent's whole tree.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InputWifiHomeBinding =
            InputWifiHomeBinding(inflater.inflate(R.layout.input_wifi_home, parent, attachToParent))
    }
}
