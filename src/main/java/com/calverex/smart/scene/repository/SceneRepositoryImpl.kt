package com.calverex.smart.scene.repository

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import unnamed.OperateDelayExecutionParams
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * [SceneRepository] on the cloud's linkage rule APIs (thing.m.linkage.rule.*), asked and answered
 * on the caller's thread (the use cases run it on their IO dispatcher).
 */
@Singleton
class SceneRepositoryImpl @Inject constructor() : SceneRepository {
    private val business = Business()

    override fun fetchNormalListFlow(relationId: Long): Flow<Result<List<NormalScene>>> = flow { emit(fetchNormalList(relationId)) }

    override suspend fun fetchNormalList(homeId: Long): Result<List<NormalScene>> {
        val params = ApiParams(API_LIST, "1.0").apply { putPostData("homeId", homeId) }
        val response = business.syncRequest(params)
        if (!response.isSuccess) return Result.Error(IllegalStateException("${response.errorCode}: ${response.errorMsg}"))
        val rules = JSON.parseArray(response.result ?: "[]")
        return Result.Success((0 until rules.size).map { toScene(rules.getJSONObject(it)) })
    }

    override suspend fun executeScene(scene: NormalScene): Result<Boolean> {
        val params = ApiParams(API_TRIGGER, "1.0").apply { putPostData("ruleId", scene.id) }
        val response = business.syncRequest(params)
        if (!response.isSuccess) L.e(TAG, "run ${scene.id}: ${response.errorCode} ${response.errorMsg}")
        return if (response.isSuccess) Result.Success(true)
        else Result.Error(IllegalStateException("${response.errorCode}: ${response.errorMsg}"))
    }

    override suspend fun refreshNormalList(relationId: Long): Result<List<NormalScene>> {
        val result = fetchNormalList(relationId)
        if (result is Result.Success) lists.update { it + (relationId to result.data) }
        return result
    }

    override fun normalList(relationId: Long): Flow<List<NormalScene>> =
        lists.map { it[relationId] }.filterNotNull()

    /** The cloud's list API has no pages: the home's whole list comes at once, so any page refreshes it. */
    override suspend fun refreshNormalListByType(relationId: Long, sceneType: Int, page: Int, pageSize: Int) {
        refreshNormalList(relationId)
    }

    override fun normalListByType(relationId: Long, sceneType: Int): Flow<List<NormalScene>> =
        normalList(relationId).map { scenes -> scenes.filter { it.sceneType()?.type == sceneType } }

    override suspend fun switchAutomation(sceneId: String, enable: Boolean): Result<Boolean> {
        val response = business.syncRequest(ApiParams(if (enable) API_ENABLE else API_DISABLE, "1.0").apply { putPostData("ruleId", sceneId) })
        if (!response.isSuccess) return Result.Error(IllegalStateException("${response.errorCode}: ${response.errorMsg}"))
        // The kept lists show the automation's new state at once.
        lists.update { current ->
            current.mapValues { (_, scenes) ->
                scenes.map { scene -> if (scene.id == sceneId) scene.copyEnabled(enable) else scene }
            }
        }
        return Result.Success(true)
    }

    override suspend fun getSceneDetail(sceneId: String, sceneSource: Long, detailOption: Boolean): NormalScene? {
        val response = business.syncRequest(ApiParams(API_GET, "1.0").apply { putPostData("ruleId", sceneId) })
        if (!response.isSuccess) return null
        return toScene(JSON.parseObject(response.result ?: return null))
    }

    override suspend fun saveScene(relationId: Long, scene: NormalScene): NormalScene {
        val response = business.syncRequest(ApiParams(API_SAVE, "1.0").apply {
            putPostData("homeId", relationId)
            putPostData("rule", JSON.toJSON(scene))
        })
        if (!response.isSuccess) throw IllegalStateException("${response.errorCode}: ${response.errorMsg}")
        refreshNormalList(relationId)
        return toScene(JSON.parseObject(response.result))
    }

    override suspend fun sortScenes(relationId: Long, sceneIds: List<String>): Boolean {
        request(ApiParams(API_SORT, "1.0").apply {
            putPostData("homeId", relationId)
            putPostData("ruleIds", JSON.toJSONString(sceneIds))
        })
        refreshNormalList(relationId)
        return true
    }

    override suspend fun deleteScene(relationId: Long, sceneId: String): Boolean {
        request(ApiParams(API_REMOVE, "1.0").apply { putPostData("ruleId", sceneId) })
        refreshNormalList(relationId)
        return true
    }

