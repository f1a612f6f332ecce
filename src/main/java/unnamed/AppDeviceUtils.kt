package unnamed

import android.content.pm.PackageManager
import java.util.Locale

/** The device's form and the market the app is built for. */
object AppDeviceUtils {
    /** Readies the camera player SDK before a camera list plays (the stand-in player needs no set-up). */
    @JvmStatic
    fun init() {
    }

    /** The screen's width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: android.content.Context): Int = context.resources.displayMetrics.widthPixels

    /** A dialog's width on a wide screen: the screen's, at most 400dp. */
    @JvmStatic
    fun getDialogWidth(context: android.content.Context): Int {
        val metrics = context.resources.displayMetrics
        return minOf(metrics.widthPixels, (400 * metrics.density).toInt())
    }

    @JvmStatic
    fun isPad(): Boolean = DeviceTypeUtils.isPad()

    /** A camera grid's cover twice its cell's width: on a pad, whose cells are wide and short. Our reading: no line tells when. */
    @JvmStatic
    fun useDoubleCoverWidth(): Boolean = isPad()

    /** A foldable phone: one with a hinge angle sensor. */
    @JvmStatic
    fun isFoldScreen(): Boolean = ServiceLocator.getApplication()?.packageManager
        ?.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE) == true

    /** A device whose home cards take the tighter padding: a pad. */
    fun isSpecialDevice(): Boolean = isPad()

    @JvmStatic
    fun isTablet(): Boolean = isPad()

    /** True while a restricted (guest) account is signed in (DeviceTypeUtils.isRestricted). */
    @JvmStatic
    fun isRestricted(): Boolean = DeviceTypeUtils.isRestricted()

    /**
     * Whether this build is the overseas app: its "region" meta-data names any region but China
     * (an absent one counts as overseas).
     */
    @JvmStatic
    fun isOverseasApp(): Boolean {
        val app = ServiceLocator.getApplication() ?: return true
        val region = try {
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData?.getString("region")
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return region?.lowercase(Locale.ROOT) != Region.CHINA.value
    }

    /** Whether switching the home's card style (grid, list) is turned off: no setting of this build does. */
    @JvmStatic
    fun isStyleSwitchDisabled(): Boolean = false

    /** Whether list item animations run: not when the system's animator scale is off. */
    @JvmStatic
    fun isItemAnimationEnabled(): Boolean {
        val app = ServiceLocator.getApplication() ?: return true
        return android.provider.Settings.Global.getFloat(
            app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f
        ) != 0f
    }

    /** Whether the home's device cards take the large height: on a pad, whose screen has room for them. */
    @JvmStatic
    fun isLargeCardMode(): Boolean = isPad()

    /** Whether the screen is a large one (a pad's): the home's cards take their large height there. */
    @JvmStatic
    fun isLargeScreen(): Boolean = isPad()

    /** Whether the system can show apps side by side (Android 7 on). */
    @JvmStatic
    fun isMultiWindowSupported(): Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N

    /** The activity's window width and height in pixels. */
    @JvmStatic
    fun getWindowSize(activity: android.app.Activity): IntArray {
        val bounds = activity.windowManager.currentWindowMetrics.bounds
        return intArrayOf(bounds.width(), bounds.height())
    }

    /** A pad popup's width and height: the screen's. */
    @JvmStatic
    fun getPadPopupSizeSpec(context: android.content.Context): IntArray = DeviceTypeUtils.getScreenSize(context)

    /** The area a page may use: the whole screen (no cut-out or bar is reserved here). */
    @JvmStatic
    fun getSafeAreaSize(context: android.content.Context): IntArray = DeviceTypeUtils.getScreenSize(context)

    /** The kind of device the app runs on, as the personal centre reports it: "PAD" or "Phone". */
    @JvmStatic
    fun getDeviceType(): String = if (isPad()) "PAD" else "Phone"

    /** The display's metrics; real: the whole screen, system bars included. */
    @JvmStatic
    fun getDisplayMetrics(context: android.content.Context, real: Boolean): android.util.DisplayMetrics {
        val metrics = android.util.DisplayMetrics()
        val wm = context.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
        @Suppress("DEPRECATION")
        if (real) wm.defaultDisplay.getRealMetrics(metrics) else wm.defaultDisplay.getMetrics(metrics)
        return metrics
    }

    /** The screen's long side over its short side (2340 x 1080: 2.17). */
    @JvmStatic
    fun getScreenRatio(): Double {
        val metrics = getDisplayMetrics(ServiceLocator.getAppContext(), true)
        val long = maxOf(metrics.widthPixels, metrics.heightPixels).toDouble()
        val short = minOf(metrics.widthPixels, metrics.heightPixels).toDouble()
        return if (short == 0.0) 0.0 else long / short
    }
}
