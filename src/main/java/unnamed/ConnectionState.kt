package unnamed

/**
 * Connection state
 */
enum class ConnectionState {
    /** Connecting */
    CONNECTING,
    /** Connected */
    CONNECTED,
    /** Reconnecting */
    RECONNECTING,
    /** Connection failed */
    FAILED,
    /** Connection closed */
    CLOSED
}