    override suspend fun addScenesToRooms(relationId: Long, sceneIds: List<String>, roomIds: List<String>): Boolean {
        request(ApiParams(API_ROOMS_ADD, "1.0").apply {
            putPostData("homeId", relationId)
            putPostData("ruleIds", JSON.toJSONString(sceneIds))
            putPostData("roomIds", JSON.toJSONString(roomIds))
        })
        return true
    }

    /** No line of the tree names the cloud's delayed-run API, so a delayed run (set or cancel) is refused. */
    override suspend fun operateDelayExecution(params: OperateDelayExecutionParams): Boolean =
        throw IllegalStateException("no cloud API for a delayed run")

    override val conditionTypes = kotlinx.coroutines.flow.MutableStateFlow<List<Int>?>(null)

    /**
     * No line of the tree names a cloud API for the condition kinds, so they are the kinds this app has condition pages
     * for (the editor's "add condition" menu): a device's state (1, and 16386, a device picked first), the timer (6) and
     * the weather (3); the same for every home.
     */
    override suspend fun loadConditionTypes(relationId: Long, spaceEnabled: Boolean): List<Int> =
        listOf(1, 16386, 6, 3).also { conditionTypes.value = it }

    /** No line of the tree names the cloud's scene count limit API, so no limit is known (null: the callers' "no limit"). */
    override suspend fun getCountLimit(spaceId: Long): com.calverex.smart.scene.model.SceneCountLimit? = null

    /** Asks the cloud; its refusal is thrown with its code and message. */
    private fun request(params: ApiParams) {
        val response = business.syncRequest(params)
        if (!response.isSuccess) throw IllegalStateException("${response.errorCode}: ${response.errorMsg}")
    }

    private fun NormalScene.copyEnabled(enable: Boolean): NormalScene = NormalScene().also { copy ->
        copy.id = id
        copy.name = name
        copy.coverIcon = coverIcon
        copy.displayColor = displayColor
        copy.outOfWork = outOfWork
        copy.conditions = conditions
        copy.actions = actions
        copy.matchType = matchType
        copy.roomIds = roomIds
        copy.statusConditions = statusConditions
        copy.subMatchType = subMatchType
        copy.preConditions = preConditions
        copy.isStickyOnTop = isStickyOnTop
        copy.enabled = enable
    }

    private fun toScene(rule: JSONObject): NormalScene = NormalScene().apply {
        id = rule.getString("id")
        name = rule.getString("name")
        coverIcon = rule.getString("coverIcon")
        displayColor = rule.getString("displayColor")
        outOfWork = rule.getIntValue("outOfWork")
        enabled = rule.getBoolean("enabled") ?: true
        conditions = (rule.getJSONArray("conditions") ?: JSONArray()).toJavaList(SceneCondition::class.java)
        actions = (rule.getJSONArray("actions") ?: JSONArray()).toJavaList(SceneAction::class.java)
        matchType = rule.getInteger("matchType") ?: 1
        roomIds = (rule.getJSONArray("roomIds") ?: JSONArray()).toJavaList(String::class.java)
        statusConditions = (rule.getJSONArray("statusConditions") ?: JSONArray()).toJavaList(SceneCondition::class.java)
        subMatchType = rule.getInteger("subMatchType") ?: 1
        preConditions = rule.getJSONArray("preConditions") ?: JSONArray()
        isStickyOnTop = rule.getBooleanValue("isStickyOnTop")
    }

    /** Only the types whose switch was saved: no line tells a type's switch before it is first set. */
    override fun getSwitchStatus(): MutableMap<SceneType, Boolean> = SceneType.values()
        .mapNotNull { type -> PreferencesUtil.getString(KEY_SWITCH + type.type, null)?.let { type to it.toBoolean() } }.toMap(mutableMapOf())

    override fun saveSwitchStatus(status: Map<SceneType, Boolean>) =
        status.forEach { (type, on) -> PreferencesUtil.set(KEY_SWITCH + type.type, on.toString()) }

    companion object {
        private const val TAG = "SceneRepository"
        private const val KEY_SWITCH = "scene_type_switch_"
        const val API_LIST = "thing.m.linkage.rule.list"
        const val API_TRIGGER = "thing.m.linkage.rule.trigger"
        const val API_GET = "thing.m.linkage.rule.get"
        const val API_SAVE = "thing.m.linkage.rule.save"
        const val API_ENABLE = "thing.m.linkage.rule.enable"
        const val API_DISABLE = "thing.m.linkage.rule.disable"
        const val API_REMOVE = "thing.m.linkage.rule.remove"
        const val API_SORT = "thing.m.linkage.rule.sort"
        const val API_ROOMS_ADD = "thing.m.linkage.rule.room.batch.add"

        /** Each home's scenes as last fetched (kept here: the graph makes a new repository per ask). */
        private val lists = MutableStateFlow<Map<Long, List<NormalScene>>>(emptyMap())
    }
}
