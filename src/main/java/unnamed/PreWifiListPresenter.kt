/*
 * Presents a Wi-Fi list page whose items are built from scan results cached in the page view
 * model. A refresh asks the Wi-Fi SDK for a new scan behind a loading dialog, then caches and
 * passes on any non-empty result. Tapping an item whose band is 2 navigates with its SSID through
 * the nearest NavController up the fragment tree, and other bands start configuration on the
 * hosting Activity. The page is refreshable and cancelable and needs no permission or
 * multi-select.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.inter.WifiRequestCallback
import com.calverex.smart.sdk.bean.WiFiScanResult
import com.calverex.smart.home.adv.safelyNavigate as navigateSafe
import unnamed.BaseWifiListPresenter.WifiFreqBean

class PreWifiListPresenter(mContext: Context, viewModel: WifiConfigViewModel, fragment: Fragment) :
    BaseWifiListPresenter(mContext, viewModel, fragment) {
    override fun getTitle(): String = StringResolver.getString(R.string.a)
    override fun getWifiItems(): List<WifiFreqBean> {
        return buildMatterWifiList(pageViewModel.scanResults)
    }

    override fun loadWifiList(
        successCb: (List<WifiFreqBean>) -> Unit,
        errorCb: (rMsg: String?, rReq: String?) -> Unit
    ) {
        // With no Wi-Fi service from the SDK, no dialog is shown and neither callback runs.
        WifiInputSdk.getWifiService()?.run {
            GlobalLoadingDialog.show(mContext)
            WifiInputSdk.requestWifiList("REFRESH", object : WifiRequestCallback {
                override fun onResult(list: List<WiFiScanResult>?) {
                    ActivatorLogger.log("refreshWifiListOutside list = $list")
                    GlobalLoadingDialog.dismiss()
                    // A null or empty list only dismisses the dialog: the cached results stay as
                    // they were and neither successCb nor errorCb is called.
                    if (!list.isNullOrEmpty()) {
                        pageViewModel.scanResults = list
                        successCb(buildMatterWifiList(list))
                    }
                }
            })
        }
    }

    override fun onWifiItemClick(it: WifiFreqBean) {
        if (it.getBand() == 2) {
            kotlin.run {
                // Find the nearest NavController up the fragment hierarchy
                var nav: NavController? = null
                var current: Fragment? = fragment
                // Each step checks the fragment itself, then its parent fragment manager's primary
                // navigation fragment, before moving up to the parent. If none of these is a
                // NavHostFragment, nav stays null and the tap does nothing.
                while (current != null) {
                    if (current is NavHostFragment) {
                        nav = current.navController
                        break
                    }
                    val host = current.parentFragmentManager.primaryNavigationFragment
                    if (host is NavHostFragment) {
                        nav = host.navController
                        break
                    }
                    current = current.parentFragment
                }
                nav?.navigateSafe(R.id.c, bundleOf("ssid" to it.getSsid(), "from" to "freqType"))
            }
        } else {
            // Requires mContext to be an Activity, since the cast throws otherwise.
            WifiInputSdk.startConfig(mContext as Activity, it.getSsid(), "")
        }
    }

    override fun needsPermission(): Boolean = false
    override fun isMultiSelect(): Boolean = false
    override fun isRefreshable(): Boolean = true
    override fun isCancelable(): Boolean = true
    override fun openWifiSettings() {
        kotlin.run {
            // Find the nearest NavController up the fragment hierarchy
            var nav: NavController? = null
            var current: Fragment? = fragment
            while (current != null) {
                if (current is NavHostFragment) {
                    nav = current.navController
                    break
                }
                val host = current.parentFragmentManager.primaryNavigationFragment
                if (host is NavHostFragment) {
                    nav = host.navController
                    break
                }
                current = current.parentFragment
            }
            // This uses the same lookup as the band-2 tap, and when no NavController is found no
            // navigation happens.
            nav?.navigateSafe(R.id.b, null)
        }
    }

    override fun onDestroy() {
        ActivatorLogger.log("PreWifiListPresenter onDestory")
    }

}
