/*
 * Builds the ongoing notification shown while the scene widget's work runs. On API 26 and above it
 * first makes sure the scene_widget_execute channel exists, creating it at low importance if it is
 * missing. The notification uses the app's own icon and the scene_widget_running title. The create
 * method is another name for createNotification.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/** The notification the scene widget's work shows while it runs in the foreground. */
object NotificationFactory {
    private const val CHANNEL_ID = "scene_widget_execute"

    @JvmStatic
    fun createNotification(context: Context): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            // The channel is only created when it is missing, so repeated calls do not replace a
            // channel that already exists.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(com.example.smarthome.R.string.scene_widget_channel), NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        // The channel id is passed even below API 26, where the builder ignores it.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(context.getString(com.example.smarthome.R.string.scene_widget_running))
            .setOngoing(true)
            .build()
    }

    @JvmStatic
    fun create(context: Context): Notification = createNotification(context)
}
