/*
 * Turns the current category's link modes into a list for the guide screen and, when the user
 * picks one, runs device and login checks and fetches the activation token that mode needs before
 * signalling the next step. buildLinkModeList reads CategoryConfigCache and posts linkModeList,
 * while onLinkModeSelected either posts pidGuideAvailable or goes through dispatchLinkMode and
 * then jumpNext. jumpNext mostly ends in a token on jumpSignal, a token and sl pair on
 * tokenSlResult, or navigation through the NavController set by attachNavController. Token
 * requests post loadingLive true before the call and false when its callback fires, and failures
 * go to errorLive. The redirectShown flag is shared by the prechecks, so the redirect prompt is
 * posted at most once per instance.
 */
package unnamed

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.home.adv.safelyNavigate
import com.calverex.smart.sdk.ThingSdk
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceGuideViewModel : ViewModel() {
    /**
     * Used as the log tag for the ActivatorLogger calls below.
     */
    private val tag: String = DeviceGuideViewModel::class.java.simpleName
    private var navController: NavController? = null
    
    val linkModeList = EventLiveData<List<LinkModeItem>>()
    val networkAvailable = EventLiveData<Boolean>()

    val activatorState = SingletonProvider.getInstance()
    /**
     * Carries the mode to redirect for and a flag: false from the Bluetooth branch of
     * dispatchLinkMode when location or Bluetooth is off, true from the prechecks in canProceed
     * and checkWnProceed.
     */
    val linkModeRedirect = EventLiveData<Pair<ConnectionMode, Boolean>>()
    /**
     * Set to true by the first redirect posted from canProceed or checkWnProceed and never reset
     * here, so later prechecks let the flow through without prompting again.
     */
    private var redirectShown = false
    val unsupportedAlert = EventLiveData<Boolean>()
    val jumpSignal = EventLiveData<String>()
    /**
     * Holds (token, sl) from requestTokenAndSl for the AP and THING_4G_GW modes.
     */
    val tokenSlResult = EventLiveData<Pair<String, String>>()

    /**
     * Bluetooth is handled first: the toast does not stop the flow, and the jump happens only when
     * both location and Bluetooth are on. The second branch uses the same test as isEzOrApMode, so
     * with the merged EZ/AP option enabled and activatorState available, EZ and AP raise
     * unsupportedAlert instead of jumping.
     */
    private fun dispatchLinkMode(linkMode: Int) {
        when {
            linkMode == ConnectionMode.BT.type -> {
                if (!SearchCapacityHelper.isBleMeshOrBleSupported()) {
                    ToastUtil.show(ThingSdk.getApplication(), "This version not support bluetooth")
                }
                if (NetworkStateUtil.isLocationEnabled(ThingSdk.getApplication()) && NetworkStateUtil.isBluetoothEnabled(ThingSdk.getApplication())) {
                    jumpNext(linkMode)
                } else {
                    linkModeRedirect.postValue(Pair(ConnectionMode.BT, false))
                }
            }

            CategoryConfigCache.isEzApEnabled && (linkMode == ConnectionMode.EZ.type || linkMode == ConnectionMode.AP.type) && activatorState.isAvailable -> {
                unsupportedAlert.postValue(true)
            }

            else -> jumpNext(linkMode)
        }
    }

    /**
     * Order matters: canProceed may post a redirect and stop, then the login check sends a
     * logged-out user to the page opened by navigateToPage instead of running action.
     */
    private fun runWithCheck(linkMode: ConnectionMode, action: () -> Unit) {
        if (!canProceed(linkMode)) return
        if (!activatorState.isLoggedIn) {
            navigateToPage()
        } else {
            action()
        }
    }

    /**
     * Both state readers are queried up front. With Wi-Fi on, any readState result other than
     * WifiModuleState triggers the redirect; with Wi-Fi off, the redirect needs getBluetoothState
     * to be WifiModuleState while readState is not. Either way it fires only while redirectShown
     * is false, and returning false stops runWithCheck.
     */
    private fun canProceed(linkMode: ConnectionMode): Boolean {
        val blueStatus1 = AutoScanStateReader.getBluetoothState(ThingSdk.getApplication())
        val blueStatus2 = AutoScanStateReader.readState(ThingSdk.getApplication())

        if (NetworkUtils.isWifiEnabled()) {
            if (blueStatus2 !is BluetoothState.WifiModuleState && !redirectShown) {
                redirectShown = true
                linkModeRedirect.postValue(Pair(linkMode, true))
                return false
            }
        } else if (blueStatus1 is BluetoothState.WifiModuleState
            && blueStatus2 !is BluetoothState.WifiModuleState
            && !redirectShown
        ) {
            redirectShown = true
            linkModeRedirect.postValue(Pair(linkMode, true))
            return false
        }
        return true
    }

    /**
     * Only WN is gated: it is held back once with a redirect when Wi-Fi is enabled, and every
     * other mode passes.
     */
    private fun checkWnProceed(linkMode: ConnectionMode): Boolean {
        if (linkMode != ConnectionMode.WN) {
            return true
        }
        if (linkMode == ConnectionMode.WN) {
            if (NetworkUtils.isWifiEnabled() && !redirectShown) {
                // wn wifi notice
                redirectShown = true
                linkModeRedirect.postValue(Pair(linkMode, true))
                return false
            }
        }
        return true
    }

    private fun fetchTokenAndSl(
        callback: IResultResponse<Pair<String, String>>,
        pid: String?
    ) {
        // Token and sl are fetched in parallel. A token failure cancels the sl request, because
        // the result is only delivered when a token exists; a failed fetch fails no other (supervised).
        viewModelScope.launch {
            supervisorScope {
                val slDefered = async {
                    return@async getDefaultToken()
                }
                val tokenDefered = async {
                    return@async getDevConfigToken(pid)
                }
                tokenDefered.invokeOnCompletion { throwable ->
                    if (null != throwable) {
                        slDefered.cancel()
                    }
                }
                // token stays empty when the fetch fails, which is what keeps onSuccess from
                // firing at the end.
                var token: String
                try {
                    token = tokenDefered.await()
                } catch (e: Exception) {
                    ActivatorLogger.error("tokenDefered,Exception:" + e.message)
                    // getDevConfigToken encodes failures as code->message, so a message like
                    // 1001->timeout reaches onError as (1001, timeout); a message without the
                    // arrow reports nothing.
                    e.message?.let {
                        if (it.contains("->")) {
                            val error = it.split("->")
                            callback.onError(error[0], error[1])
                        }
                    }
                    token = ""
                }
                // sl falls back to empty when its await throws, for instance after the cancel
                // above; getDefaultToken already turns its own errors into an empty string.
                var sl = ""
                try {
                    sl = slDefered.await()
                } catch (e: Exception) {
                    ActivatorLogger.error("slDefered,Exception:" + e.message)
                }
                if (token.isNotEmpty()) {
                    callback.onSuccess(Pair(token, sl))
                }

            };
        }
    }

    val loadingLive = EventLiveData<Boolean>()

    /**
     * Receives (errorCode, errorMessage) from the failure callbacks of both token requests.
     */
    val errorLive = EventLiveData<Pair<String?, String?>>()

    /**
     * An empty or null pid asks for a token by the current home id alone; otherwise the
     * product-specific request is used, so pid!! is reached only when pid is non-empty.
     */
    private fun requestDevConfigToken(callback: IResultResponse<String>, pid: String?) {
        val appId = AppInfo.instance.currentHomeId()
        if (TextUtils.isEmpty(pid)) {
            ThingActivatorCoreKit.commonBizOpt.getActivatorToken(appId, callback);
        } else {
            ThingActivatorCoreKit.commonBizOpt.getProductActivatorToken(appId, pid!!, callback);
        }
    }

    /**
     * Only the AP mode on an AP-only category with a pid passes that pid; every other case, e.g.
     * EZ, or AP on a category that also lists EZ, requests the token without one.
     */
    private fun requestDevToken(linkMode: Int, b: (String) -> Unit) {
        loadingLive.postValue(true)
        val category = CategoryConfigCache.getCurrentCategory()
        var pid: String? = null

        if (category != null) {
            if (linkMode == ConnectionMode.AP.type) {
                if (isApOnly(category) && !TextUtils.isEmpty(category.pid)) {
                    pid = category.pid
                }
            }
        }
        requestDevConfigToken(object : IResultResponse<String> {
            override fun onSuccess(result: String) {
                loadingLive.postValue(false)
                b(result)
                ActivatorLogger.info("getDevConfigToken::success", tag)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                loadingLive.postValue(false)
                errorLive.postValue(Pair(errorCode, errorMessage))
            }
        }, pid)
    }



    /**
     * this is 4G or ap mode
     */
    private fun requestTokenAndSl(
        b: (String, String) -> Unit
    ) {
        // Unlike requestDevToken, the pid here depends only on the category being AP-only and not
        // on the mode, so the THING_4G_GW path also passes it for such a category.
        loadingLive.postValue(true)
        val category = CategoryConfigCache.getCurrentCategory()
        var pid: String? = null

        if (category != null && isApOnly(category)) {

            if (!TextUtils.isEmpty(category.pid)) {
                pid = category.pid
            }
        }
        fetchTokenAndSl(object : IResultResponse<Pair<String, String>> {
            override fun onSuccess(result: Pair<String, String>) {
                loadingLive.postValue(false)
                b(result.first, result.second)
                ActivatorLogger.info(
                    "getDevConfigTokenAndSL:sl=${result.second}",
                    tag
                )
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                loadingLive.postValue(false)
                errorLive.postValue(Pair(errorCode, errorMessage))
            }
        }, pid)
    }

    /**
     * Navigation is skipped when no NavController has been attached.
     */
    private fun navigateToPage() {
        navController?.safelyNavigate(R.id.b, null)
    }

    /**
     * True only for exactly one link mode that is AP: [AP] gives true, while [AP, EZ] or an empty
     * list gives false.
     */
    private fun isApOnly(category: CategoryLevelThirdBean): Boolean {
        return category.linkModes.size == 1 && category.linkModes.all { it.linkMode == ConnectionMode.AP.type }
    }

    var navGuide: Boolean? = false
    var pidGuideInfo: ThingPidGuideInfoBean? = null
    val pidGuideAvailable = EventLiveData<Boolean>()

    fun attachNavController(controller: NavController?) {
        navController = controller
    }

    /**
     * Same condition as the second branch of dispatchLinkMode.
     */
    fun isEzOrApMode(linkMode: Int): Boolean {
        return CategoryConfigCache.isEzApEnabled && (linkMode == ConnectionMode.EZ.type || linkMode == ConnectionMode.AP.type) && activatorState.isAvailable
    }

    /**
     * Bridges the callback to a coroutine; failures are thrown as an Exception whose message is
     * errorCode->errorMessage, the format fetchTokenAndSl splits on.
     */
    suspend fun getDevConfigToken(pid: String?) = suspendCancellableCoroutine { continuation ->
        requestDevConfigToken(object : IResultResponse<String> {
            override fun onSuccess(result: String) {
                continuation.resume(result)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                continuation.resumeWithException(Exception("$errorCode->$errorMessage"))
            }

        }, pid)
    }

    /**
     * Never throws from the callback: an error resumes with an empty string, so a failed call
     * yields an empty sl rather than an exception.
     */
    suspend fun getDefaultToken() = suspendCancellableCoroutine { continuation ->
        ThingActivatorCoreKit.commonBizOpt.N0(object : IResultResponse<String> {
            override fun onSuccess(result: String) {
                continuation.resume(result)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                continuation.resume("")
            }
        })
    }

    /**
     * When guide info for the product is set, the selection is not dispatched; pidGuideAvailable
     * is posted instead.
     */
    fun onLinkModeSelected(linkMode: Int) {
        if (pidGuideInfo != null) {
            pidGuideAvailable.postValue(true)
        } else {
            dispatchLinkMode(linkMode)
        }
    }

    /**
     * EZ and AP entries collapse into one item when isEzApEnabled: for modes [EZ, AP, BT] the list
     * becomes [one item titled from R.string.U with the EZ description and mode, BT].
     */
    fun buildLinkModeList() {
        if (CategoryConfigCache
                .getCurrentCategory() == null
        ){
            return
        }
        var linkModes = CategoryConfigCache
            .getCurrentCategory()?.linkModes
        val linkModeItemArray = mutableListOf<LinkModeItem>()
        var hasAddEZorAp = false
        if (linkModes != null) {
            for (linkMode in linkModes) {
                if (CategoryConfigCache.isEzApEnabled && (linkMode.linkMode == ConnectionMode.EZ.type || linkMode.linkMode == ConnectionMode.AP.type)){
                    if (hasAddEZorAp){
                        continue
                    }
                    val linkModeItem = LinkModeItem(StringResolver.resolve(R.string.U), linkMode.desText?:"",  linkMode.linkMode)
                    linkModeItemArray.add(linkModeItem)
                    hasAddEZorAp = true
                }else{
                    val linkModeItem = LinkModeItem(linkMode.title?:"", linkMode.desText?:"",  linkMode.linkMode)
                    linkModeItemArray.add(linkModeItem)
                }
            }
        }
        // With the merged entry the manager gets -3; otherwise it gets the first item's mode, and
        // nothing when the list is empty. The list is posted even when empty.
        if (hasAddEZorAp){
            ActivatorManager.getInstance().setLinkMode(-3)
        }else if (linkModeItemArray.isNotEmpty()){
            ActivatorManager.getInstance().setLinkMode(linkModeItemArray[0].linkMode)
        }

        linkModeList.postValue(linkModeItemArray)
    }

    /**
     * jump
     */
    fun jumpNext(linkMode: Int) {
        // EZ and AP pass through runWithCheck first; THING_4G_GW, ROUTER_BOARDBAND and QC_NO_WIFI
        // request tokens without those checks.
        ActivatorLogger.info("jumpNext::linkMode=$linkMode", tag)
        when {
            linkMode == ConnectionMode.EZ.type -> {
                runWithCheck(ConnectionMode.EZ) {
                    requestDevToken(linkMode) {
                        jumpSignal.postValue(it)
                    }
                }
            }

            linkMode == ConnectionMode.THING_4G_GW.type -> {
                requestTokenAndSl { a, b ->
                    tokenSlResult.postValue(Pair(a, b))
                }
            }

            linkMode == ConnectionMode.AP.type -> {
                runWithCheck(ConnectionMode.AP) {
                    requestTokenAndSl { a, b ->
                        tokenSlResult.postValue(Pair(a, b))
                    }
                }

            }

            linkMode == ConnectionMode.ROUTER_BOARDBAND.type -> {
                requestDevToken(linkMode) {
                    jumpSignal.postValue(it)
                }
            }

            // These modes need no token, so an empty string is posted to jumpSignal.
            linkMode == ConnectionMode.ZIGSUB.type ||
                    linkMode == ConnectionMode.SUB433.type -> {
                jumpSignal.postValue("")
            }

            linkMode == ConnectionMode.QC_NO_WIFI.type -> {
                requestDevToken(linkMode) {
                    jumpSignal.postValue(it)
                }
            }

            linkMode == ConnectionMode.WN.type -> {
                if (checkWnProceed(ConnectionMode.WN)) {
                    jumpSignal.postValue("")
                }
            }

            linkMode == ConnectionMode.BT.type ||
                    linkMode == ConnectionMode.GPRS.type ||
                    linkMode == ConnectionMode.NB.type ||
                    linkMode == ConnectionMode.BT_QRCODE.type ||
                    linkMode == ConnectionMode.QRCODE.type -> {
                jumpSignal.postValue("")
            }

            // QC goes to the same page as the logged-out case in runWithCheck.
            linkMode == ConnectionMode.QC.type -> {
                navigateToPage()
            }

            else -> {
                // Unmatched modes only log a warning, and no LiveData is posted.
                ActivatorLogger.warn("the mode:$linkMode not match action", tag)
            }
        }
    }
}
