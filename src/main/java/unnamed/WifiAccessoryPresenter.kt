package unnamed

import android.app.Application
import android.content.Context
import android.view.View
import com.calverex.smart.activator.device.guide.ui.contract.WifiAccessoryContract
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.device.net.ui.wifiutil.Wifi

/**
 * The Wi-Fi accessory page's presenter: the page's link that starts the pairing again shows only
 * while the phone is on a Wi-Fi network, which it watches while the page is in front.
 */
class WifiAccessoryPresenter(context: Context, private val view: WifiAccessoryContract.View) : BasePresenter(context) {

    private val appContext = context.applicationContext as Application

    private val wifiCallback = object : Wifi.WifiCallback {
        override fun onWifiConnected(ssid: String) = showLink()

        override fun onWifiDisconnected(ssid: String) = showLink()
    }

    private fun showLink() = view.setViewVisibility(if (Wifi.getCurrentSsid().isEmpty()) View.GONE else View.VISIBLE)

    fun onResume() {
        Wifi.init(appContext)
        Wifi.addWifiCallback(wifiCallback)
        showLink()
    }

    fun onPause() = Wifi.removeWifiCallback(wifiCallback)
}
