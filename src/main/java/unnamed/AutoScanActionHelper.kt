package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import com.calverex.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.device.net.ui.wifiutil.Wifi
import com.example.smarthome.R

/** The add-device home's auto scan list actions. */
class AutoScanActionHelper(private val activity: Activity) {

    /** The gateway can take no more sub-devices. */
    fun handleOverLimit(limit: Int) {
        Toast.makeText(activity, activity.getString(R.string.activator_home_over_limit, limit), Toast.LENGTH_LONG).show()
    }

    /** "No device found" help: the pairing FAQ the cloud's common config gave, if any. */
    fun handleFailureAction() {
        val faq = PreferencesUtil.getString("common_config_faq")
        if (TextUtils.isEmpty(faq)) return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(faq)))
    }

    /** Nothing to search with: the Wi-Fi settings, to turn it on (the scan starts again on return). */
    fun handleScanRetry() {
        openWifiSettings()
    }

    /** The phone's Wi-Fi choice (the network the devices are paired to). */
    fun openWifiConfig() {
        Wifi.openWifiSettings()
    }

    fun openWifiSettings() {
        activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /** Chooses the gateway sub-devices are searched through. */
    fun openGatewayConfig(context: Context) {
        val dialog = BottomChooseGatewayDialog(context, GatewayListUtil.currentGatewayList(), true)
        dialog.setGatewayChooseListener(object : BottomChooseGatewayDialog.GatewayChooseListener {
            override fun onSkip() {
                dialog.dismiss()
            }

            override fun onGatewayChosen(deviceId: String, deviceName: String) {
                AutoScanArgsLiveData.setGateway(deviceId, deviceName)
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
