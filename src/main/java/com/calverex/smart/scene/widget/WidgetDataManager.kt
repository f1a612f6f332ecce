package com.calverex.smart.scene.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.successOr
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.RelationUtils
import unnamed.ServiceLocator

/** One row of the scene widget: a tap-to-run scene and the status text the row shows. */
class WidgetSceneItem(val id: String, val title: String?) {
    /** The row's text: the title, or what the last tap is doing. */
    @Volatile
    var executeStatus: String = title ?: ""
}

/**
 * The scene widget's data: the current home's tap-to-run scenes, loaded while a user is logged in
 * (initialize) and dropped on logout (release); the widget's rows follow it.
 */
object WidgetDataManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var loading: Job? = null

    @Volatile
    private var initialized = false

    @Volatile
    private var scenes: List<NormalScene> = emptyList()

    @Volatile
    private var items: List<WidgetSceneItem> = emptyList()

    fun isInitialized(): Boolean = initialized

    /** Loads the current home's tap-to-run scenes and shows them on the widgets. */
    @Synchronized
    fun initialize() {
        initialized = true
        val app = ServiceLocator.getApplication()
        val source = EntryPointAccessors.fromApplication(app, SceneExecuteWorkerEntryPoint::class.java).relationFlowSource
        loading?.cancel()
        loading = scope.launch {
            source.load(RelationUtils.currentRelationId()).collect { setSceneList(it.successOr(emptyList())) }
        }
    }

    @Synchronized
    fun release() {
        initialized = false
        loading?.cancel()
        loading = null
        setSceneList(emptyList())
    }

    fun getSceneList(): List<NormalScene> = scenes

    fun getSceneDataList(): List<WidgetSceneItem> = items

    /** Keeps these scenes as the widget's rows and redraws the widgets' lists. */
    fun setSceneList(list: List<NormalScene>) {
        scenes = list
        items = list.map { WidgetSceneItem(it.id, it.name) }
        val app = ServiceLocator.getApplication() ?: return
        val manager = AppWidgetManager.getInstance(app) ?: return
        val ids = manager.getAppWidgetIds(ComponentName(app, SceneAppWidget::class.java))
        if (ids.isNotEmpty()) manager.notifyAppWidgetViewDataChanged(ids, R.id.scene_list)
    }
}
