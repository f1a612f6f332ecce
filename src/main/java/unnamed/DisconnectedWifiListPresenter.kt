package unnamed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.calverex.smart.activator.input.wifi.R

/**
 * The Wi-Fi list of a device found in AP mode while the phone is off its hotspot: the device can't
 * be asked again, so the page lists the networks it reported last (the flow's scan results) and
 * can't refresh; a tapped row goes on with that network.
 */
class DisconnectedWifiListPresenter(context: Context, viewModel: WifiConfigViewModel, fragment: Fragment) :
    BaseWifiListPresenter(context, viewModel, fragment) {

    override fun getTitle(): String = StringResolver.getString(R.string.B)

    override fun getWifiItems(): List<WifiFreqBean> = buildMatterWifiList(pageViewModel.scanResults)

    override fun loadWifiList(successCb: (List<WifiFreqBean>) -> Unit, errorCb: (String?, String?) -> Unit) {
        successCb(buildMatterWifiList(pageViewModel.scanResults))
    }

    override fun onWifiItemClick(it: WifiFreqBean) = WifiInputSdk.startConfig(mContext as Activity, it.getSsid(), "")

    override fun isRefreshable(): Boolean = false
}
