package com.calverex.smart.scene.repository.api

/**
 * The scene actions' paid services (written from ServiceLeftTimeLoader, its caller; only those members).
 */
interface ActionRepository {
    /** The phone call service's runs left and its package's text; null when the cloud gave none. */
    suspend fun i(): ServiceRemain?

    /** The members a scene's phone call action calls; null when the cloud gave none. */
    suspend fun d(sceneId: String): ServiceMembers?

    /** The SMS service's runs left and its package's text; null when the cloud gave none. */
    suspend fun smsRemain(): ServiceRemain?

    /** The members a scene's SMS action reaches; null when the cloud gave none. */
    suspend fun smsMembers(sceneId: String): ServiceMembers?

    /** The ways a scene's notification action can send its message (LoadPushListUseCase). */
    suspend fun pushList(): List<com.calverex.smart.scene.model.action.PushItemData>

    /** The action's state, a flow of its current value (ActionStateUseCase reads it once). */
    fun actionState(): kotlinx.coroutines.flow.StateFlow<Boolean>

    /** Runs the action (ExecuteActionUseCase); a failure is thrown. */
    suspend fun executeAction()
}

/** A paid push service's runs left and the text of its package (null when the cloud gave none, as its caller reads it). */
data class ServiceRemain(val remainingTimes: Long, val packageDesc: String?)

/** The members a push action reaches. */
data class ServiceMembers(val userList: List<ServiceMember>?)

/** One member, by user name. */
data class ServiceMember(val username: String)
