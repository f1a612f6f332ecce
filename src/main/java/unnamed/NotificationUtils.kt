package unnamed

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/** Whether the app may show notifications, and the system page where the user changes that. */
object NotificationUtils {
    @JvmStatic
    fun isEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** isEnabled, as the doorbell call handler names it. */
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean = isEnabled(context)

    @JvmStatic
    fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean = isEnabled(context)

    /** The system page of the app's notifications (its one caller names no channel). */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun openNotificationSettings(context: Context, channelId: String?) = openSettings(context)

    /** Xiaomi's system keeps the notification switches on the app's details page. */
    @JvmStatic
    fun openXiaomiNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
