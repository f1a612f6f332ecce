/*
 * Tracks the lifecycle state of each event within each session in a process-wide singleton, keyed
 * sessionId to eventId to state. Client mark methods and server mark methods, the latter reached
 * directly or through onServerEventReceived's numeric event-type mapping, all funnel into one
 * synchronized transition. That transition records the new state, drops the event once it is
 * terminal, and drops the session once it holds no events. Readers query the maps without taking
 * the lock, so terminal states are never left stored and a finished event reads back as null.
 */
package com.calverex.sdk.aistream.helper

import com.calverex.smart.android.aistream.data.StreamEvent
import com.calverex.smart.android.common.utils.L
import java.util.concurrent.ConcurrentHashMap

object EventStateManager {
    private const val TAG = "EventStateManager"

    // 核心存储结构：ConcurrentHashMap<SessionId, ConcurrentHashMap<EventId, EventStateType>>
    private val sessionEventStateMap =
        ConcurrentHashMap<String, ConcurrentHashMap<String, EventStateType>>()

    /**
     * 状态流转核心方法
     *
     * @param sessionId 会话ID
     * @param eventId   事件ID
     * @param target    目标状态
     */
    @Synchronized
    private fun transitionEventState(
        sessionId: String,
        eventId: String,
        target: EventStateType
    ) {
        // 1. 获取或创建该 Session 下的 Event Map
        val eventMap = sessionEventStateMap.getOrPut(sessionId) {
            // Runs under the object's lock, so creating a session map cannot race with the removal
            // of an emptied session below.
            ConcurrentHashMap<String, EventStateType>()
        }

        // 2. 获取当前状态并更新
        val current = eventMap[eventId]
        // Any target overwrites the prior state; no order between states is enforced here.
        eventMap[eventId] = target

        L.d(TAG, "Session($sessionId) event($eventId) state ${current ?: "NULL"} -> $target")

        // 3. 判断是否为终态，如果是终态，移除该 Event
        if (isTerminal(sessionId, eventId)) {
            eventMap.remove(eventId)

            // 4. 如果 Event Map 为空，移除该 Session
            if (eventMap.isEmpty()) {
                sessionEventStateMap.remove(sessionId)
                L.d(TAG, "Session($sessionId) has no more events, removing session")
            }
        }
    }

    // -------------------- 对外发送事件的方法 -------------------------

    /**
     * 标记客户端-开始状态
     */
    fun markClientStart(sessionId: String, eventId: String) {
        transitionEventState(sessionId, eventId, EventStateType.CLIENT_START)
    }

    /**
     * 标记客户端载荷结束状态
     */
    fun markClientPayloadsEnd(sessionId: String, eventId: String) {
        transitionEventState(sessionId, eventId, EventStateType.CLIENT_PAYLOADS_END)
    }

    /**
     * 标记客户端聊天中断状态
     */
    fun markClientChatBreak(sessionId: String, eventId: String) {
        transitionEventState(sessionId, eventId, EventStateType.CLIENT_CHAT_BREAK)
    }

    /**
     * 标记客户端结束状态
     */
    fun markClientEnd(sessionId: String, eventId: String) {
        transitionEventState(sessionId, eventId, EventStateType.CLIENT_END)
    }

    // -------------------- 对外获取和判断事件的方法 -------------------------

    /**
     * 获取指定会话的所有事件及其状态
     *
     * @param sessionId 会话ID
     * @return 返回 Map<eventId, EventStateType>，如果会话不存在则返回 null
     */
    fun getEventStates(sessionId: String): Map<String, EventStateType>? {
        // Returns the live inner map rather than a copy, so its contents can change as later
        // transitions run.
        return sessionEventStateMap[sessionId]
    }

    /**
     * 获取指定会话中某个事件的状态
     *
     * @param sessionId 会话ID
     * @param eventId   事件ID
     * @return 返回事件状态，如果不存在则返回 null
     */
    fun getEventState(sessionId: String, eventId: String): EventStateType? {
        return sessionEventStateMap[sessionId]?.get(eventId)
    }

    /**
     * 判断事件是否处于终态
     *
     * 终态定义：
     * - 如果会话或事件不存在，视为终态
     * - 事件状态为 SERVER_END、SERVER_AGENT_TOKEN_EXPIRED 或 SERVER_CHAT_BREAK 时为终态
     *
     * @param sessionId 会话ID
     * @param eventId   事件ID
     * @return true 表示已处于终态或事件不存在，false 表示事件存在且未处于终态
     */
    fun isTerminal(sessionId: String, eventId: String): Boolean {
        // A missing session or event counts as terminal, which is also what a removed finished
        // event looks like.
        val eventMap = sessionEventStateMap[sessionId] ?: return true
        val state = eventMap[eventId]
        return when (state) {
            null -> true // 事件不存在，视为终态
            EventStateType.SERVER_END,
            EventStateType.SERVER_AGENT_TOKEN_EXPIRED,
            EventStateType.SERVER_CHAT_BREAK -> {
                L.d(TAG, "Session($sessionId) event($eventId) reached terminal state: $state")
                true
            }
            else -> false // 其他状态都表示未到终态
        }
    }


    // -------------------- 接收服务端事件的方法 -------------------------

    fun markServerStart(sessionId: String, eventId: String) {
        transitionEventState(sessionId, eventId, EventStateType.SERVER_START)
    }


    fun markServerPayloadsEnd(sessionId: String, eventId: String) {
        transitionEventState(sessionId, eventId, EventStateType.SERVER_PAYLOADS_END)
    }


    fun markServerEnd(sessionId: String, eventId: String) {
        transitionEventState(sessionId, eventId, EventStateType.SERVER_END)
    }

    fun markServerVad(sessionId: String, eventId: String) {
        transitionEventState(sessionId, eventId, EventStateType.SERVER_VAD)
    }

    fun markServerChatBreak(sessionId: String, eventId: String) {
        transitionEventState(sessionId, eventId, EventStateType.SERVER_CHAT_BREAK)
    }

    fun markServerAgentTokenExpired(sessionId: String, eventId: String) {
        transitionEventState(sessionId, eventId, EventStateType.SERVER_AGENT_TOKEN_EXPIRED)
    }

    /**
     * 根据事件类型自动分发到对应的标记方法
     */
    fun onServerEventReceived(event: StreamEvent) {
        // Events lacking either ID are ignored without logging.
        val eventId = event.eventId ?: return
        val sessionId = event.sessionID ?: return

        // For example, type 2 marks SERVER_END and the event is removed at once. Type 3 and any
        // unlisted value leave state untouched.
        when (event.eventType) {
            0 -> markServerStart(sessionId, eventId)
            1 -> markServerPayloadsEnd(sessionId, eventId)
            2 -> markServerEnd(sessionId, eventId)
            4 -> markServerChatBreak(sessionId, eventId)
            5 -> markServerVad(sessionId, eventId)
            6 -> markServerAgentTokenExpired(sessionId, eventId)
        }
    }

    // -------------------- 便捷方法 -------------------------

    /**
     * 获取指定会话的第一个事件 ID
     * @return 会话中的第一个 eventId，如果会话不存在或无事件则返回 null
     * @deprecated May be it's not the latest event
     */
    @Deprecated("May be it's not the latest event")
    fun getEventId(sessionId: String?): String? {
        if (sessionId.isNullOrEmpty()) {
            L.w(TAG, "Session ID is null or empty")
            return null
        }

        // ConcurrentHashMap key order follows hashing, not insertion, so the returned ID is
        // whichever key iterates first.
        return sessionEventStateMap[sessionId]?.keys?.firstOrNull()
    }
}
