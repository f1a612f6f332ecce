package unnamed

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.device.net.ui.wifiutil.Wifi
import com.example.smarthome.R

/**
 * The device guide's Wi-Fi page, while the phone's Wi-Fi is off: asks to turn it on and join the
 * network the product is to join (a device whose Wi-Fi step is bypassed joins none), with a way to
 * the Wi-Fi settings.
 */
class WifiConnectGuideDialog(
    activity: Activity,
    isWifiBypassed: Boolean,
    productName: String?,
    linkMode: Int
) : Dialog(activity) {

    init {
        ActivatorLogger.info("wifi connect guide, link mode", linkMode)
        val list = LinearLayout(activity)
        list.orientation = LinearLayout.VERTICAL
        val message = if (isWifiBypassed) activity.getString(R.string.guide_wifi_connect_phone)
        else activity.getString(R.string.guide_wifi_connect_message, productName ?: "")
        list.addView(row(message, null))
        list.addView(row(activity.getString(R.string.guide_wifi_connect_settings)) { Wifi.openWifiSettings() })
        setContentView(list)
    }

    private fun row(text: String, click: (() -> Unit)?): TextView {
        val view = TextView(context)
        view.text = text
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        view.setPadding(pad, pad, pad, pad)
        click?.let { view.setOnClickListener { it() } }
        return view
    }
}
