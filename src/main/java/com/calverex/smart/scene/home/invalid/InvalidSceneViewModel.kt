package com.calverex.smart.scene.home.invalid

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.RelationUtils
import unnamed.hasGeofenceCondition

/**
 * The invalid scenes dialog's data: the current home's scenes the cloud marks invalid (outOfWork
 * SCENE_STATE_INVALID: every device they name is gone), tap-to-run and automations apart (null until
 * the home's scenes are loaded), and their deletion. An invalid automation with a geofence condition
 * is not deleted here; such automations are told to the page.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class InvalidSceneViewModel @Inject constructor(
    private val sceneRepository: SceneRepository
) : ViewModel() {

    private val invalidScenes: StateFlow<List<NormalScene>?> =
        RelationUtils.relationIdFlow()
            .flatMapLatest { sceneRepository.normalList(it) }
            .map { scenes -> scenes.filter { it.outOfWork == SceneStatusType.SCENE_STATE_INVALID.type } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val manual: StateFlow<List<NormalScene>?> = ofType(SceneType.SCENE_TYPE_MANUAL)
    private val automation: StateFlow<List<NormalScene>?> = ofType(SceneType.SCENE_TYPE_AUTOMATION)
    private val undeletable = MutableSharedFlow<List<NormalScene>>(extraBufferCapacity = 1)
    private val deleteResults = MutableSharedFlow<Result<Boolean>>(extraBufferCapacity = 1)

    init {
        viewModelScope.launch { sceneRepository.refreshNormalList(RelationUtils.homeId()) }
    }

    private fun ofType(type: SceneType): StateFlow<List<NormalScene>?> =
        invalidScenes.map { list -> list?.filter { it.sceneType() == type } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun manualScenes(): StateFlow<List<NormalScene>?> = manual

    fun automationScenes(): StateFlow<List<NormalScene>?> = automation

    /** The invalid automations a delete left (their geofence conditions keep them). */
    fun undeletableScenes(): Flow<List<NormalScene>> = undeletable

    fun deleteResult(): Flow<Result<Boolean>> = deleteResults

    /** Deletes the shown kind's invalid scenes in the cloud (the lists follow the home's scenes). */
    fun deleteInvalidScenes(isManualScene: Boolean, context: Context) {
        val scenes = (if (isManualScene) manual.value else automation.value).orEmpty()
        val (kept, deleted) = scenes.partition { !isManualScene && hasGeofenceCondition(it.conditions) }
        viewModelScope.launch {
            deleteResults.emit(Result.Loading)
            val result = try {
                deleted.forEach { sceneRepository.deleteScene(RelationUtils.homeId(), it.id) }
                Result.Success(true)
            } catch (e: Exception) {
                Result.Error(e)
            }
            if (kept.isNotEmpty()) undeletable.emit(kept)
            deleteResults.emit(result)
        }
    }

    // The deprecated SceneInvalidDialogActivity's names for the same members.
    val dataInvalidManualFlow: StateFlow<List<NormalScene>?> get() = manual
    val dataInvalidAutomationFlow: StateFlow<List<NormalScene>?> get() = automation
    val notDeleteGeoAutomationSceneListFlow: Flow<List<NormalScene>> get() = undeletable
    val deleteDoCommand: Flow<Result<Boolean>> get() = deleteResults
    fun doDelete(isManual: Boolean, context: Context) = deleteInvalidScenes(isManual, context)
}
