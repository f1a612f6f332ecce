/*
 * A WebSocket frame fixed to the PING opcode, adding nothing else.
 */
package unnamed;

public class PingOperation extends WebSocketFrame {

    public PingOperation() {
        super(WebSocketOpcode.PING);
    }
}
