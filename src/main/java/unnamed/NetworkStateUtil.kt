package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.text.TextUtils
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.permission.ui.callback.ClickConfirmAndIgnoreListener
import com.calverex.smart.permission.ui.callback.LimitTimeCallBack
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import java.lang.ref.WeakReference

/** The pairing pages' network checks and the location (and Bluetooth) permission they need. */
object NetworkStateUtil {

    private var permissionDialog: WeakReference<PermissionDialog>? = null

    /** Whether the phone has a connected network (the SDK's NetworkUtil). */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = NetworkUtil.isNetworkAvailable(context)

    /** Whether the phone's Bluetooth is on. */
    @JvmStatic
    fun isBluetoothEnabled(context: Context): Boolean = BluetoothChecker.isEnabled(context)

    /** Whether the app may connect to Bluetooth devices (asked for from Android 12 on). */
    @JvmStatic
    fun hasBluetoothPermission(context: Context): Boolean =
        android.os.Build.VERSION.SDK_INT < 31 ||
            context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED

    /** Whether the app may scan for Bluetooth devices (asked for from Android 12 on). */
    @JvmStatic
    fun hasScanPermission(context: Context): Boolean =
        android.os.Build.VERSION.SDK_INT < 31 ||
            context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED

    /** The phone's network as a run's log names it: "wifi", "mobile", "other" or "none". */
    @JvmStatic
    fun getNetworkState(context: Context?): String {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager? ?: return "none"
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "other"
        }
    }

    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean = isLocationServiceEnabled(context)

    @JvmStatic
    fun isLocationPermissionGranted(context: Context): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasPermission(context: Context): Boolean = isLocationPermissionGranted(context)

    @JvmStatic
    fun hasLocationPermission(context: Context?): Boolean = context != null && isLocationPermissionGranted(context)

    /**
     * The location permission (the Wi-Fi page reads the phone's Wi-Fi name with it), asked for by [tag]
     * through the permission dialog: agreeing to it is told to [clickListener] as onConfirm, cancelling
     * as onIgnore; [onResult] runs once the system answered.
     */
    @JvmStatic
    fun requestLocationPermission(
        context: Context, tag: String, showGoSettings: Boolean, title: String, listener: PermissionUIListener,
        dismissListener: PermissionUIDismissListener, onResult: () -> Unit, clickListener: ClickConfirmAndIgnoreListener
    ) {
        val activity = context as? Activity ?: return
        ActivatorLogger.info("location permission asked by", tag)
        requestPermissionsSimple(activity, title, showGoSettings, object : PermissionUIListener {
            override fun onGranted(permissions: List<String>, isAllGranted: Boolean) = listener.onGranted(permissions, isAllGranted)

            override fun onDenied(permissions: List<String>) = listener.onDenied(permissions)

            override fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
                listener.onRequestPermissionsResult(permissions, grantResults)
                onResult()
            }
        }, object : PermissionUIDismissListener {
            override fun onAgree() {
                clickListener.onConfirm()
                dismissListener.onConfirm()
            }

            override fun onCancel() {
                clickListener.onIgnore()
                dismissListener.onCancel()
            }

            override fun onDismiss() = dismissListener.onDismiss()
        }, LimitTimeCallBack { })
    }

    @JvmStatic
    fun isLocationServiceEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return lm.isLocationEnabled
    }

    /** Closes a permission dialog left open by an earlier request. */
    @JvmStatic
    fun prepareRequest() {
        dismissPermissionDialog()
    }

    @JvmStatic
    fun dismissPermissionDialog() {
        permissionDialog?.get()?.dismiss()
        permissionDialog = null
    }

    /** Location and the Bluetooth permissions (Bluetooth devices are searched for too). */
    @JvmStatic
    fun requestPermissions(
        activity: Activity, title: String, showGoSettings: Boolean, listener: PermissionUIListener,
        dismissListener: PermissionUIDismissListener, timeCallBack: LimitTimeCallBack
    ) {
        PermissionRequester.requestLocationAndBluetoothWith(
            activity, title, showGoSettings, REQUEST_CODE, dismissListener, timeCallBack, listener
        )
        permissionDialog = PermissionRequester.currentRequest
    }

    /** Location only. */
    @JvmStatic
    fun requestPermissionsSimple(
        activity: Activity, title: String, showGoSettings: Boolean, listener: PermissionUIListener,
        dismissListener: PermissionUIDismissListener, timeCallBack: LimitTimeCallBack
    ) {
        show(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), title, showGoSettings, listener, dismissListener, timeCallBack)
    }

    /** The location permission a Bluetooth search needs, from any page. */
    @JvmStatic
    fun requestPermission(
        context: Context, title: String, showGoSettings: Boolean, listener: PermissionUIListener,
        dismissListener: PermissionUIDismissListener, timeCallBack: LimitTimeCallBack
    ) {
        val activity = context as? Activity ?: return
        requestPermissions(activity, title, showGoSettings, listener, dismissListener, timeCallBack)
    }

    private fun show(
        activity: Activity, permissions: Array<String>, title: String, showGoSettings: Boolean,
        listener: PermissionUIListener, dismissListener: PermissionUIDismissListener, timeCallBack: LimitTimeCallBack
    ) {
        val builder = PermissionDialog.PermissionDialogBuilder(activity)
            .setPermissions(*permissions)
            .setPermissionListener(listener)
            .setDismissListener(dismissListener)
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title, showGoSettings)
            builder.setLimitTimeCallBack(timeCallBack)
        }
        val dialog = builder.build()
        permissionDialog = WeakReference(dialog)
        dialog.show()
    }

    private const val REQUEST_CODE = 274
}
