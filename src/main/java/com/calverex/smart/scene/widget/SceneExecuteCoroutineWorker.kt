/*
 * Runs one scene from the scene widget as background work and reflects its progress in the
 * widget's list. The scene id comes from the input data, and the scene is looked up in
 * WidgetDataManager's in-memory list. If the scene is not there, the worker runs the home check
 * for the current relation id. It then reloads the list from the first emission of the load use
 * case, stores it back into WidgetDataManager, and searches again. executeScene changes the shared
 * list item's status text and asks the widget to refresh each time: while executing, on the
 * result, and back to the title 500 ms later.
 */
package com.calverex.smart.scene.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.model.result.successOr
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import unnamed.ExecuteResult
import unnamed.NotificationFactory
import unnamed.RelationUtils

internal class SceneExecuteCoroutineWorker(
    private val context: Context,
    params: WorkerParameters
) :
    CoroutineWorker(context, params) {

    /**
     * If the input has no value under KEY_SCENE_ID_INPUT, the id is an empty string rather than
     * null.
     */
    private val sceneId: String = params.inputData.getString(KEY_SCENE_ID_INPUT).orEmpty()

    /**
     * The use cases come from the singleton Hilt component through this entry point, resolved once
     * when the worker is constructed.
     */
    private val entryPoint = EntryPointAccessors.fromApplication(context, SceneExecuteWorkerEntryPoint::class.java)

    override suspend fun doWork(): ListenableWorker.Result {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            try {
                // Below Android 12 the worker is run as foreground work.
                setForeground(getForegroundInfo())
            } catch (e: IllegalStateException) {
                // Suppressing this
                L.e("SceneAppWidget-SceneExecuteCoroutineWorker", e.message, e)
            }
        }
        // The list loads and the scene execution below all run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val appContext = applicationContext
            val sceneList = WidgetDataManager.getSceneList()
            // find takes the first scene whose id matches, so duplicate ids resolve to the
            // earliest entry.
            val executeScene = sceneList.find { it.id == sceneId }
            StringBuilder().append("found executeScene? ").append(executeScene != null)
                .append(", ").append(executeScene)
            if (executeScene != null) {
                val result = executeScene(appContext, executeScene, sceneId)
                if (result == ExecuteResult.EXECUTE_PUSH_COMPLETE) {
                    ListenableWorker.Result.success()
                } else {
                    ListenableWorker.Result.failure()
                }
            } else {
                L.i(
                    "SceneAppWidget-SceneExecuteCoroutineWorker",
                    "sceneId: " + sceneId + " not in memory."
                )
                // The relation id scopes both the home check and the list reload below.
                val currentRelationId = RelationUtils.currentRelationId()
                StringBuilder().append("loadNormalManualListUseCase with current relationId: ")
                    .append(currentRelationId)

                // Check the home of the current relation before reloading the scene list.
                val checkHomeBeanUseCase = entryPoint.sceneRepository
                    .execute(currentRelationId)
                StringBuilder().append("checkHomeBeanUseCase: ").append(checkHomeBeanUseCase.successOr(null))
                    .append(" executed when executeManual.")

                // first() suspends until the load flow emits once and ignores any later emissions.
                val recoverResult = entryPoint.relationFlowSource.load(currentRelationId).first()
                L.i(
                    "SceneAppWidget-SceneExecuteCoroutineWorker",
                    "recover manualList from usecase, scene list: ${recoverResult.getData()}"
                )
                // A failed load replaces the cached list with an empty list, so the second search
                // finds nothing and the result becomes EXECUTE_EXCEPTION.
                WidgetDataManager.setSceneList(recoverResult.successOr(emptyList()))
                val findAgain = WidgetDataManager.getSceneList()
                    .find { scene ->
                        scene.also {
                            StringBuilder().append("sceneId: ")
                                .append(sceneId)
                                .append(" finding...")
                        }.id == sceneId
                    }

                val result = if (findAgain == null) {
                    ExecuteResult.EXECUTE_EXCEPTION
                } else {
                    L.i(
                        "SceneAppWidget-SceneExecuteCoroutineWorker",
                        "refound executeScene: $findAgain"
                    )
                    executeScene(appContext, findAgain, sceneId)
                }
                // Only EXECUTE_PUSH_COMPLETE maps to Result.success(); every other outcome, including a
                // missing scene, maps to Result.failure().
                if (result == ExecuteResult.EXECUTE_PUSH_COMPLETE) {
                    ListenableWorker.Result.success()
                } else {
                    ListenableWorker.Result.failure()
                }
            }
        }
    }

    /**
     * The same notification id is used on every SDK level, but the data-sync service type is only
     * declared on Android 12 and above.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ForegroundInfo(
                110012,
                NotificationFactory.createNotification(context),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        }
        return ForegroundInfo(
            110012,
            NotificationFactory.createNotification(context)
        )
    }

    /**
     * Returns the executor's ExecuteResult, or EXECUTE_EXCEPTION if execution fails. The widget
     * status is set to executing, then to executed or failed, then restored to the title, with a
     * list refresh after each change.
     */
    private suspend fun executeScene(context: Context, scene: NormalScene, sceneId: String): ExecuteResult {
        // Without an AppWidgetManager the scene is not executed at all.
        val appWidgetManager =
            AppWidgetManager.getInstance(context) ?: return ExecuteResult.EXECUTE_EXCEPTION
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context,
                SceneAppWidget::class.java
            )
        )
        // The status lives on the widget's separate data list. If no item matches, the status
        // writes are skipped but refreshes are still sent.
        val uiModel = WidgetDataManager.getSceneDataList().find { it.id == sceneId }
        uiModel?.executeStatus =
            context.getString(com.calverex.smart.scene.business.R.string.widget_scene_executing)
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.scene_list)

        val execute = entryPoint.sceneExecutor.execute(scene)
        // The short pause comes before the result status, so "executing" stays on screen briefly
        // even for instant results.
        delay(100)
        val executeResult = execute.getData()

        // A failed execution gives no EXECUTE_PUSH_COMPLETE data, so it takes the fail branch.
        if (executeResult == ExecuteResult.EXECUTE_PUSH_COMPLETE) {
            uiModel?.executeStatus =
                context.getString(com.calverex.smart.scene.business.R.string.widget_scene_executed)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.scene_list)
        } else {
            L.e("SceneAppWidget-SceneExecuteCoroutineWorker", "executeResult: ${execute.getData()}")
            uiModel?.executeStatus =
                context.getString(com.calverex.smart.scene.business.R.string.widget_scene_execute_fail)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.scene_list)
        }

        // The result text stays for 500 ms, then reverts to the title, or to an empty string when
        // the title is null.
        delay(500)
        uiModel?.let { it.executeStatus = it.title ?: "" }
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.scene_list)
        return execute.successOr(ExecuteResult.EXECUTE_EXCEPTION)
    }

    companion object {
        /**
         * Whoever enqueues this worker must put the scene id under this key.
         */
        const val KEY_SCENE_ID_INPUT = "sceneId"
    }
}
