/*
 * Drives the scene home-screen widget. It keeps WidgetDataManager in step with the login state,
 * draws widgets through updateWidget, opens the app, and runs a manual scene as unique WorkManager
 * work. Login and theme changes arrive as explicit ACTION_APPWIDGET_UPDATE broadcasts from
 * broadcastWidgetUpdate; onReceive sends those carrying a login bundle to updateWidgets and leaves
 * the rest to the default onUpdate path. A single AlwaysPendingWorker entry is scheduled in
 * onEnabled, cancelled in onDisabled and scheduled again when the app version code changes.
 */
package com.calverex.smart.scene.widget

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.core.content.pm.PackageInfoCompat
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads
import unnamed.AppLauncher
import unnamed.RelationUtils
import unnamed.updateWidget
import unnamed.ServiceLocator
import unnamed.SceneUiHelper

/**
 * Implementation of App Widget functionality.
 */
@SuppressLint("PendingIntentFlagCheck")
class SceneAppWidget : AppWidgetProvider() {

    /**
     * Runs when the last widget instance is removed and undoes onEnabled: it stops theme
     * callbacks, frees widget data and cancels the pending work.
     */
    override fun onDisabled(context: Context) {
        L.i(TAG, "onDisabled")

        unregisterThemeListener(context)

        // destroy built in data,
        // when user delete it.
        WidgetDataManager.release()

        cancelAlwaysPendingWork(context = context)

        super.onDisabled(context)
    }

