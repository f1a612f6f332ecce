package unnamed

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.device.net.ui.wifiutil.Wifi
import com.example.smarthome.R

/** Asks for the home Wi-Fi's name (the phone's current one by default) and password. */
object WifiInputSdk {
    @JvmStatic
    fun showInputWifiDialog(context: Context, callback: InputWifiCallback) =
        showInputWifi(context, InputWifiParams(ssid = Wifi.getCurrentSsid()), callback)

    /** The same, with the name the params give (a run's retry keeps its earlier one; else empty). */
    @JvmStatic
    fun showInputWifi(context: Context, params: InputWifiParams, callback: InputWifiCallback) {
        val ssid = EditText(context)
        ssid.setText(params.ssid)
        ssid.setHint(R.string.activator_wifi_name)
        val password = EditText(context)
        password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        password.setHint(R.string.activator_wifi_password)
        val form = LinearLayout(context)
        form.orientation = LinearLayout.VERTICAL
        form.addView(ssid)
        form.addView(password)
        AlertDialog.Builder(context)
            .setTitle(R.string.activator_wifi_title)
            .setView(form)
            .setPositiveButton(R.string.activator_confirm) { _, _ ->
                callback.onInputResult(ssid.text.toString(), password.text.toString(), InputClickType.CONFIRM)
            }
            .setNegativeButton(R.string.activator_cancel) { _, _ ->
                callback.onInputResult(ssid.text.toString(), password.text.toString(), InputClickType.CANCEL)
            }
            .show()
    }
}
