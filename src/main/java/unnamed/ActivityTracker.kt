package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.zenlanex.smart.gzlminiapp.core.bean.DeviceInfo
import java.util.Locale
import java.util.TimeZone
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener

/** Starts and stops the code scanner page for a caller that waits for its results. */
object ActivityTracker {
    /** Opens the scanner (route scan_qrcode) with [bundle]; each code read goes to [listener]. */
    @JvmStatic
    fun startScan(activity: Activity, options: ScanQRCodeOptions?, bundle: Bundle?, listener: ScanResultListener?) {
        ScanPageTracker.request(options, listener)
        Router.open(Router.buildUrl(activity, "scan_qrcode", bundle))
    }

    @JvmStatic
    fun stopScan() {
        ScanPageTracker.finishCurrent()
    }

    /** The mini app container's page tracker is this one object too. */
    @JvmStatic
    fun getInstance(): ActivityTracker = this

    /** The kind of mini app being opened (devType of its launch bundle; 3 is a device panel). */
    @Volatile
    var devType: Int = 1
        private set

    private var containerPage: java.lang.ref.WeakReference<Activity>? = null

    fun setDevType(type: Int) {
        devType = type
    }

    /** The container page now showing (the loading page registers itself). */
    fun register(activity: Activity) {
        containerPage = java.lang.ref.WeakReference(activity)
    }

    private var appContext: Context? = null

    /** Keeps the app's context, from which the phone's facts below are read. */
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    val deviceInfo: DeviceInfo
        get() = DeviceInfo("android", requireContext().resources.displayMetrics.density)

    /** The status bar's height on top; the sides and the bottom are not covered. */
    val safeAreaInfo: SafeAreaInfo
        get() {
            val context = requireContext()
            val top = StatusBarUtils.getStatusBarHeight(context) / context.resources.displayMetrics.density
            return SafeAreaInfo(top.toInt(), 0, 0, 0)
        }

    /** The facts of [context], or of the context given to init when it is null. */
    fun getSystemInfo(context: Context?): SystemInfo {
        val app = context?.applicationContext ?: requireContext()
        val info = app.applicationInfo
        val user = ThingHomeSdk.getUserInstance().getUser()
        return SystemInfo(
            language = Locale.getDefault().language,
            systemVersion = Build.VERSION.RELEASE.orEmpty(),
            brand = Build.BRAND.orEmpty(),
            appName = app.packageManager.getApplicationLabel(info).toString(),
            appVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty(),
            appIcon = Uri.parse("android.resource://${app.packageName}/${info.icon}").toString(),
            timeZone = TimeZone.getDefault().id,
            countryCode = user?.countryCode.orEmpty(),
        )
    }

    private fun requireContext(): Context = appContext ?: ServiceLocator.getContext()
}
