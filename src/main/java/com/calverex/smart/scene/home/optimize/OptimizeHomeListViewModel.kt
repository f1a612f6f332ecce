package com.calverex.smart.scene.home.optimize

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.ExecuteResult
import unnamed.ExecuteSceneUseCase
import unnamed.RelationUtils
import unnamed.SwitchDbAutomationUseCase

/**
 * The scene home's list pages (tap-to-run and automation): the current home's scenes of a type, as
 * the scene home last fetched them; running a tap-to-run scene; turning an automation on or off.
 */
@HiltViewModel
class OptimizeHomeListViewModel @Inject constructor(
    private val sceneRepository: SceneRepository,
    private val executeSceneUseCase: ExecuteSceneUseCase,
    private val switchDbAutomationUseCase: SwitchDbAutomationUseCase
) : ViewModel() {

    @OptIn(ExperimentalCoroutinesApi::class)
    fun scenes(type: SceneType): Flow<List<NormalScene>> =
        RelationUtils.relationIdFlow()
            .flatMapLatest { relationId -> sceneRepository.normalList(relationId) }
            .map { scenes -> scenes.filter { it.sceneType() == type } }

    /** Runs a tap-to-run scene; done is told whether the cloud took it. */
    fun execute(scene: NormalScene, done: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = executeSceneUseCase.execute(scene)
            done(result is Result.Success && result.data == ExecuteResult.EXECUTE_PUSH_COMPLETE)
        }
    }

    /** Turns an automation on or off; done is told whether the cloud took it. */
    fun switchAutomation(scene: NormalScene, enable: Boolean, done: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = switchDbAutomationUseCase(scene.id to enable)
            done(result is Result.Success && result.data)
        }
    }
}
