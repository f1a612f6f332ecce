/*
 * Turns a single Boolean edit flag into a ready-to-render scene screen by filling the view model's
 * state flows, then signals a downstream collector. For a new scene it builds the area from group
 * and device ids stored in the SavedStateHandle. For an existing scene it loads the room's area
 * and the saved scene detail, keeping only light-device actions whose device is in that room. In
 * both modes it builds one list of group and device items in which devices that belong to an
 * included group are left out, sorts that list, and emits only after every flow has been set.
 */
package com.calverex.smart.light.scene.plug.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.calverex.light.android.scene.bean.ThingLightAreaBean
import com.calverex.light.android.scene.bean.ThingLightSceneActionBean
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DeviceCacheManager
import unnamed.SceneDeviceItem

/**
 * Acts as a FlowCollector of the edit flag whose emit call runs the whole load, so the upstream
 * flow decides when loading starts and `downstream` is told only once the view model state is
 * filled.
 */
class SceneDetailCollector<T>(
    private val downstream: FlowCollector<T>,
    private val viewModel: LightSceneStepNormalSceneViewModel,
    private val savedState: SavedStateHandle
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // true means an existing scene is loaded by areaId and sceneId, and false means a new
        // scene is assembled from saved-state ids.
        val isEdit = value

        // Scene types 6 and 7 only list the groups and devices already bound to the scene
        if (viewModel.sceneType == 6 || viewModel.sceneType == 7) {
            // Bound entities with entityBizType "5" go into selectedGroupIds and all others into
            // selectedDeviceIds. This runs before either item list is built, so the sceneType 6/7
            // filters further down see the bound ids.
            viewModel.sceneRepository.getSceneEntities(
                viewModel.roomId,
                viewModel.sceneType
            ).forEach { sceneDetailEntityItem ->
                if (sceneDetailEntityItem.entityBizType == "5") {
                    viewModel.selectedGroupIds.add(sceneDetailEntityItem.entityId)
                } else {
                    viewModel.selectedDeviceIds.add(sceneDetailEntityItem.entityId)
                }
            }
        }

        // Handle newly added scenes (non-edit mode)
        if (!isEdit) {
            val area = savedState.run {
                ThingLightAreaBean().apply {
                    roomId = viewModel.roomId
                    // If the "groupIdList" or "devIdList" key is absent the list stays null, and
                    // the `?.` loops below add no items for it.
                    groupList = get<LongArray>("groupIdList")?.map {
                        ThingHomeSdk.getDataInstance().getGroupBean(it)
                    } as ArrayList<GroupBean>?
                    deviceList = get<Array<String>>("devIdList")?.map {
                        ThingHomeSdk.getDataInstance().getDeviceBean(it)
                    } as ArrayList<DeviceBean>?
                }
            }

            // Both modes read the cached brightness for this room under the key "bright_value".
            viewModel.brightFlow.value =
                viewModel.vasRepository.getCacheValue(
                    viewModel.roomId,
                    "bright_value"
                )

            viewModel.areaFlow.value = area
            viewModel.itemsFlow.value = mutableListOf<SceneDeviceItem>().apply {
                val groupDeviceIds = mutableListOf<String>()

                // Groups are handled before devices so that groupDeviceIds already holds every
                // member id when the device loop checks it.
                if (viewModel.sceneType != 6 && viewModel.sceneType != 7) {
                    area.groupList?.forEach { groupBean ->
                        if (DeviceCacheManager.instance.isSelectable(groupBean)) {
                            add(
                                SceneDeviceItem().apply {
                                    displayOrder = groupBean.displayOrder
                                    group = groupBean
                                }
                            )
                            // Example: selectable group G holds devices A and B, and the area
                            // lists A, B and C, so the items are G and C. A group that fails
                            // isSelectable adds no member ids, so its devices still show on their
                            // own.
                            groupDeviceIds.addAll(groupBean.deviceBeans.map { it.devId })
                        }
                    }

                    area.deviceList?.forEach { deviceBean ->
                        val item = SceneDeviceItem().apply {
                            displayOrder = deviceBean.displayOrder
                            device = deviceBean
                        }
                        if (!groupDeviceIds.contains(deviceBean.getDevId())) {
                            add(item)
                        }
                    }
                } else {
                    // selectedGroupIds holds strings, so the numeric group id is turned into a
                    // string before the lookup.
                    area.groupList?.filter { viewModel.selectedGroupIds.contains("${it.id}") }
                        ?.forEach { groupBean ->
                            add(
                                SceneDeviceItem().apply {
                                    displayOrder = groupBean.displayOrder
                                    group = groupBean
                                }
                            )
                            groupDeviceIds.addAll(groupBean.deviceBeans.map { it.devId })
                        }

                    area.deviceList?.filter { viewModel.selectedDeviceIds.contains(it.devId) }
                        ?.forEach { deviceBean ->
                            val item = SceneDeviceItem().apply {
                                displayOrder = deviceBean.displayOrder
                                device = deviceBean
                            }
                            if (!groupDeviceIds.contains(deviceBean.getDevId())) {
                                add(item)
                            }
                        }
                }
            }.also { it.sortWith(FunctionComparator(StepOrderComparator)) }
        } else {
            // Handle edit mode - load existing scene
            val area =
                viewModel.roomRepository.observeAreaFlow(viewModel.areaId).firstOrNull { it.roomId == viewModel.roomId }
            // If no area matches roomId, `area` is null, so every lightDevice action is dropped
            // and the item list comes out empty.
            val scene = viewModel.detailRepository.getSceneDetail(viewModel.areaId, viewModel.sceneId)

            viewModel.detailFlow.value = scene
            viewModel.areaFlow.value = area
            viewModel.iconFlow.value = scene.icon to scene.clickIcon
            viewModel.nameFlow.value = scene.name
            //过滤不在当前房间的设备动作
            viewModel.actionsFlow.value = mutableListOf<ThingLightSceneActionBean>().also {
                // The kept actions are the ones added to `it`. A lightDevice action is kept only
                // if its entityId equals a devId in the area's device list, and actions with any
                // other executor are always kept.
                scene.actions?.filter { action ->
                    if (action.actionExecutor == "lightDevice") {
                        area?.deviceList?.firstOrNull { device -> device.devId == action.entityId }
                            ?.also { _ ->
                                it.add(action)
                            } ?: run {
                            L.w("filterActions", "device is not current room, clear this actions:${action.entityId}")
                            return@filter false
                        }
                    } else {
                        it.add(action)
                    }
                    return@filter true
                }
            }
            // A scene with null conditions shows an empty list rather than null.
            viewModel.conditionsFlow.value = scene.conditions ?: emptyList()
            viewModel.matchTypeFlow.value = scene.matchType
            viewModel.backgroundFlow.value = scene.background
            viewModel.displayColorFlow.value = scene.displayColor

            viewModel.brightFlow.value =
                viewModel.vasRepository.getCacheValue(
                    viewModel.roomId,
                    "bright_value"
                )

            viewModel.itemsFlow.value = mutableListOf<SceneDeviceItem>().apply {
                val groupDeviceIds = mutableListOf<String>()

                if (viewModel.sceneType != 6 && viewModel.sceneType != 7) {
                    area?.groupList?.forEach { device ->
                        if (DeviceCacheManager.instance.isSelectable(device)) {
                            add(
                                viewModel.createSceneItem(scene, device.id.toString()).apply {
                                    displayOrder = device.displayOrder
                                    this.group = device
                                }
                            )
                            groupDeviceIds.addAll(device.deviceBeans.map { it.devId })
                        }
                    }

                    area?.deviceList?.forEach { device ->
                        val item = viewModel.createSceneItem(scene, device.getDevId()).apply {
                            displayOrder = device.displayOrder
                            this.device = device
                        }
                        if (!groupDeviceIds.contains(device.getDevId())) {
                            add(item)
                        }
                    }
                } else {
                    // Same selected-id filtering and group-member exclusion as the new-scene
                    // branch, applied to the loaded area.
                    area?.groupList?.filter { viewModel.selectedGroupIds.contains("${it.id}") }
                        ?.forEach { device ->
                            add(
                                viewModel.createSceneItem(scene, device.id.toString()).apply {
                                    displayOrder = device.displayOrder
                                    this.group = device
                                }
                            )
                            groupDeviceIds.addAll(device.deviceBeans.map { it.devId })
                        }

                    area?.deviceList?.filter { viewModel.selectedDeviceIds.contains(it.devId) }
                        ?.forEach { device ->
                            val item = viewModel.createSceneItem(scene, device.getDevId()).apply {
                                displayOrder = device.displayOrder
                                this.device = device
                            }
                            if (!groupDeviceIds.contains(device.getDevId())) {
                                add(item)
                            }
                        }
                }
            }.also { it.sortWith(FunctionComparator(SceneOrderComparator)) }
        }

        // Emitted last, so downstream collectors run only after the detail, area, actions and item
        // flows hold their new values. The value sent is Unit cast to T.
        downstream.emit(Unit as T)
    }

}
