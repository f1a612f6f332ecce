package com.calverex.smart.scene.action.linkage

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.repository.api.SceneRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.ChooseLinkageData
import unnamed.LoadEditSceneUseCase
import unnamed.RelationUtils
import unnamed.UpdateEditActionUseCase

/** The linkage choice: the current home's scenes of the kind's type but the one being edited, and the ticked ones. */
@HiltViewModel
class ChooseLinkageViewModel @Inject constructor(
    private val sceneRepository: SceneRepository,
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val updateEditActionUseCase: UpdateEditActionUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val kind = LinkageKind.of(savedStateHandle.get<String>(ChooseLinkageActivity.EXTRA_EXECUTOR))

    private val _items = MutableStateFlow<List<ChooseLinkageData>>(emptyList())
    val items: StateFlow<List<ChooseLinkageData>> = _items

    /** The scenes the edited scene already acts on this way: confirming does not add them again. */
    private var named = emptySet<String>()

    init {
        viewModelScope.launch {
            val editing = loadEditSceneUseCase(Unit).first().getData()
            named = editing?.actions.orEmpty().filter { it.actionExecutor == kind.executor }.mapNotNull { it.entityId }.toSet()
            val scenes = sceneRepository.fetchNormalList(RelationUtils.currentRelationId()).getData().orEmpty()
            _items.value = scenes.filter { it.sceneType() == kind.sceneType && it.id != editing?.id }.map {
                ChooseLinkageData(
                    id = it.id,
                    name = it.name,
                    sceneType = it.sceneType(),
                    iconUrl = it.coverIcon,
                    iconColor = it.displayColor?.takeIf { color -> color.isNotEmpty() } ?: DEFAULT_COLOR,
                    checked = it.id in named,
                    enabled = it.outOfWork == 0,
                    running = kind == LinkageKind.ENABLE,
                )
            }
        }
    }

    /** A scene ticked or unticked. */
    fun toggle(id: String) {
        _items.value = _items.value.map { if (it.id == id) it.copy(checked = !it.checked) else it }
    }

    /** The newly ticked scenes added as this kind's actions of the scene being edited. */
    fun save() {
        val added = _items.value.filter { it.checked && it.id !in named }.map {
            SceneAction().apply {
                actionExecutor = kind.executor
                entityId = it.id
                entityName = it.name
            }
        }
        if (added.isNotEmpty()) viewModelScope.launch { updateEditActionUseCase(Pair(added, null)) }
    }

    private companion object {
        /** A scene's icon colour when the cloud keeps none (grey, without '#', as the row reads it). */
        const val DEFAULT_COLOR = "8A8A8A"
    }
}
