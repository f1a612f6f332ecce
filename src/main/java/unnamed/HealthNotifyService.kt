/*
 * Posts a high-priority notification when a device report carries reminder_notification equal to
 * the sedentary reminder type. handleDpReport checks and parses the value, postNotification moves
 * building onto a pool executor, and the lazily created NotificationManager sets up the
 * "thing_common" channel on first use.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.messagepush.R
import com.calverex.smart.sdk.ThingBaseSdk

class HealthNotifyService {
    /**
     * Ids start at 2000 and grow by one per notification, so each notification is separate instead
     * of replacing the last one.
     */
    private var nextNotificationId = 2000
    /**
     * The channel is created once, together with the manager, before the first notify, on
     * whichever thread first reads this property.
     */
    private val notificationManager: NotificationManager by lazy {
        ThingBaseSdk.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)
            .let { it as NotificationManager }
            .also { createChannel(it) }
    }

    private fun createChannel(notificationManager: NotificationManager) {
        // Notification channels exist only from API 26; on older versions nothing is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(
            "thing_common",
            ThingBaseSdk.getApplication().getString(R.string.actionText),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(true)
        channel.lightColor = Color.WHITE
        channel.enableVibration(true)
        notificationManager.createNotificationChannel(channel)
    }

    private fun postNotification() {
        ThreadPools.getExecutor().execute {
            buildAndNotify()
        }
    }
    private fun buildAndNotify(){
        // The channel id must match the one registered in createChannel.
        val notification = NotificationCompat.Builder(ThingBaseSdk.getApplication().applicationContext, "thing_common")
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_launcher_48)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(true)
            .setContentText(ThingBaseSdk.getApplication().applicationContext.getString(R.string.messageText))
            .setContentTitle(ThingBaseSdk.getApplication().applicationContext.getString(R.string.titleText))
            .setWhen(System.currentTimeMillis())
            .build()

        notificationManager.notify(nextNotificationId, notification)
        nextNotificationId++
    }

    fun handleDpReport(devId:String, dpCodeMap: Map<String, Any>){
        L.i(TAG, "HealthNotifyService resolve devId:$devId")
        if (dpCodeMap.containsKey("reminder_notification")){
            // A key that is present but mapped to null is logged and ignored.
            if (dpCodeMap["reminder_notification"]==null){
                L.w(TAG, "HealthNotifyService resolve value is null")
                return
            }
            L.i(TAG, "HealthNotifyService resolve value:${dpCodeMap["reminder_notification"]}")
            // Both 1 and "1" parse through toString; a value that is not an integer throws
            // NumberFormatException here.
            val value=dpCodeMap["reminder_notification"].toString().toInt()
            if (value==ReminderType.SEDENTARY_REMINDER.type)
                postNotification()
        }
    }

    companion object {
        private const val TAG = "MessagePush_TAG"
    }
}
