/*
 * Builds the list of scene types a user can pick for one room and exposes that room's light
 * entities alongside it. The sceneTypes pipeline starts from a single Unit and turns it into the
 * room's entity list through the first combineFlow. The second combineFlow stores that list in
 * mutableEntities and derives the type items from it. Because entities is filled only as a side
 * effect of this pipeline, it stays empty until something collects sceneTypes.
 */
package com.calverex.smart.light.scene.plug.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.light.android.scene.bean.ThingLightEntityBean
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.light.scene.api.repository.LightSceneRepository
import com.calverex.smart.light.scene.api.repository.LightSceneRhythmRepository
import com.calverex.smart.light.scene.api.repository.LightSceneVasRepository
import com.calverex.smart.light.scene.api.result.Result
import com.calverex.smart.light.scene.api.result.asResult
import com.calverex.smart.light.scene.plug.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import unnamed.FeatureSwitch
import unnamed.LightSceneTypeItem
import unnamed.SceneCapability

@HiltViewModel
class LightSceneStepSceneTypeViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    rhythmRepository: LightSceneRhythmRepository,
    bindDistributedRepository: LightSceneRepository,
    vasRepository: LightSceneVasRepository,
) : ViewModel() {

    /**
     * Room passed to every repository query below; a missing "roomId" argument falls back to 0,
     * which is passed on unchanged.
     */
    val roomId: Long = savedStateHandle.get<Long>("roomId") ?: 0L

    /**
     * Written only from inside the sceneTypes pipeline, so it holds the entity list from the
     * latest collection of that flow.
     */
    private val mutableEntities = MutableStateFlow<List<ThingLightEntityBean>>(emptyList())

    val entities: StateFlow<List<ThingLightEntityBean>> = mutableEntities.asStateFlow()

    /**
     * Starts as Result.Loading. With WhileSubscribed and no timeout, upstream stops when the last
     * collector leaves and restarts on the next one, so flowOf(Unit) emits again and entities, VAS
     * info and creatable types are all fetched anew.
     */
    val sceneTypes: StateFlow<Result<List<LightSceneTypeItem>>> = asResult(
        combineFlow(
            combineFlow(flowOf(Unit), rhythmRepository),
            vasRepository, application, bindDistributedRepository
        )
    ).stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), Result.Loading
    )

    /**
     * Acts as a map where each Unit from flow becomes one entity-list lookup for roomId; with
     * flowOf(Unit) upstream, that is one lookup per collection.
     */
    private fun combineFlow(
        flow: Flow<Unit>,
        rhythmRepository: LightSceneRhythmRepository,
    ) = object : Flow<List<ThingLightEntityBean>> {
        override suspend fun collect(collector: FlowCollector<List<ThingLightEntityBean>>) {
            flow.collect(object : FlowCollector<Unit> {
                override suspend fun emit(value: Unit) {
                    val entities = rhythmRepository.getEntityList(roomId)
                    collector.emit(entities)
                }
            })
        }
    }

    /**
     * Turns each entity list into an ordered type list: VAS first, then distributed types in
     * repository order, then rhythm, then preset.
     */
    private fun combineFlow(
        flow: Flow<List<ThingLightEntityBean>>,
        vasRepository: LightSceneVasRepository,
        application: Application,
        bindDistributedRepository: LightSceneRepository,
    ) = object : Flow<List<LightSceneTypeItem>> {
        override suspend fun collect(collector: FlowCollector<List<LightSceneTypeItem>>) {
            flow.collect(object : FlowCollector<List<ThingLightEntityBean>> {

                override suspend fun emit(value: List<ThingLightEntityBean>) {
                    // Set before the items are built, so entities already reflects this list while
                    // the type list is assembled.
                    mutableEntities.value = value
                    collector.emit(ArrayList<LightSceneTypeItem>().apply {

                        // VAS type 3 is always present; its enabled flag is a snapshot of the
                        // current VAS info, and the list is not rebuilt if that value changes
                        // later.
                        add(LightSceneTypeItem(
                            3,
                            application.getString(R.string.l0),
                            enabled = vasRepository.getVasInfo().value.isEnabled(),
                            isVas = true,
                        ))

                        // Distributed scene types are shown only when the feature switch and the capability check allow them
                        with(bindDistributedRepository.getSceneCreatable(roomId)) {
                            // A null sceneTypeList adds no distributed items, and types other than
                            // 6 and 7 are skipped; both switches default to off.
                            sceneTypeList?.forEach {
                                when (it.sceneType) {
                                    7 -> {
                                        if (FeatureSwitch.getBoolean("is_support_distributed_scene_zigbee",
                                                false
                                            ) && SceneCapability.isSupported(SceneCapability.current())
                                        ) {
                                            // Enabled state and error message come from the
                                            // repository entry, so a non-creatable type still
                                            // appears, disabled, with its message.
                                            add(LightSceneTypeItem(
                                                    it.sceneType,
                                                    application.getString(R.string.K),
                                                    it.isCreatable(),
                                                    errorMsg = it.errorMsg
                                                ))
                                        }
                                    }
                                    6 -> {
                                        if (FeatureSwitch.getBoolean("is_support_distributed_scene",
                                                false
                                            ) && SceneCapability.isSupported(SceneCapability.current())
                                        ) {
                                            add(LightSceneTypeItem(
                                                it.sceneType,
                                                application.getString(R.string.J),
                                                it.isCreatable(),
                                                errorMsg = it.errorMsg
                                            ))
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }

                        // Rhythm type 4 appears whenever its switch is on but is enabled only if
                        // the room has entities, so an empty list yields a visible, disabled item.
                        if (FeatureSwitch.getBoolean(
                                "is_support_rhythm_scene",
                                false)) {
                            add(LightSceneTypeItem(
                                4,
                                application.getString(R.string.B0),
                                value.isNotEmpty(),
                                errorMsg = null))
                        }

                        if (PreferencesUtil.getBoolean(
                                "light_preset_check",
                                false) && SceneCapability.isSupported(SceneCapability.current())) {
                            // Preset type 999 depends on a stored preference rather than a feature
                            // switch and uses the item's default values for its other fields.
                            add(LightSceneTypeItem(999,
                                    application.getString(R.string.L)))
                        }
                    })
                }
            })
        }
    }
}
