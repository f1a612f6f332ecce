package com.calverex.sdk.aistream.helper

/**
 * Where an event of an AI stream session stands: what the client has sent, then what the server
 * has answered. SERVER_END, SERVER_CHAT_BREAK and SERVER_AGENT_TOKEN_EXPIRED end the event.
 */
enum class EventStateType {
    CLIENT_START,
    CLIENT_PAYLOADS_END,
    CLIENT_CHAT_BREAK,
    CLIENT_END,
    SERVER_START,
    SERVER_PAYLOADS_END,
    SERVER_VAD,
    SERVER_END,
    SERVER_CHAT_BREAK,
    SERVER_AGENT_TOKEN_EXPIRED
}
