/*
 * Runs as work that SceneAppWidget enqueues with a 5000-day delay; when it does run, it does no
 * scene work and reports success. Below Android 12 it first promotes itself to a foreground
 * service with the notification from getForegroundInfo; on Android 12 and above it skips that
 * step.
 */
package com.calverex.smart.scene.widget

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.calverex.smart.android.common.utils.L
import unnamed.NotificationFactory

class AlwaysPendingWorker(

    private val appContext: Context,

    workerParams: WorkerParameters

) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result {
        // A failed promotion throws IllegalStateException, which is only logged, and the worker
        // still returns success.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                setForeground(getForegroundInfo())
            }
        } catch (e: IllegalStateException) {
            L.e("SceneAppWidget", e.message, e)
        }

        return ListenableWorker.Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ForegroundInfo(110012, NotificationFactory.create(appContext), 1)
        } else {
            ForegroundInfo(110012, NotificationFactory.create(appContext))
        }
    }
}
