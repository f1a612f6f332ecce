/*
 * Loads the current home's HomeBean from the family service, the local cache or the cloud, and
 * publishes it along with a loading flag. startRequest picks the path. With no home id, it asks
 * the family service for the current family and then refreshes the home list into cacheCallback.
 * Otherwise it reads the direct cache or the local cache, and a cache failure falls through to
 * cloudCallback. Every path ends in onHomeBeanLoaded, which clears requesting and, while
 * retryEnabled holds, arms the main-thread handler to try the cloud after a delay. The family
 * detail observer and WidgetDataManager's device-change callback feed the same path.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnCurrentFamilyGetter
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailExObserver
import com.calverex.smart.home.sdk.api.IThingHome
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.luncherwidget.model.DeviceChangeCallback
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback

/**
 * home data loader
 */
class HomeDataLoader {
    /**
     * Set true by a main-thread post once a home id is known, and set false by onHomeBeanLoaded on
     * whatever thread the result arrives.
     */
    val loadingState = ObservableValue<Boolean>()

    private val homeBeanLiveData = ObservableValue<HomeBean>()

    /**
     * Gates the timed cloud fallback; it is set false after any cloud result or fallback, and
     * nothing here sets it true again, so the timer triggers the cloud at most once per instance.
     */
    private var retryEnabled = true

    private val familyService: AbsFamilyService by lazy {
        ServiceLocator.findServiceByName(AbsFamilyService::class.java.name) as AbsFamilyService
    }

    /**
     * Stops overlapping loads; only onHomeBeanLoaded clears it, so a load whose callback never
     * comes makes every later startRequest return early.
     */
    @Volatile
    private var requesting = false

    private val currentFamilyGetter: OnCurrentFamilyGetter by lazy {
        // Used only when no home id is known: once the family is found, the home list refresh
        // reports into cacheCallback.
        OnCurrentFamilyGetter { familyId, info ->
            LogUtil.log("family info retrieved: $info")
            familyService.refreshHomeList(cacheCallback, true)
        }
    }

    private val familyDetailObserver: OnFamilyDetailExObserver by lazy {
        object : OnFamilyDetailExObserver {
            override fun onGetCachedFamilyDetail(homeBean: HomeBean?) {
                LogUtil.log("family service get home bean from cache")
                // A null cached detail, or one with homeId 0, is ignored and leaves the request
                // open.
                if (homeBean != null) {
                    if (homeBean.homeId != 0L) {
                        onHomeBeanLoaded(homeBean)
                    }
                }
            }

            override fun onGetCurrentFamilyDetail(homeBean: HomeBean?) {
                LogUtil.log("family service get home bean from cloud")
                // A cloud detail ends retrying and is published even when it is null.
                retryEnabled = false
                onHomeBeanLoaded(homeBean)
            }
        }
    }

    /**
     * Common end of every load path; publishing null is allowed and lets requestHomeIfEmpty start
     * again.
     */
    private fun onHomeBeanLoaded(homeBean: HomeBean?) {
        requesting = false
        loadingState.value = false
        homeBeanLiveData.value = homeBean
        if (retryEnabled) {
            scheduleRetry(0)
        }
    }

    private fun scheduleRetry(count: Int) {
        // The retry count travels in arg1; removing pending what-0 messages first keeps only one
        // retry queued, due 10000 ms later.
        handler.removeMessages(0)
        handler.sendMessageDelayed(handler.obtainMessage(0, count, 0), 10000)
    }

    // Falls back to a cloud request when a load did not finish in time
    private val handler: Handler by lazy {
        // Every message takes this path whatever its what. While still requesting, it re-arms with
        // arg1 + 1 as long as arg1 < 10, so checks run at 10 s (arg1 0) through 110 s (arg1 10)
        // and then stop. When idle with a home handle, it turns retry off and asks the cloud.
        // Returning true marks the message handled.
        Handler(Looper.getMainLooper(), Handler.Callback { msg: Message ->
            if (retryEnabled) {
                if (requesting) {
                    if (msg.arg1 < 10) {
                        LogUtil.log("requesting, try later")
                        scheduleRetry(msg.arg1 + 1)
                    }
                } else if (this@HomeDataLoader::thingHome.isInitialized){
                    LogUtil.log("request from cloud after timeout")
                    retryEnabled = false
                    thingHome.getHomeDetail(cloudCallback)
                } else {
                    LogUtil.log("error: thing home is not initialized")
                }
            }
            true
        })
    }

    val widgetManager by lazy {
        WidgetDataManager(homeBeanLiveData, object : DeviceChangeCallback {
            override fun onDeviceChanged() {
                LogUtil.log("device info changed: reload")
                // Ignored while another load is running, because startRequest returns early.
                startRequest("device status changed")
            }
        }, handler)
    }

