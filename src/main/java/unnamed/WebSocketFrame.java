package unnamed;

/** One web socket frame: its opcode and its payload (empty until set). */
public class WebSocketFrame {
    private final WebSocketOpcode opcode;
    private byte[] payload = new byte[0];

    public WebSocketFrame(WebSocketOpcode opcode) {
        this.opcode = opcode;
    }

    public WebSocketOpcode getOpcode() {
        return opcode;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload == null ? new byte[0] : payload;
    }
}
