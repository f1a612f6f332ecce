/*
 * Joins the room ids and the selected scene ids into comma-separated strings. It then calls
 * modifyRoomsBatchSceneUseCase with the id from RelationUtils.getHomeId() and lets
 * SuccessResultCollector handle each result.
 */
package com.calverex.smart.scene.home.sort

import unnamed.RelationUtils

class SceneIdsLoader(
    private val roomIdList: List<String>?,
    private val model: SceneSortViewModel
) {
    suspend fun load() {
        // Comma-separated room ids, empty when there are none
        val roomIds = if (roomIdList != null && roomIdList.isNotEmpty()) {
            val builder = StringBuilder()
            roomIdList.forEach { id ->
                builder.append(id)
                builder.append(",")
            }
            var result = builder.toString()
            // Each id is followed by a comma, so the trailing one is cut: rooms r1 and r2 give
            // r1,r2.
            if (result.endsWith(",")) {
                result = result.substring(0, result.length - 1)
            }
            result
        } else {
            ""
        }
        // Only the first element of each selected pair is used, and an empty selection yields an
        // empty string, as for rooms.
        val sceneIds = model.selectedSceneIds.map { it.first }.let { ids ->
            if (ids.isNotEmpty()) {
                val builder = StringBuilder()
                ids.forEach { id ->
                    builder.append(id)
                    builder.append(",")
                }
                var result = builder.toString()
                if (result.endsWith(",")) {
                    result = result.substring(0, result.length - 1)
                }
                result
            } else ""
        }
        model.modifyRoomsBatchSceneUseCase.execute(
            Triple(RelationUtils.getHomeId(), sceneIds, roomIds)
        ).collect(SuccessResultCollector(model))
    }
}