    private val cacheCallback: IThingHomeResultCallback by lazy {
        object : IThingHomeResultCallback {
            override fun onError(errorCode: String?, errorMsg: String?) {
                LogUtil.log("failed to retrieve home bean from cache")
                try {
                    // If this call throws, for example because thingHome was never set on the
                    // family-list path, the last bean is republished so that requesting clears.
                    thingHome.getHomeDetail(cloudCallback)
                } catch (e: Exception) {
                    onHomeBeanLoaded(homeBeanLiveData.value)
                }
            }

            override fun onSuccess(bean: HomeBean) {
                // A homeId of 0 counts as no home and takes the error path.
                if (bean.homeId == 0L) {
                    onError(null, null)
                } else {
                    LogUtil.log("home bean retrieved from cache")
                    onHomeBeanLoaded(bean)
                }
            }
        }
    }

    private val cloudCallback: IThingHomeResultCallback by lazy {
        object : IThingHomeResultCallback {
            override fun onError(errorCode: String?, errorMsg: String?) {
                LogUtil.log("failed to retrieve home bean from cloud")
                // Republishes the last bean so loading ends; retryEnabled is left unchanged, so
                // the timer is armed again.
                onHomeBeanLoaded(homeBeanLiveData.value)
            }

            override fun onSuccess(bean: HomeBean) {
                LogUtil.log("home bean retrieved from cloud")
                retryEnabled = false
                onHomeBeanLoaded(bean)
            }
        }
    }

    private fun markLoading() {
        loadingState.value = true
    }

    fun requestHomeIfEmpty(why: String) {
        // Loads only when no bean has been published.
        if (homeBeanLiveData.value == null) {
            startRequest(why)
        }
    }

    fun release() {
        // Clearing the bean lets requestHomeIfEmpty load again; retryEnabled and requesting keep
        // their values.
        homeBeanLiveData.value = null
        handler.removeMessages(0)
        familyService.unregisterDetailObserver(familyDetailObserver)
        widgetManager.release()
    }

    private lateinit var thingHome: IThingHome

    @Synchronized
    fun onAccountChanged() {
        // The detail observer stays registered only while logged in.
        if (WidgetContextProvider.isLogin()) {
            LogUtil.log("account changed, login:true")
            familyService.registerDetailObserver(familyDetailObserver)
            widgetManager.onLoginStateChanged(true)
        } else {
            LogUtil.log("account changed, login:false")
            familyService.unregisterDetailObserver(familyDetailObserver)
            widgetManager.onLoginStateChanged(false)
        }
    }

    fun startRequest(why: String) {
        LogUtil.log("try start request: $why")
        if (requesting) {
            LogUtil.log("request ongoing...")
            return
        }
        requesting = true
        val homeId: Long = familyService.currentHomeId
        // A home id of 0 means there is no current family yet.
        if (homeId == 0L) {
            LogUtil.log("no family info, try to get current home info")
            WidgetUpdateNotifier.send(WidgetIntentKeys.WIDGET_UI_UPDATE_GRID)
            familyService.requestCurrentFamily(currentFamilyGetter)
        } else {
            MainThreadRunner.post(Runnable { markLoading() })
            LogUtil.log("start get home detail")
            // Must be set before the cache branches, because the handler and cacheCallback both
            // read it.
            thingHome = familyService.homeProxy.getThingHome(familyService.currentHomeId)
            if (familyService.homeProxy.hasHomeCache(familyService.currentHomeId)) {
                LogUtil.log("direct cache is ok")
                onHomeBeanLoaded(thingHome.homeBean)
            } else {
                thingHome.getHomeLocalCache(cacheCallback)
                LogUtil.log("fetch from inner cache")
            }
        }
    }

    /** True while a user is logged in. */
    fun isLoggedIn(): Boolean = WidgetContextProvider.isLogin()

    /**
     * True when the logged-in user was carried over without a public user record, which the
     * home turns into a full one before showing its tabs.
     */
    fun needUpgrade(): Boolean {
        if (!isLoggedIn()) return false
        val user = ThingHomeSdk.getUserInstance().user ?: return false
        // True only for a logged-in user whose publicUser is null.
        return user.publicUser == null
    }

    /** Upgrades the logged-in user carried over from before (see [needUpgrade]). */
    fun upgrade(callback: IResultCallback) {
        val userInstance = ThingHomeSdk.getUserInstance()
        val user = userInstance.user
        // Reports USER_NOT_LOGIN instead of calling the SDK when there is no user.
        if (user == null) {
            callback.onError("USER_NOT_LOGIN", "no logged-in user")
            return
        }
        // regionCode passes as null when the user has no domain.
        userInstance.upgradeAlreadyOnlineUser(user.phoneCode, user.username, user.sid, user.domain?.regionCode, callback)
    }
}