    /**
     * Runs for the first widget instance; data is loaded only for a logged-in user, while the
     * pending work is scheduled either way.
     */
    override fun onEnabled(context: Context) {
        L.i(TAG, "onEnabled, RelationUtil.isLogin(): ${RelationUtils.isLogin()}")

        if (!WidgetDataManager.isInitialized() && RelationUtils.isLogin()) {
            WidgetDataManager.initialize()
        }

        scheduleAlwaysPendingWork(context = context)

        super.onEnabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        L.e(TAG, "onReceive, ${intent.action}")
        // An update with no extras or no ids is dropped without calling super, so onUpdate does
        // not run for it.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            intent.extras?.let {
                it.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.let { ids ->
                    if (ids.isNotEmpty()) {
                        // broadcastWidgetUpdate attaches this bundle only for login actions; its
                        // "login" flag, false if missing, takes the place of
                        // RelationUtils.isLogin().
                        val loginExtras = it.getBundle("global_user_event_extra")
                        if (loginExtras != null) {
                            val isLogin = loginExtras.getBoolean("login", false)
                            val appWidgetManager = AppWidgetManager.getInstance(context)
                            updateWidgets(context, appWidgetManager, ids, isLogin)
                        } else {
                            super.onReceive(context, intent)
                        }
                    }
                }
            }
        } else {
            super.onReceive(context, intent)
        }

        // Register the theme change callback.
        if (AppWidgetManager.ACTION_APPWIDGET_DISABLED != intent.action) {
            // The callback is registered again on every broadcast except the disable one, so any
            // broadcast received in a new process restores it; onDisabled removes it.
            registerThemeListener(context)
        }

        when (intent.action) {
            "scene_widget_action_launch_app" -> {
                AppLauncher.handleOpenApp(context)
            }
            "scene_widget_action_execute_manual" -> {
                val sceneId = intent.getStringExtra("extra_scene_widget_manual_id")
                executeSceneManually(sceneId ?: "", context)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        L.i(TAG, "onUpdate, RelationUtil.isLogin(): ${RelationUtils.isLogin()}")

        // Set widget & load data.
        updateWidgets(context, appWidgetManager, appWidgetIds, RelationUtils.isLogin())
    }

    /**
     * Enqueues SceneExecuteCoroutineWorker with the id as "sceneId" input and as tag. The unique
     * name contains the id and uses KEEP, so tapping the same scene while its work is still queued
     * or running adds nothing, while different scenes run independently. The work is expedited and
     * falls back to normal work once the quota is used up.
     */
    private fun executeSceneManually(sceneId: String, context: Context) {
        if (sceneId.isBlank()) {
            L.e(TAG, "executeManual params{sceneId} is empty!")
            return
        }

        val inputData = Data.Builder()
            .putString("sceneId", sceneId).build()

        val triggerWorker =
            OneTimeWorkRequest.Builder(SceneExecuteCoroutineWorker::class.java)
                .setInputData(inputData)
                .addTag(sceneId)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build() as OneTimeWorkRequest

        WorkManager.getInstance(context)
            .enqueueUniqueWork("SceneAppWidgetExecute-$sceneId", ExistingWorkPolicy.KEEP, triggerWorker)
    }
    
    /**
     * The two checks initialize WidgetDataManager on login and release it on logout, and then the
     * widgets are drawn with the same flag.
     */
    private fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?, isLogin: Boolean) {
        L.i(TAG, "onUpdate2, isLogin: $isLogin")
        if (!WidgetDataManager.isInitialized() && isLogin) {
            WidgetDataManager.initialize()
        }

        // should destroy to release memory again.
        if (WidgetDataManager.isInitialized() && !isLogin) {
            WidgetDataManager.release()
        }

        // checkVersionChanged stores the new code, so this fires once per version change; under
        // KEEP, the work is added only if nothing is enqueued under that name.
        if (checkVersionChanged()) {
            scheduleAlwaysPendingWork(context = context)
        }

        updateWidget(context, appWidgetManager, appWidgetIds, isLogin)
    }

    private fun cancelAlwaysPendingWork(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork("always_pending_work")
    }

    /**
     * Enqueues one-time work under "always_pending_work" with a 5000-day delay (about 13.7 years),
     * so it stays enqueued; KEEP stops repeated onEnabled or version-change calls from stacking
     * entries.
     */
    private fun scheduleAlwaysPendingWork(context: Context) {
        val periodicWorker =
            OneTimeWorkRequest.Builder(AlwaysPendingWorker::class.java)
                .setInitialDelay(5000L, TimeUnit.DAYS)
                .build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork("always_pending_work", ExistingWorkPolicy.KEEP, periodicWorker)
    }

    companion object {

        private const val TAG: String = "SceneAppWidget"

        private const val PREF_SCENE_WIDGET_VERSION_CODE: String = "scene_widget_version_code"

        /**
         * Sends nothing when no widget is placed. Otherwise it targets this provider explicitly
         * with every placed widget id, and it attaches the login bundle only when one is given,
         * which decides whether onReceive takes the login path or falls back to onUpdate.
         */
        private fun broadcastWidgetUpdate(context: Context, loginExtras: Bundle?) {
            L.i(TAG, "updateWidget, loginExtras.login: ${loginExtras?.getBoolean("login", false)}")
            val manager = AppWidgetManager.getInstance(context.applicationContext)

            val widgetIds = manager?.getAppWidgetIds(
                ComponentName(context.applicationContext, SceneAppWidget::class.java))
            if (widgetIds == null || widgetIds.isEmpty()) {
                L.e(TAG, "SceneAppWidget provider not instantiated yet.")
            } else {
                val updateIntent = Intent(context.applicationContext, SceneAppWidget::class.java)
                updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)

                if (loginExtras != null) {
                    updateIntent.putExtra("global_user_event_extra", loginExtras)
                }
                context.applicationContext.sendBroadcast(updateIntent)
            }
        }

        @JvmOverloads
        fun handleLoginAction(context: Context, action: String, loginExtras: Bundle? = null) {
            val isLoginAction = when (action) {
                "scene_widget_action_login_or_logout" -> true
                else -> false
            }
            broadcastWidgetUpdate(context, if (isLoginAction) loginExtras else null)
        }

        /**
         * The callback keeps the given context and answers a theme change with a refresh that
         * carries no login bundle.
         */
        private fun registerThemeListener(context: Context) {
            SceneUiHelper.addThemeChangeCallback {
                L.i(TAG, "Theme change callback.")
                broadcastWidgetUpdate(context, null)
            }
        }

        private fun unregisterThemeListener(context: Context) {
            SceneUiHelper.removeThemeChangeCallback()
        }

        private fun getStoredVersionCode(context: Context): Long {
            return ThingSecurityPreferenceGlobalUtil.getLong(PREF_SCENE_WIDGET_VERSION_CODE)
        }

        private fun storeVersionCode(context: Context, vc: Long) {
            ThingSecurityPreferenceGlobalUtil.set(PREF_SCENE_WIDGET_VERSION_CODE, vc)
        }

        /**
         * Compares the installed version code with the stored one and stores the new code when
         * they differ. For example, stored 120 and installed 121 gives true and stores 121, and
         * the next call sees 121 twice and gives false. A code of 0 or a missing package gives
         * false.
         */
        fun checkVersionChanged(): Boolean {
            val context = ServiceLocator.getApplication()
            try {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName, 0)

                val vc = PackageInfoCompat.getLongVersionCode(packageInfo)

                val storedVc = getStoredVersionCode(context)
                val isChanged = vc != 0L && vc != storedVc
                if (isChanged) {
                    L.i(TAG, "app version changed, from $storedVc to $vc")
                    storeVersionCode(context, vc)
                }
                return isChanged
            } catch (e: PackageManager.NameNotFoundException) {
                L.e(TAG, e.message, e)
            }
            return false
        }
    }
}
