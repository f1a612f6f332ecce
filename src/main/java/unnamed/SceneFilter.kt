/*
 * Narrows a scene list using the room, category or device selections passed in, and returns the
 * input list itself when no selection is active. Each function picks one filter branch according
 * to which selection sets are non-empty. It then keeps scenes whose id lists share at least one id
 * with the selection. A scene whose id list is null never matches that selection.
 */
package unnamed

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene

object SceneFilter {
    fun filterScenes(
        data: List<NormalScene>,
        selectionArgsRoomIds: List<String>,
        selectionArgsCategories: List<String>,
        selectionArgsNoRoom: Boolean
    ): List<NormalScene> {
        // Turns the null produced by a safe call on a missing id list into a non-match.
        fun Boolean?.getOrFalse() = this ?: false

        fun List<String>?.isNullOrEmpty2() = this == null || this.isEmpty()
        fun String.isRoomIdIn(): Boolean {
            return selectionArgsRoomIds.contains(this)
        }

        fun String.isCategoryIn(): Boolean {
            return selectionArgsCategories.contains(this)
        }

        fun 状能列表场景所属房间ID是否被筛选过滤(scene: NormalScene) =
            scene.roomIds?.any { it.isRoomIdIn() }.getOrFalse()

        fun 状能列表场景所属类型CategorieS是否被筛选过滤(scene: NormalScene) =
            scene.categorys?.any { it.isCategoryIn() }.getOrFalse()

        // Example: with rooms {"r1"}, categories {"c1"} and noRoom true, a scene with null roomIds
        // and category "c1" passes, while a scene in "r2" with "c1" fails.
        val filterList = when {
            selectionArgsRoomIds.isNotEmpty() && selectionArgsCategories.isNotEmpty() -> {
                data.filter {
                    (状能列表场景所属房间ID是否被筛选过滤(it) || (selectionArgsNoRoom && it.roomIds.isNullOrEmpty2()))
                            && 状能列表场景所属类型CategorieS是否被筛选过滤(it)
                }
            }

            selectionArgsRoomIds.isNotEmpty() -> {
                data.filter {
                    状能列表场景所属房间ID是否被筛选过滤(it) || (selectionArgsNoRoom && it.roomIds.isNullOrEmpty2())
                }
            }

            // With only categories selected, noRoom narrows the matches to scenes without rooms
            // instead of adding room-less scenes.
            selectionArgsCategories.isNotEmpty() -> {
                data.filter {
                    状能列表场景所属类型CategorieS是否被筛选过滤(it) && (!selectionArgsNoRoom || it.roomIds.isNullOrEmpty2())
                }
            }

            // When noRoom is the only selection, only scenes whose roomIds is null or empty are
            // kept.
            selectionArgsNoRoom -> {
                data.filter { it.roomIds.isNullOrEmpty2() }
            }

            else -> data
        }
        L.i("Scene", "executeSelect filterList.size: ${filterList.size}")
        return filterList
    }

    fun filterScenesV2(
        data: List<NormalScene>,
        selectionArgsRoomIds: Set<String>,
        selectionArgsDeviceIds: Set<String>
    ): List<NormalScene> {
        fun Boolean?.getOrFalse() = this ?: false

        fun 状能列表场景所属房间ID是否被筛选过滤(scene: NormalScene) =
            scene.roomIds?.any { selectionArgsRoomIds.contains(it) }.getOrFalse()

        fun 状能列表场景设备对象是否被筛选过滤(scene: NormalScene) =
            scene.deviceIds?.any { selectionArgsDeviceIds.contains(it) }.getOrFalse()

        // Unlike filterScenes, room and device selections are joined with AND, and there is no
        // no-room option.
        val filterList = when {
            /** 设备+房间筛选 */
            selectionArgsRoomIds.isNotEmpty() && selectionArgsDeviceIds.isNotEmpty() -> {
                data.filter {
                    状能列表场景所属房间ID是否被筛选过滤(it) && 状能列表场景设备对象是否被筛选过滤(it)
                }
            }

            /** 房间筛选 */
            selectionArgsRoomIds.isNotEmpty() -> {
                data.filter {
                    状能列表场景所属房间ID是否被筛选过滤(it)
                }
            }

            /** 设备筛选 */
            selectionArgsDeviceIds.isNotEmpty() -> {
                data.filter {
                    状能列表场景设备对象是否被筛选过滤(it)
                }
            }
            else -> data
        }
        L.i("Scene", "executeSelectV2 filterList.size: ${filterList.size}")
        return filterList
    }
}
