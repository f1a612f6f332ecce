package com.calverex.smart.light.scene.plug.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.calverex.smart.light.scene.api.bean.LightSceneVasUIBean
import com.calverex.smart.light.scene.core.data.LightSceneVasManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The light scene creation page's state, shared by its steps (activity scoped): the messages, loading state, network
 * errors and value-added service state the page shows, and the saved scene's id that ends the page. Edit mode is an
 * existing scene's id in the page's extras ("sceneId").
 */
@HiltViewModel
class LightSceneCreateVM @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private fun <T> events() = MutableSharedFlow<T>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val message = events<String?>()
    private val loading = events<Boolean>()
    private val netError = events<String?>()
    private val vasUi = MutableSharedFlow<LightSceneVasUIBean?>(replay = 1)
    private val tip = events<Boolean>()
    private val editSuccess = events<String?>()
    private val confirmDialog = events<Triple<Long, String, Boolean>>()
    private val saveSuccess = events<String?>()

    init {
        loadVasInfo()
    }

    /** The light scenes' value-added service state for the trial layout; a refused query shows nothing. */
    private fun loadVasInfo() {
        LightSceneVasManager.getInstance().fetchVasInfo(object : LightSceneVasManager.SceneVasRequestListener {
            override fun onLoaded(result: LightSceneVasUIBean) {
                vasUi.tryEmit(result)
            }

            override fun onError(errorCode: String, errorMsg: String) {}
        })
    }

    fun messageFlow(): Flow<String?> = message
    fun loadingFlow(): Flow<Boolean> = loading
    fun netErrorFlow(): Flow<String?> = netError
    fun vasUiFlow(): Flow<LightSceneVasUIBean?> = vasUi
    fun tipFlow(): Flow<Boolean> = tip
    fun editSuccessFlow(): Flow<String?> = editSuccess
    fun confirmDialogFlow(): Flow<Triple<Long, String, Boolean>> = confirmDialog
    fun saveSuccessFlow(): Flow<String?> = saveSuccess

    fun isEditMode(): Boolean = savedStateHandle.get<Any>("sceneId") != null

    /** The creation's steps: area, scene type, content and save. */
    fun needsExtraStep(): Boolean = !isEditMode()

    /** The trial is taken: the service leaves its experience mode, and its state is asked again. */
    fun startTrial() {
        LightSceneVasManager.getInstance().markInitialized()
        loadVasInfo()
    }

    fun listLoader(): SceneListLoader = SceneListLoader

    /**
     * The loader of a light's (or its library scene's) lists by category. No line names the cloud call behind it, so
     * it answers none.
     */
    object SceneListLoader {
        fun fetchSceneList(bizId: String, bizType: Int, bizSubType: String): List<Any> = emptyList()
    }

    /** A step's load failed: the page offers only to leave. */
    fun showError(msg: String?) {
        netError.tryEmit(msg)
    }

    fun showErrorMessage(msg: String?) {
        message.tryEmit(msg)
    }

    /** A scene was created or edited: the page tells the app and ends. */
    fun onSceneSaved(sceneId: String?) {
        editSuccess.tryEmit(sceneId)
    }

    /** The user confirmed the scene the confirm dialog named: it counts as saved. */
    fun confirm(sceneId: Long, sceneName: String) {
        onSceneSaved(sceneId.toString())
    }
}
