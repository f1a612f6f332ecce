/*
 * Enum of six WebSocket frame kinds, in the order listed.
 */
package unnamed;

public enum WebSocketOpcode {
    CONTINUOUS,
    TEXT,
    BINARY,
    PING,
    PONG,
    CLOSING
}
