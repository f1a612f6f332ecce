package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.ApplicationInfo
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener

/** Debug log of the device management screens. */
object DeviceManagementLogger {
    private const val TAG = "DeviceManagement"

    fun debug(msg: String) {
        L.d(TAG, msg)
    }

    /** A debug line under the caller's own tag (the mini app's RN module store). */
    fun debug(tag: String, msg: String) {
        L.d(tag, msg)
    }

    /** Runs a route's work for the given context. */
    fun execute(context: Context, block: () -> Unit) {
        L.d(TAG, "execute in ${context.javaClass.simpleName}")
        block()
    }

    /** Whether the app is a debuggable build. */
    fun isDebug(): Boolean =
        (ServiceLocator.getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** Runs the block only while the activity is alive (not finishing or destroyed). */
    fun guard(activity: Activity, block: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) return
        block()
    }

    /** Shows the cloud's message (or its code) with confirm and cancel, answering the listener. */
    fun showConfirm(context: Context, code: String?, msg: String?, listener: BooleanConfirmAndCancelListener) {
        AlertDialog.Builder(context)
            .setMessage(if (msg.isNullOrEmpty()) code.orEmpty() else msg)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onConfirm(null) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onCancel(null) }
            .setCancelable(false)
            .show()
    }
}
