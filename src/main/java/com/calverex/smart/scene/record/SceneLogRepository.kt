package com.calverex.smart.scene.record

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What one action of a logged run did: its device's (or scene's) name, and the error it failed with. */
data class SceneLogAction(val entityName: String?, val success: Boolean, val errorMsg: String?)

/**
 * One run of a scene as the cloud logs it: the scene's name and type (SceneType's number), when it ran (ms), what set
 * it off ("manual", "device" or "scene", with the device's or scene's name) and how it ended.
 */
data class SceneLogRecord(
    val eventId: String,
    val ruleName: String?,
    val type: Int,
    val execTime: Long,
    val trigger: String?,
    val triggerName: String?,
    val success: Boolean,
    val actions: List<SceneLogAction>,
)

/**
 * The cloud's scene log (the scene runs of a home). The tree names no log API: thing.m.linkage.log.list and
 * thing.m.linkage.log.detail are ours.
 */
object SceneLogRepository {
    const val PAGE_SIZE = 20

    /** A page of the home's runs, newest first, from offset on, and how many runs it has in all. */
    suspend fun logs(homeId: Long, offset: Int): Result<Pair<List<SceneLogRecord>, Int>> =
        request("thing.m.linkage.log.list", "homeId" to homeId, "offset" to offset, "limit" to PAGE_SIZE) { page ->
            val datas = page.getJSONArray("datas")
            Pair((0 until (datas?.size ?: 0)).map { record(datas.getJSONObject(it)) }, page.getIntValue("totalCount"))
        }

    /** One run of the home, with its actions. */
    suspend fun detail(homeId: Long, eventId: String): Result<SceneLogRecord> =
        request("thing.m.linkage.log.detail", "homeId" to homeId, "eventId" to eventId) { record(it) }

    private suspend fun <T> request(api: String, vararg params: Pair<String, Any>, parse: (JSONObject) -> T): Result<T> =
        withContext(Dispatchers.IO) {
            val apiParams = ApiParams(api, "1.0").apply { params.forEach { (key, value) -> putPostData(key, value) } }
            val response = Business().syncRequest(apiParams)
            if (response.isSuccess) Result.Success(parse(JSON.parseObject(response.result)))
            else Result.Error(IllegalStateException(response.errorMsg ?: response.errorCode))
        }

    private fun record(o: JSONObject): SceneLogRecord {
        val actions = o.getJSONArray("actions")
        return SceneLogRecord(
            eventId = o.getString("eventId"),
            ruleName = o.getString("ruleName"),
            type = o.getIntValue("type"),
            execTime = o.getLongValue("execTime"),
            trigger = o.getString("trigger"),
            triggerName = o.getString("triggerName"),
            success = o.getIntValue("status") == 1,
            actions = (0 until (actions?.size ?: 0)).map {
                val a = actions.getJSONObject(it)
                SceneLogAction(a.getString("entityName"), a.getIntValue("status") == 1, a.getString("errorMsg"))
            },
        )
    }
}
