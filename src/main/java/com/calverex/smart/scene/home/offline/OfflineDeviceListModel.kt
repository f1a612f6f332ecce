/*
 * Loads one scene of the current home, looks up the device behind each of its actions through the
 * home SDK, and keeps those that are offline with no duplicates. It then gives that scene and the
 * device ids to OfflineSceneRepository and publishes the devices in a state flow.
 */
package com.calverex.smart.scene.home.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.sdk.bean.DeviceBean
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.LoadSimpleSceneUseCase
import unnamed.OfflineSceneRepository
import unnamed.RelationUtils

/** The offline devices of a scene (the devices its actions act on that are offline). */
@HiltViewModel
class OfflineDeviceListModel @Inject constructor(
    private val loadSimpleSceneUseCase: LoadSimpleSceneUseCase
) : ViewModel() {
    /**
     * Starts empty, and each finished load replaces the whole list.
     */
    private val offlineDevices = MutableStateFlow<List<DeviceBean>>(emptyList())

    fun offlineDeviceFlow(): Flow<List<DeviceBean>> = offlineDevices

    fun loadOfflineDevices(sceneId: String) {
        viewModelScope.launch {
            // If the result has no data, the load ends here and the previous list stays.
            val scene = loadSimpleSceneUseCase.execute(RelationUtils.currentRelationId() to sceneId).data ?: return@launch
            // Actions with no entityId or no device bean are dropped; for actions on devices A, A,
            // B with only A offline, the list is [A].
            val devices = scene.actions.orEmpty().mapNotNull { action ->
                action.entityId?.let { ThingHomeSdk.getDataInstance().getDeviceBean(it) }
            }.filter { !it.isOnline }.distinctBy { it.devId }
            // Runs before the flow is set, so the repository already holds the scene when
            // collectors get the list.
            OfflineSceneRepository.keep(scene, devices.map { it.devId })
            offlineDevices.value = devices
        }
    }
}
