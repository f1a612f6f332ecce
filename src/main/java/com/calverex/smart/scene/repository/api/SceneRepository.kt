package com.calverex.smart.scene.repository.api

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow

/**
 * The scenes and automations of a home, as the cloud keeps them (written from the scene use cases
 * that call it; only those members).
 */
interface SceneRepository {
    /** The home's scenes and automations, in the home's order: one answer from the cloud. */
    fun fetchNormalListFlow(relationId: Long): Flow<Result<List<NormalScene>>>

    /** The home's scenes and automations, in the home's order. */
    suspend fun fetchNormalList(homeId: Long): Result<List<NormalScene>>

    /** Runs a tap-to-run scene's actions on its devices; true once the cloud took it. */
    suspend fun executeScene(scene: NormalScene): Result<Boolean>

    /** Asks the cloud for the home's scenes and automations again and keeps them as [normalList] gives them. */
    suspend fun refreshNormalList(relationId: Long): Result<List<NormalScene>>

    /** The home's scenes and automations as last fetched ([refreshNormalList]), and each later fetch. */
    fun normalList(relationId: Long): Flow<List<NormalScene>>

    /** The home's scenes of this type (SceneType's number) as last fetched, and each later fetch. */
    fun normalListByType(relationId: Long, sceneType: Int): Flow<List<NormalScene>>

    /** Fetches a page of the home's scenes of the type into the lists [normalListByType] gives. */
    suspend fun refreshNormalListByType(relationId: Long, sceneType: Int, page: Int, pageSize: Int)

    /** Turns an automation on or off; true once the cloud took it. */
    suspend fun switchAutomation(sceneId: String, enable: Boolean): Result<Boolean>

    /** Keeps the home's scenes in this order (the cloud's order, then the kept lists'); throws when the cloud refuses. */
    suspend fun sortScenes(relationId: Long, sceneIds: List<String>): Boolean

    /** Deletes a scene from the cloud and from the kept lists; throws when the cloud refuses. */
    suspend fun deleteScene(relationId: Long, sceneId: String): Boolean

    /** Adds the scenes to each of the rooms; throws when the cloud refuses. */
    suspend fun addScenesToRooms(relationId: Long, sceneIds: List<String>, roomIds: List<String>): Boolean

    /** One scene as the cloud keeps it, null when the cloud has none by that id. */
    /** Saves the scene in the home (a scene without id is created); the cloud's scene back. */
    suspend fun saveScene(relationId: Long, scene: NormalScene): NormalScene

    suspend fun getSceneDetail(sceneId: String, sceneSource: Long, detailOption: Boolean): NormalScene?

    /** One scene of a home (the detail page's form, [getSceneDetail] by id). */
    suspend fun getSceneDetail(homeId: Long, sceneId: String): NormalScene? = getSceneDetail(sceneId, homeId, false)

    /** Sets or cancels a tap-to-run scene's delayed run; true once the cloud took it (its refusal is thrown). */
    suspend fun operateDelayExecution(params: unnamed.OperateDelayExecutionParams): Boolean

    /** Each scene type's switch as kept on the phone (SceneSwitchUseCase changes one and saves them all). */
    fun getSwitchStatus(): MutableMap<com.calverex.smart.scene.model.constant.SceneType, Boolean>

    fun saveSwitchStatus(status: Map<com.calverex.smart.scene.model.constant.SceneType, Boolean>)

    /** The condition kinds (entity types) a new scene of the home may start from, once [loadConditionTypes] has run. */
    val conditionTypes: kotlinx.coroutines.flow.StateFlow<List<Int>?>

    /** Loads the condition kinds for the home (spaceEnabled: a home with spaces) into [conditionTypes]. */
    suspend fun loadConditionTypes(relationId: Long, spaceEnabled: Boolean): List<Int>

    /** The space's scene and automation counts and limits; null when the cloud gives none. */
    suspend fun getCountLimit(spaceId: Long): com.calverex.smart.scene.model.SceneCountLimit?
}
