package com.calverex.smart.scene.repository

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.personal.message.core.bean.AlarmTimesCount
import com.calverex.smart.scene.model.action.PushItemData
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.repository.api.ActionRepository
import com.calverex.smart.scene.repository.api.ServiceMembers
import com.calverex.smart.scene.repository.api.ServiceRemain
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import unnamed.NotifyChannel

/**
 * [ActionRepository] on the cloud. A paid way's runs left are the user's phone or SMS alarm package, asked as
 * unnamed.AlarmTimesManager asks it (thing.m.notify.package.get, by channel); the tree names no API of the members a
 * scene's call or SMS reaches, nor of the action that [actionState]/[executeAction] stand for.
 */
class ActionRepositoryImpl @Inject constructor() : ActionRepository {
    private val business = Business()
    private val state = MutableStateFlow(false)

    override suspend fun i(): ServiceRemain? = remain(NotifyChannel.PHONE)

    override suspend fun smsRemain(): ServiceRemain? = remain(NotifyChannel.SMS)

    override suspend fun d(sceneId: String): ServiceMembers? = null

    override suspend fun smsMembers(sceneId: String): ServiceMembers? = null

    /** The three ways, the free app message first; no line gives a package shop's address. */
    override suspend fun pushList(): List<PushItemData> =
        listOf(PushType.PUSH_TYPE_MESSAGE, PushType.PUSH_TYPE_MOBILE, PushType.PUSH_TYPE_SMS).map { PushItemData(it) }

    override fun actionState(): StateFlow<Boolean> = state

    override suspend fun executeAction(): Unit = throw IllegalStateException("no cloud API for this action")

    /** The channel's package (null when the cloud gives none): its count is the runs left. */
    private suspend fun remain(channel: NotifyChannel): ServiceRemain? = withContext(Dispatchers.IO) {
        val response = business.syncRequest(ApiParams(API_TIMES_COUNT, "1.0").apply { putPostData("channel", channel.value) })
        if (!response.isSuccess) return@withContext null
        JSON.parseObject(response.result, AlarmTimesCount::class.java)?.let { ServiceRemain(it.count.toLong(), null) }
    }

    private companion object {
        const val API_TIMES_COUNT = "thing.m.notify.package.get"
    }
}
