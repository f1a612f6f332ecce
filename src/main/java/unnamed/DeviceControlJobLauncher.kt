/*
 * Hands a device-control intent to DeviceControlJobService as queued background work, using the
 * widget's app context.
 */
@file:JvmName("DeviceControlJobLauncher")

package unnamed

import android.content.Intent
import androidx.core.app.JobIntentService
import com.calverex.smart.luncherwidget.service.DeviceControlJobService

fun startDeviceControlJob(intent: Intent){
    // Every call uses the same fixed job ID.
    JobIntentService.enqueueWork(
        WidgetContextProvider.getAppContext(),
        DeviceControlJobService::class.java,
        19999,
        intent
    )
}
