/*
 * Drives a Wi-Fi list screen that scans nearby networks and, before showing them, checks whether
 * the phone is on a network with frequency type 1 or 3. loadWifiList stores the latest callbacks,
 * shows a global loading dialog and starts a scan. The listener registered at construction then
 * dismisses the dialog and either jumps straight to the MIX_FREQ activation flow or builds the
 * list, stores it in the view model and hands it to the success callback. Clicking an item rejects
 * band 2 with a toast. Otherwise it records the band and signal level and then opens system Wi-Fi
 * settings, navigates to a password page, or starts configuration with an empty password.
 * onDestroy unregisters the listener and drops both callbacks.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calverex.smart.device.net.ui.wifiutil.Wifi
import com.calverex.smart.android.common.scanhelper.SmartWifiScanManager
import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean
import com.calverex.smart.sdk.api.IThingDataCallback
import unnamed.BaseWifiListPresenter.WifiFreqBean

class WifiFreqTypePresenter(mContext: Context, viewModel: WifiConfigViewModel, fragment: Fragment, successCb: (List<WifiFreqBean>) -> Unit, failureCb: ((String?, String?) -> Unit)?) : BaseWifiListPresenter(mContext, viewModel, fragment) {

    private val logTag = "WifiFreqTypePresenter"

    /**
     * Registered in init and removed in onDestroy. Both callbacks close the loading dialog opened
     * by loadWifiList.
     */
    private val scanCallback = object : IThingDataCallback<List<WifiScanBean>> {
        override fun onSuccess(result: List<WifiScanBean>?) {
            GlobalLoadingDialog.dismiss()
            ActivatorLogger.debug("refreshWifiList onSuccess ", logTag)

            // A null or empty result skips the frequency check and goes straight to
            // buildWifiResultList.
            if (result != null && result.isNotEmpty()) {
                val multiFreWifiList = mutableListOf<WifiScanBean>()

                result.forEach {
                    // Only entries with wifiFrequencyType 1 or 3 are compared against the current
                    // network's SSID.
                    if (it.wifiFrequencyType == 1 || it.wifiFrequencyType == 3) {
                        multiFreWifiList.add(it)
                    }
                }

                if (multiFreWifiList.isNotEmpty()) {
                    for (wifiScanBean in multiFreWifiList) {
                        //Wifi.m() 即当前wifi名称
                        if (wifiScanBean.ssid == Wifi.getCurrentSsid()) {
                            ActivatorLogger.error("current wifi is mult freq wifi !!!", logTag)

                            // 直接在此处跳转到多频Wi-Fi配网页面
                            WifiInputSdk.startActivateWithType(mContext as Activity,
                                getFragment().arguments?.getString("ssid"),
                                getFragment().arguments?.getString("password"),
                                InputClickType.MIX_FREQ)

                            // Returning here means neither the view model's list nor successCb is
                            // updated for this scan.
                            return
                        }
                    }
                }
            }

            // When no current-network match is found, the full scan result, which may be null, is
            // converted, not just the filtered entries.
            val list = buildWifiResultList(mContext, result)
            getViewModel().eventList = list

            // The qualifier makes this read the mutable property, which loadWifiList and onDestroy
            // change, rather than the constructor parameter of the same name that is also in scope
            // here. After onDestroy it is null, so nothing is invoked.
            this@WifiFreqTypePresenter.successCb?.invoke(list)
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            GlobalLoadingDialog.dismiss()
            ActivatorLogger.debug("refreshWifiList onError ", logTag)
            this@WifiFreqTypePresenter.failureCb?.invoke(errorCode, errorMessage)
        }
    }

    /**
     * The listener is registered at construction, before loadWifiList is ever called, and
     * onDestroy is what removes it.
     */
    init {
        SmartWifiScanManager.addWifiScanListener(scanCallback)
    }

    /**
     * Nullable so onDestroy can release it. loadWifiList replaces both callbacks with the latest
     * pair.
     */
    private var successCb: ((List<WifiFreqBean>) -> Unit)? = successCb

    private var failureCb: ((String?, String?) -> Unit)? = failureCb

    override fun getTitle(): String {
        return StringResolver.getString(com.calverex.smart.activator.input.wifi.R.string.B)
    }

    override fun getWifiItems(): List<WifiFreqBean> {
        // Returns the list saved by the last successful scan. Before any scan finishes, it is
        // whatever the view model already holds.
        return getViewModel().eventList
    }

    override fun openWifiSettings() {
        // 查找最近的NavController，找不到时为null
        var current: Fragment? = getFragment()
        var navController: NavController? = null
        // Walks up the parent fragments. For each one it checks the fragment itself, then its
        // manager's primary navigation fragment, and stops at the first NavHostFragment found.
        while (current != null) {
            if (current is NavHostFragment) {
                navController = current.navController
                break
            }
            val primaryFragment = current.parentFragmentManager.primaryNavigationFragment
            if (primaryFragment is NavHostFragment) {
                navController = primaryFragment.navController
                break
            }
            current = current.parentFragment
        }

        // If no NavHostFragment is found, navigation is skipped silently, but trackBack still
        // runs.
        if (navController != null) {
            NavigationHelper.navigate(
                navController,
                com.calverex.smart.activator.input.wifi.R.id.b
            )
        }

        ActivatorManager.getInstance().trackBack()
    }

    override fun onWifiItemClick(item: WifiFreqBean) {
        // Items with band 2 cannot be chosen: only a toast is shown, and no frequency info is
        // recorded.
        if (item.getBand() == 2) {
            ToastUtil.show(getContext(), StringResolver.getString(com.calverex.smart.activator.input.wifi.R.string.f))
        } else {
            ActivatorManager.getInstance().setFreqInfo(item.getBand(), item.getRssiLevel())
            ActivatorManager.getInstance().trackFreqSelected()

            // A network other than the current one sends the user to system Wi-Fi settings and
            // finishes the Activity, but only when the view model says a switch is needed.
            // Otherwise the chosen network carries on even though it is not the current one.
            if (!TextUtils.equals(item.getSsid(), Wifi.getCurrentSsid()) && getViewModel().shouldSwitchWifi()) {
                Wifi.openWifiSettings()
                (getContext() as Activity).finish()
            } else {
                // Secure networks open the password page with the ssid and a "from" marker. Open
                // networks start configuration at once with an empty password.
                if (item.isSecure()) {
                    // 查找最近的NavController，找不到时为null
                    var current: Fragment? = getFragment()
                    var navController: NavController? = null
                    while (current != null) {
                        if (current is NavHostFragment) {
                            navController = current.navController
                            break
                        }
                        val primaryFragment = current.parentFragmentManager.primaryNavigationFragment
                        if (primaryFragment is NavHostFragment) {
                            navController = primaryFragment.navController
                            break
                        }
                        current = current.parentFragment
                    }

                    if (navController != null) {
                        NavigationHelper.navigate(
                            navController,
                            com.calverex.smart.activator.input.wifi.R.id.c,
                            Bundle().apply {
                                putString("ssid", item.getSsid())
                                putString("from", "freqType")
                            }
                        )
                    }
                }

                else
                    WifiInputSdk.startConfig(getContext() as Activity, item.getSsid(), "")
            }

        }
    }

    override fun onDestroy() {
        ActivatorLogger.info("freqTypePresenter onDestory ")
        // Removing the listener and nulling both callbacks stops later scan results from reaching
        // a destroyed screen.
        SmartWifiScanManager.removeWifiScanListener(scanCallback)
        successCb = null
        failureCb = null
    }

    override fun getTipText(): String? {
        return StringResolver.getString(com.calverex.smart.activator.input.wifi.R.string.a)
    }

    override fun loadWifiList(
        successCb: (List<WifiFreqBean>) -> Unit,
        errorCb: (String?, String?) -> Unit
    ) {
        ActivatorLogger.debug("refreshWifiList start ", logTag)
        // Each call replaces both callbacks, so only the latest caller receives the next scan
        // outcome.
        this.successCb = successCb
        this.failureCb = errorCb
        // The dialog shown here is dismissed in both the success and the error branch of
        // scanCallback.
        GlobalLoadingDialog.show(getContext())
        SmartWifiScanManager.startScan(getContext())
    }

    override fun isAutoRefresh(): Boolean {
        return false
    }

}
