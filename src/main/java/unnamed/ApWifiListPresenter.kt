package unnamed

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calverex.smart.home.adv.safelyNavigate
import com.calverex.smart.activator.input.wifi.R

/**
 * The Wi-Fi list of a device paired in AP mode: the networks the device heard (the flow's wifiList,
 * strongest first); none heard is told to the page's error callback. A secured row asks its
 * password, an open one goes on with it.
 */
class ApWifiListPresenter(
    context: Context,
    viewModel: WifiConfigViewModel,
    fragment: Fragment,
    successCb: (List<WifiFreqBean>) -> Unit,
    errorCb: (String?, String?) -> Unit
) : BaseWifiListPresenter(context, viewModel, fragment) {

    override fun getTitle(): String = StringResolver.getString(R.string.B)

    override fun loadWifiList(successCb: (List<WifiFreqBean>) -> Unit, errorCb: (String?, String?) -> Unit) {
        val list = buildActiveWifiList(pageViewModel.wifiList)
        if (list.isEmpty()) errorCb(null, "no wifi heard") else successCb(list)
    }

    override fun onWifiItemClick(it: WifiFreqBean) {
        if (it.isSecure()) {
            NavigationHelper.findNavController(fragment).safelyNavigate(R.id.c, bundleOf("ssid" to it.getSsid()))
        } else {
            WifiInputSdk.startConfig(mContext as Activity, it.getSsid(), "")
        }
    }
}
