/*
 * loadWifiList stores the two callbacks, shows the global loading dialog and starts a scan. The
 * scan listener is registered at construction and removed in onDestroy. It dismisses the dialog,
 * keeps the built list in pageViewModel.eventList and hands it to whichever callbacks were stored
 * last.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.calverex.smart.home.adv.safelyNavigate
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.android.common.scanhelper.SmartWifiScanManager
import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean
import com.calverex.smart.sdk.api.IThingDataCallback

/**
 * The Wi-Fi list with the phone's location services on: the networks of the phone's own scan, the
 * 2.4 GHz ones first; a 5 GHz row is refused, a secured one asks its password, an open one goes on.
 */
class LocationWifiListPresenter(context: Context, viewModel: WifiConfigViewModel, fragment: Fragment) :
    BaseWifiListPresenter(context, viewModel, fragment) {

    /**
     * Replaced on each loadWifiList call, so only the latest caller receives a scan result;
     * cleared in onDestroy.
     */
    private var successCb: ((List<WifiFreqBean>) -> Unit)? = null
    private var errorCb: ((String?, String?) -> Unit)? = null

    /**
     * Stays registered for the presenter's whole life, so any scan result the manager reports in
     * that time updates eventList.
     */
    private val scanCallback = object : IThingDataCallback<List<WifiScanBean>> {
        override fun onSuccess(result: List<WifiScanBean>?) {
            GlobalLoadingDialog.dismiss()
            val list = buildWifiResultList(mContext, result)
            pageViewModel.eventList = list
            successCb?.invoke(list)
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            GlobalLoadingDialog.dismiss()
            errorCb?.invoke(errorCode, errorMessage)
        }
    }

    init {
        SmartWifiScanManager.addWifiScanListener(scanCallback)
    }

    override fun getTitle(): String = StringResolver.getString(R.string.B)

    override fun loadWifiList(successCb: (List<WifiFreqBean>) -> Unit, errorCb: (String?, String?) -> Unit) {
        this.successCb = successCb
        this.errorCb = errorCb
        GlobalLoadingDialog.show(mContext)
        SmartWifiScanManager.startScan(mContext)
    }

    override fun onWifiItemClick(it: WifiFreqBean) {
        // Band 2 is checked first, so such a network is refused even when it is secured. A secured
        // network navigates on with its ssid; an open one starts configuration with an empty
        // password.
        when {
            it.getBand() == 2 -> ToastUtil.show(mContext, StringResolver.getString(R.string.f))
            it.isSecure() -> NavigationHelper.findNavController(fragment)
                .safelyNavigate(R.id.c, androidx.core.os.bundleOf("ssid" to it.getSsid()))
            else -> WifiInputSdk.startConfig(mContext as Activity, it.getSsid(), "")
        }
    }

    override fun onDestroy() {
        // Unless the listener is removed, the scan manager keeps calling back into this presenter
        // after the page is gone.
        SmartWifiScanManager.removeWifiScanListener(scanCallback)
        successCb = null
        errorCb = null
    }
}
