/*
 * Checks the Wi-Fi name and password entered for device pairing, then gets a pairing token or
 * moves on to the next screen. The caller feeds input through setSsid and setPassword, sets the
 * NavController, and then starts checkWifiAndPassword or checkSupport5G. Each check either posts
 * one event to an EventLiveData field and stops, or passes through dispatchLinkMode to
 * requestToken. Token requests finish asynchronously in jumpNext or in a toast, and both paths
 * clear the loading flag that requestToken raised. Results reach the UI only through the getters
 * at the bottom.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.device.net.ui.wifiutil.Wifi
import com.calverex.smart.home.adv.safelyNavigate
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.android.user.bean.CommonConfigBean
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme

class WifiConnectViewModel : ViewModel() {
    private val tag = WifiConnectViewModel::class.java.simpleName

    /**
     * Clickable help link placed by buildHelpLinkText. A click records a tracking event, then
     * fetches the common config and hands it to RouterHelpAction.
     */
    class RouterHelpSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ActivatorManager.getTracker().trackEvent("wifi_connect")
            CommonConfigHelper.fetchCommonConfig(RouterHelpAction)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ThingTheme.m4
            // Drops the default link underline so only the colour sets the link apart.
            ds.isUnderlineText = false
        }

        /**
         * Callback that receives the fetched config and opens its router_help URL with the
         * application context.
         */
        object RouterHelpAction : (CommonConfigBean) -> Unit {
            fun openHelpPage(commonConfigBean: CommonConfigBean) {
                CommonConfigHelper.openUrl(
                    ThingSdk.getApplication(),
                    commonConfigBean.router_help
                )
            }

            override fun invoke(config: CommonConfigBean) { openHelpPage(config) }
        }
    }

    private var navController: NavController? = null

    /**
     * Upper limit on both the SSID and the password length, applied only in QC link mode by
     * dispatchLinkMode.
     */
    private val maxLength = 20
    private val wifiDisabled = EventLiveData<Boolean>()
    private val locationDisabled = EventLiveData<Boolean>()

    private val loading = EventLiveData<Boolean>()
    private val passwordEmpty = EventLiveData<Boolean>()
    private val nameInvalid = EventLiveData<Boolean>()
    private val nameTooLong = EventLiveData<Boolean>()
    private val accountManager = AccountProvider.instance.get()

    private val tokenResult = EventLiveData<String>()
    private val not5GSupported = EventLiveData<Boolean>()
    private val wifiCheckDialog = EventLiveData<Boolean>()

    /**
     * Both start empty and are filled by the setters; the checks read whatever was set last.
     */
    private var ssid: String = ""
    private var password: String = ""
    private val networkUnavailable = EventLiveData<Boolean>()


    private fun getHomeId(): Long {
        return AppInfo.instance.currentHomeId()
    }

    private fun requestDevConfigToken(linkmode: Int) {
        ActivatorLogger.info("getDevConfigToken ")
        ThingActivatorCoreKit.commonBizOpt.getActivatorToken(getHomeId(),
            object : IResultResponse<String> {
                override fun onSuccess(result: String) {
                    ActivatorLogger.debug("getDevConfigToken success", tag)
                    jumpNext(
                        linkmode,
                        result
                    )
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    ActivatorLogger.error("getTokenByRelation failure , errorcode = ${errorCode},errorMsg = ${errorMessage}")
                    // Clears the spinner that requestToken raised, since jumpNext is never reached
                    // on this path.
                    loading.postValue(false)
                    ToastUtil.show(ThingSdk.getApplication(), errorMessage)
                }
            })
    }

    private fun requestDevConfigTokenByPid(linkmode: Int, pid: String) {
        ActivatorLogger.info("getDevConfigTokenByPid")
        ThingActivatorCoreKit.commonBizOpt.getProductActivatorToken(getHomeId(), pid,
            object : IResultResponse<String> {
                override fun onSuccess(result: String) {
                    ActivatorLogger.verbose("getDevConfigTokenByPid success", tag)
                    jumpNext(linkmode, result)
                }

                override fun onError(errorCode: String?, errMsg: String?) {
                    loading.postValue(false)
                    ToastUtil.show(ThingSdk.getApplication(), errMsg)
                }
            })
    }

    /**
     * Shared end point of every token path. When logged in it navigates and ignores the token;
     * otherwise it posts the token, which is empty when called from requestToken without one.
     */
    private fun jumpNext(linkmode: Int, token: String = "") {
        loading.postValue(false)
        ActivatorLogger.debug("jumpNext , linkmode=${linkmode}", tag)
        if (accountManager.isLoggedIn()) {
            // With no controller set, a logged-in user gets no navigation here, and the loading
            // flag is still cleared.
            navController?.let {
                it.safelyNavigate(R.id.e, null)
            }
        } else {
            tokenResult.postValue(token)
        }
    }

    fun setSsid(ssid: String) {
        this.ssid = ssid
    }

    /**
     * Has a side effect as well as a return value: a space at either end of the SSID also posts
     * the name-invalid event.
     */
    fun hasLeadingOrTrailingSpace(): Boolean {
        if (ssid.startsWith(" ") || ssid.endsWith(" ")) {
            nameInvalid.postValue(true)
            return true
        }
        return false
    }

    fun setPassword(password: String) {
        this.password = password
    }

    /**
     * Appends a clickable help text after the given Wi-Fi text. For example, "Wi-Fi" (5 chars)
     * plus a 4-char string gives "Wi-Fi xxxx " of length 11. The span then covers offsets 5 to 10:
     * the separating space and the appended text, but not the added trailing space.
     */
    fun buildHelpLinkText(wifiContent: String): SpannableString {
        val line = wifiContent + " " + CommonUtils.getString(R.string.l)
        val start = wifiContent.length
        val spannableString = SpannableString(line.trim() + " ")
        // EXCLUSIVE_INCLUSIVE lets text inserted at the span's end join the link, but not text
        // inserted at its start.
        val flags = Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        val end = spannableString.length - 1
        spannableString.setSpan(
            RouterHelpSpan(),
            start,
            end,
            flags
        )
        return spannableString
    }

    /**
     * check whether the guide page  supports 5G like homepage/multi button able
     * @param linkmode Int
     * @param support5G Boolean
     */
    fun checkSupport5G(linkmode: Int, support5G: Boolean) {
        // Without 5G support, the warning is shown only where Wi-Fi scanning is supported; in
        // every other case the flow goes straight on to dispatch.
        if (!support5G && NetworkUtils.isWifiScanSupported()) {
            not5GSupported.postValue(true)
        } else {
            dispatchLinkMode(linkmode)
        }
    }

    /**
     *检查是否连接好wifi
     */
    fun checkWifiConnected() {
        if (!NetworkUtils.isWifiEnabled()) {
            wifiDisabled.postValue(true)
        } else {
            // Posts false explicitly so observers can clear an earlier disabled state before the
            // network check runs.
            wifiDisabled.postValue(false)
            // When Wi-Fi is on but the network is unavailable, the result is reported through
            // locationDisabled.
            if (!NetworkStateUtil.isNetworkAvailable(ThingSdk.getApplication())) {
                locationDisabled.postValue(true)
            }
        }
    }

    /**
     * check the router if support 5g & check password is empty,
     * and notify upper layer with the check result
     * @param linkmode Int
     * @param support5G Boolean
     * @param isSHowWifiCheckDialog Boolean
     * @return Unit
     */
    fun checkWifiAndPassword(
        linkmode: Int,
        support5G: Boolean,
        isSHowWifiCheckDialog: Boolean,
    ) {
        // A missing network stops all further checks.
        if(!NetworkUtil.networkAvailable(ThingBaseSdk.getApplication())){
            networkUnavailable.postValue(true)
            return
        }
        // notify not support5G event
        if (!support5G && NetworkUtils.isWifiScanSupported()) {
            not5GSupported.postValue(true)
        }
        // notify name invalid event
        else if (ssid.startsWith(" ") || ssid.endsWith(" ")) {
            nameInvalid.postValue(true)
        } else if (TextUtils.equals(Wifi.getCurrentSsid(), ssid)
            && !Wifi.isCurrentWifiSecured()
        ) {
            // notify password is empty event, the password is optional when is current connected ssid
            passwordEmpty.postValue(false)
        } else if (TextUtils.isEmpty(password)) {
            // notify password empty event
            passwordEmpty.postValue(true)
        } else if (isSHowWifiCheckDialog) {
            // notify show wifi check dialog status
            wifiCheckDialog.postValue(true)
        } else {
            // proceed the next step when has not other cases.
            dispatchLinkMode(linkmode)
        }
    }

    fun dispatchLinkMode(linkmode: Int) {
        //ssid/password 最长20位
        if (linkmode == ConnectionMode.QC.type) {
            // Either value over 20 stops the flow. For example, a 21-character password posts
            // nameTooLong and no token is requested.
            if (password.length > maxLength || ssid.length > maxLength) {
                nameTooLong.postValue(true)
                return
            }
        }
        // match the more pid case
        if (linkmode == ConnectionMode.REPLACE_PID_MULTI_MODE.type) {
            // Posts an empty token at once, skipping any token request for this mode.
            tokenResult.postValue("")
        } else {
            requestToken(linkmode)
        }
    }

    /**
     * 获取配网Token
     * @param linkmode 配网方式
     */
    fun requestToken(linkmode: Int) {
        ActivatorLogger.info("requestToken linkmode = ${linkmode}")
        loading.postValue(true)

        // A null category gives size 0 and an empty pid, so the pid-based branch below is skipped.
        val category = CategoryConfigCache.getCurrentCategory()
        val linkModeSize = category?.linkModes?.size ?: 0
        val pid = category?.pid ?: ""
        ActivatorLogger.info("pid = ${pid}, linkModeSize = ${linkModeSize}")
        //如果只有一种配网模式并且是AP，用pid获取token
        if (linkmode == ConnectionMode.AP.type && linkModeSize == 1 && !TextUtils.isEmpty(pid)) {
            requestDevConfigTokenByPid(linkmode, pid)
        } else {
            //如果是已登录，别调用Token
            if (accountManager.isLoggedIn()) {
                jumpNext(linkmode)
            } else {
                //没有登录的话还是要请求Token
                requestDevConfigToken(linkmode)
            }
        }
    }


    fun setNavController(controller: NavController?) {
        this.navController = controller
    }

    /**
     * Each getter returns the live holder itself, so observers see every later post.
     */
    fun getNameInvalidState(): EventLiveData<Boolean> {
        return nameInvalid
    }

    fun getPasswordEmptyState(): EventLiveData<Boolean> {
        return passwordEmpty
    }

    fun getTokenResultState(): EventLiveData<String> {
        return tokenResult
    }

    fun getLoadingState(): EventLiveData<Boolean> {
        return loading
    }

    fun getNameTooLongState(): EventLiveData<Boolean> {
        return nameTooLong
    }

    fun getWifiCheckDialogState(): EventLiveData<Boolean> {
        return wifiCheckDialog
    }

    fun getNot5GSupportedState(): EventLiveData<Boolean> {
        return not5GSupported
    }

    fun getWifiDisabledState(): EventLiveData<Boolean> {
        return wifiDisabled
    }

    fun getNetworkUnavailableState(): EventLiveData<Boolean> {
        return networkUnavailable
    }

    fun getLocationDisabledState(): EventLiveData<Boolean> {
        return locationDisabled
    }
}
