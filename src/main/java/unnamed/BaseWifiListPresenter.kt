package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.calverex.smart.device.net.ui.wifiutil.Wifi

/**
 * The Wi-Fi list page's presenter base (WifiItemListFragment picks one by the flow's state): what
 * the page's title, buttons and rows are, how the list loads and what a tapped row does. The
 * flow's view model keeps the rows it lists, the list's adapter draws them.
 */
abstract class BaseWifiListPresenter(
    @JvmField protected val mContext: Context,
    @JvmField protected val pageViewModel: WifiConfigViewModel,
    @JvmField protected val fragment: Fragment
) {

    fun getContext(): Context = mContext

    fun getViewModel(): WifiConfigViewModel = pageViewModel

    fun getFragment(): Fragment = fragment

    abstract fun getTitle(): String

    /** The title that replaces the page's once a list has loaded; none keeps it. */
    open fun getTipText(): String? = null

    open fun getDescription(): String? = null

    /** The rows already listed; none makes the page scan. */
    open fun getWifiItems(): List<WifiFreqBean>? = pageViewModel.eventList

    abstract fun loadWifiList(successCb: (List<WifiFreqBean>) -> Unit, errorCb: (String?, String?) -> Unit)

    abstract fun onWifiItemClick(it: WifiFreqBean)

    /** The page's settings button: the phone's Wi-Fi settings. */
    open fun openWifiSettings() = Wifi.openWifiSettings()

    open fun stopScan() = GlobalLoadingDialog.dismiss()

    open fun isCancelable(): Boolean = true

    open fun isMultiSelect(): Boolean = false

    open fun shouldShowNavigateBack(): Boolean = false

    open fun shouldShowStop(): Boolean = false

    open fun isRefreshable(): Boolean = true

    open fun needsPermission(): Boolean = false

    open fun isAutoRefresh(): Boolean = false

    open fun onDestroy() {}

    /**
     * One row of a Wi-Fi list: the network's name, whether it needs a password, its band (1:
     * 2.4 GHz, 2: 5 GHz, which devices do not join), its signal level (0 to 4), and the lines the
     * list draws above its first and below its last row (rounded corners); enableShow marks the
     * placeholder row shown when no network was heard, whose icons are hidden.
     */
    data class WifiFreqBean(
        var enableShow: Boolean = false,
        var hasTopLine: Boolean = false,
        var hasBottomLine: Boolean = false,
        val wifiName: String,
        val wifiNeedPassWord: Boolean,
        val wifiType: Int,
        val wifiLevel: Int
    ) {
        fun getSsid(): String = wifiName

        fun getRssiLevel(): Int = wifiLevel

        fun getBand(): Int = wifiType

        fun isSecure(): Boolean = wifiNeedPassWord

        fun isFirst(): Boolean = hasTopLine

        fun isLast(): Boolean = hasBottomLine

        fun isHideIcons(): Boolean = enableShow
    }
}
